/*
 * Builds the Jade tooltip and icon for JSAnimalBase entities from the animal's own module state.
 * appendTooltip reads the genetic module for a gender line and a row of gene item icons, then the
 * growth stage module for an age bar. getIcon swaps in the animal's coin item when one exists, and
 * appendServerData adds nothing to the tag.
 */
package jp.galtazo.fabric.compat.jade.provider;

import com.google.common.base.Supplier;

import java.util.ArrayList;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSTravelersItems;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGeneticModule;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGrowthStageModule;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;

import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_241;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.BoxStyle;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;
import snownee.jade.impl.ui.ItemStackElement;
import snownee.jade.impl.ui.ProgressElement;
import snownee.jade.impl.ui.SimpleProgressStyle;
import snownee.jade.impl.ui.SpacerElement;
import snownee.jade.impl.ui.TextElement;

public enum JSAnimalProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    /**
     * Single shared instance, referenced from JSJade for both component and icon registration.
     */
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip iTooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        class_1297 e = entityAccessor.getEntity();

        if(e != null && e instanceof JSAnimalBase base) {
            JSGeneticModule geneticModule = base.getModules().getGeneticModule();

            boolean isMale = geneticModule.isMale();
            // The gender text is the gender key followed by the male or female key, chosen from
            // isMale.
            iTooltip.add(new TextElement(
                class_2561.method_43471("guidebook.galtazo.gender").method_10852(
                    class_2561.method_43471("guidebook.galtazo." + (isMale ? "male" : "female"))
            )));

            // The genes header and icon row appear only when the gene set is non-empty, so an
            // animal with no genes shows neither.
            if(!geneticModule.getGeneData().geneDataHolder.getGENE_SET().isEmpty()) {
                iTooltip.add(new TextElement(class_2561.method_43471("guidebook.galtazo.genes")));

                ArrayList<IElement> list = new ArrayList<>();
                // Adds one item icon per gene, in the set's iteration order, using the item mapped
                // to that gene in JSGenetics.GENE_ITEMS. All icons go in as a single list, so they
                // share one tooltip line.
                for(JSGene jsGene : geneticModule.getGeneData().geneDataHolder.getGENE_SET()) {
                    Supplier<class_1792> item = JSGenetics.GENE_ITEMS.get(jsGene);
                    list.add(ItemStackElement.of(item.get().method_7854()));
                }
                iTooltip.add(list);
                iTooltip.add(new SpacerElement(new class_241(1, 3)));
            }

            JSGrowthStageModule growthModule = base.getModules().getGrowthStageModule();
            // The age bar appears only while the percentage is below 1, so a fully grown animal
            // shows no age line. The same percentage fills the bar: for example, 0.4 draws it 40
            // percent full with an empty label.
            if(growthModule.getPercentage() < 1) {
                iTooltip.add(new TextElement(class_2561.method_43471("guidebook.galtazo.age")));
                iTooltip.add(new ProgressElement(
                    growthModule.getPercentage(),
                    class_2561.method_43473(),
                    new SimpleProgressStyle(),
                    BoxStyle.getNestedBox(),
                    false
                ));
            }
        }
    }

    @Nullable
    @Override
    public IElement getIcon(EntityAccessor accessor, IPluginConfig config, IElement currentIcon) {
        // The cast has no type check and holds only because JSJade registers this icon provider
        // for JSAnimalBase alone.
        JSAnimalBase entity = (JSAnimalBase) accessor.getEntity();
        JSAnimal<?> animal = entity.getAnimal();
        if(animal != null) {
            JSTravelersItems<?> items = animal.getItems();

            // The coin replaces the icon only when the animal, its items and its coin are all
            // non-null. If any of them is missing, the icon Jade passed in is returned unchanged.
            if(items != null) {
                if(items.getCoin() != null) {
                    return IElementHelper.get().item(items.getCoin().get().method_7854());
                }
            }
        }

        return currentIcon;
    }

    @Override
    public void appendServerData(class_2487 compoundTag, EntityAccessor entityAccessor) {

    }

    @Override
    public class_2960 getUid() {
        return JSCommon.createId("animal");
    }
}

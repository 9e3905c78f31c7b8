/*
 * Builds the Jade tooltip for animal entities from their genetic and growth modules. It adds a
 * gender line, then a row of item icons for the animal's genes, then an age progress bar while the
 * animal is not fully grown. The icon is replaced by the animal's coin item when its travelers
 * items define one. appendServerData adds nothing, so every value shown is read from the entity as
 * the tooltip sees it.
 */
package jp.galtazo.server.generic.compat.jade.provider;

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

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec2;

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

/**
 * JS animal provider using by jade.
 * used to show animal details on tooltip.
 */
public enum JSAnimalProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    /**
     * The single enum constant is the one shared instance the plugin registers for both tooltip
     * and icon.
     */
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip iTooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        Entity e = entityAccessor.getEntity();
        // Entities that are not JSAnimalBase get no lines added.
        if (e != null && e instanceof JSAnimalBase base) {
            JSGeneticModule geneticModule = base.getModules().getGeneticModule();
            boolean isMale = geneticModule.isMale();

            // The gender key is joined with a male or female suffix, so a translation must exist
            // for both resulting keys.
            iTooltip.add(
                    new TextElement(
                            Component.translatable("guidebook.galtazo.gender").append(
                                    Component.translatable("guidebook.galtazo." + (isMale ? "male" : "female"))
                            )
                    )
            );

            // The genes heading and icon row appear only when the gene set holds at least one
            // gene.
            if (!geneticModule.getGeneData().geneDataHolder.getGENE_SET().isEmpty()) {
                iTooltip.add(new TextElement(Component.translatable("guidebook.galtazo.genes")));

                ArrayList<IElement> list = new ArrayList<>();

                // Every gene in the set needs an entry in GENE_ITEMS, since the supplier it maps
                // to is dereferenced without a check.
                for (JSGene jsGene : geneticModule.getGeneData().geneDataHolder.getGENE_SET()) {
                    Supplier<Item> item = JSGenetics.GENE_ITEMS.get(jsGene);

                    list.add(ItemStackElement.of(item.get().getDefaultInstance()));
                }

                // Adding the whole list at once puts all gene icons side by side on one tooltip
                // line.
                iTooltip.add(list);

                // A 1 by 3 spacer separates the gene row from the growth section below it.
                iTooltip.add(new SpacerElement(new Vec2(1, 3)));
            }

            JSGrowthStageModule growthModule = base.getModules().getGrowthStageModule();
            // The bar is shown only below 1.0; for example 0.4 draws a bar 40% full, while a fully
            // grown animal gets no age section.
            if (growthModule.getPercentage() < 1.0f) {
                iTooltip.add(new TextElement(Component.translatable("guidebook.galtazo.age")));

                iTooltip.add(
                        new ProgressElement(
                                growthModule.getPercentage(),
                                Component.empty(),
                                new SimpleProgressStyle(),
                                BoxStyle.getNestedBox(),
                                false
                        )
                );
            }
        }
    }

    @Override
    @Nullable
    public IElement getIcon(EntityAccessor accessor, IPluginConfig config, IElement currentIcon) {
        // The cast is unchecked and holds only because this provider is registered as an icon for
        // JSAnimalBase alone.
        JSAnimalBase entity = (JSAnimalBase) accessor.getEntity();
        JSAnimal<?> animal = entity.getAnimal();

        // Falls back to Jade's current icon when the animal, its travelers items or their coin is
        // missing.
        if (animal != null) {
            JSTravelersItems<?> items = animal.getItems();
            if (items != null && items.getCoin() != null)
                return IElementHelper.get().item(items.getCoin().get().getDefaultInstance());
        }
        return currentIcon;
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, EntityAccessor entityAccessor) {

    }

    @Override
    public ResourceLocation getUid() {
        // Identifier under which Jade tracks this provider, built through JSCommon.createId.
        return JSCommon.createId("animal");
    }
}

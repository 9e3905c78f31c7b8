/*
 * Builds the Jade tooltip and icon for mod animals from client-side module data. The tooltip shows
 * a gender line, then one row of item icons for the animal's genes when it has any, then an age
 * bar while the animal is still growing. The icon is the animal's coin item when one is defined,
 * and otherwise Jade's current icon. appendServerData writes nothing, so every value comes from
 * what the client entity already holds.
 */
package jp.galtazo.neo.compat.jade.provider;

import java.util.ArrayList;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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

public enum JSAnimalProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip iTooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        var e = entityAccessor.getEntity();
        if (e != null) {
            if (e instanceof JSAnimalBase base) {
                var geneticModule = base.getModules().getGeneticModule();
                // The gender flag picks the translation suffix: a male appends the key ending in
                // male, any other animal the one ending in female, after the shared gender label.
                var isMale = geneticModule.isMale();
                //Draw gender
                iTooltip.add(new TextElement(Component.translatable("guidebook.galtazo.gender").append(Component.translatable("guidebook.galtazo." + (isMale ? "male" : "female")))));

                //Draw genes
                if (!geneticModule.getGeneData().geneDataHolder.getGENE_SET().isEmpty()) {

                    iTooltip.add(new TextElement(Component.translatable("guidebook.galtazo.genes")));

                    var geneElements = new ArrayList<IElement>();

                    // Each gene is looked up in JSGenetics.GENE_ITEMS and shown as that item's
                    // default stack, so a gene set of three genes yields three icons.
                    for (JSGene jsGene : geneticModule.getGeneData().geneDataHolder.getGENE_SET()) {
                        var item = JSGenetics.GENE_ITEMS.get(jsGene);
                        var itemElement = ItemStackElement.of(item.get().getDefaultInstance());
                        geneElements.add(itemElement);
                    }

                    // Adding the whole list at once places all gene icons together on one tooltip
                    // line rather than one line per gene.
                    iTooltip.add(geneElements);

                    // A small spacer separates the gene row from the age section below it.
                    iTooltip.add(new SpacerElement(new Vec2(1f, 3f)));
                }
                //Draw age growth bar
                var growthModule = base.getModules().getGrowthStageModule();
                // The bar appears only while growth is below 1, so a fully grown animal gets no
                // age line; at 0.5 the bar is drawn half filled.
                if (growthModule.getPercentage() < 1f) {
                    iTooltip.add(new TextElement(Component.translatable("guidebook.galtazo.age")));
                    iTooltip.add(new ProgressElement(growthModule.getPercentage(), Component.empty(), new SimpleProgressStyle(), BoxStyle.getNestedBox(), false));
                }
            }
        }
    }

    @Override
    public @Nullable IElement getIcon(EntityAccessor accessor, IPluginConfig config, IElement currentIcon) {
        // The unchecked cast relies on JSJade registering this provider's icon only for
        // JSAnimalBase.
        JSAnimalBase entity = (JSAnimalBase) accessor.getEntity();
        JSAnimal<?> animal = entity.getAnimal();
        if (animal != null) {
            var items = animal.getItems();
            if (items != null) {
                if (items.getCoin() != null) {
                    return IElementHelper.get().item(items.getCoin().get().getDefaultInstance());
                }
            }
        }
        // Falling back to currentIcon keeps Jade's own icon when the animal, its items or its coin
        // is missing.
        return currentIcon;
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, EntityAccessor entityAccessor) {

    }

    @Override
    public ResourceLocation getUid() {
        return JSCommon.createId("animal");
    }
}

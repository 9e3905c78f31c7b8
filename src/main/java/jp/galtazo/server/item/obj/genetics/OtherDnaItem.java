/*
 * DNA item for a given entity type that carries fixed default gene data. Its display name is a
 * label key filled with that entity's own description.
 */
package jp.galtazo.server.item.obj.genetics;

import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class OtherDnaItem extends GeneticsItem {

    /**
     * Package-private so classes in this package can read it directly as well as through the
     * getter.
     */
    final EntityType<?> entityType;
    private final JSGeneData defaultGenes;

    public OtherDnaItem(EntityType<?> entityType, JSGeneData defaultGenes, Properties properties) {
        super(properties);
        this.entityType = entityType;
        this.defaultGenes = defaultGenes;
    }

    @Override
    public @NotNull ItemStack getDefaultInstance() {
        // The stored defaultGenes are written onto the new stack.
        return JSGeneUtil.writeToStack(super.getDefaultInstance(), defaultGenes);
    }

    @Override
    public @NotNull Component getName(ItemStack stack) {
        // The name ignores the stack and passes the entity type's translated name as the label's
        // argument.
        return Component.translatable("item.galtazo.other_dna_label", Component.translatable(this.entityType.getDescriptionId()));
    }

    public @NotNull String getDescriptionId(ItemStack stack) {
        // Per-stack key: the label key, also used by getName.
        return "item.galtazo.other_dna_label";
    }

    @Override
    public @NotNull String getDescriptionId() {
        // Stack-less key, separate from the per-stack label key above.
        return "item.galtazo.other_dna";
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }

    public JSGeneData getDefaultGenes() {
        return defaultGenes;
    }

}

package jp.galtazo.server.generic.gene.obj;

import com.google.common.base.Supplier;

import net.minecraft.world.item.Item;

import travelers.server.animal.obj.misc.AnimalType;

/**
 * A Datablob containing the genetic data, what animal it is and its coin item.
 */
public record JSDefaultEntityData(
        JSGeneData geneData,
        AnimalType animalType,
        Supplier<Item> coin
) {
}

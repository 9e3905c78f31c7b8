/*
 * Immutable spawn entry holding a biome, name, weight, group size bounds and mob category.
 */
package jp.galtazo.server.base.animal.obj;

import net.minecraft.world.entity.MobCategory;

import travelers.server.world.obj.BiomeHolder;

public record JSBiomeTarget(
        BiomeHolder holder, String name,
        int weight, int minGroup, int maxGroup,
        MobCategory mobCategory
) {}

/*
 * Passes level, player, entity and a compound tag straight to EntityType.m_20620_; the annotations
 * allow player and entity to be null.
 */
package jp.galtazo.compat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class JSEntityTag {
    public static void updateCustomEntityTag(Level level, @Nullable Player player,
                                             @Nullable Entity entity, CompoundTag nbt) {
        EntityType.m_20620_(level, player, entity, nbt);
    }
}

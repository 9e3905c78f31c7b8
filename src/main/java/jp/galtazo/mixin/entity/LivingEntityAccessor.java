package jp.galtazo.mixin.entity;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads a living entity's protected jump flag (for a player, whether the jump key is held), which
 * the balloon and helicopter use as their climb input.
 */
@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Accessor("jumping")
    boolean isJumping();
}

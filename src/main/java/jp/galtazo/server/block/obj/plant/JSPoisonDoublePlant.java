/*
 * Adds a poison effect to any living entity inside the plant, on top of whatever the parent does
 * for that entity. Both constructors pass their arguments straight to JSDoublePlantBlock, so
 * everything else behaves as it does there.
 */
package jp.galtazo.server.block.obj.plant;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Acts just like the {@link JSDoublePlantBlock} except that it poisons
 * living entities that touch it.
 */
public class JSPoisonDoublePlant extends JSDoublePlantBlock {
    public JSPoisonDoublePlant(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public JSPoisonDoublePlant(boolean preventGrowth, BlockBehaviour.Properties properties) {
        super(preventGrowth, properties);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // The parent runs first for every entity, and only LivingEntity instances are then
        // poisoned.
        super.entityInside(state, level, pos, entity);
        if (entity instanceof LivingEntity livingEntity) {
            // Poison for 50 ticks at amplifier 3, not ambient and with particles hidden. It is
            // added again on every call, so an entity that stays inside keeps receiving it.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.POISON, 50, 3, false, false));
        }
    }
}

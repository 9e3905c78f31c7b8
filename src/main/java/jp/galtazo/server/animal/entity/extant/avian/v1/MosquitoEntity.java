/*
 * Defines an always-airborne mosquito mob that uses the flying move controller and flying
 * navigation from JSAvianBase and spawns in open air under strong sky light. On each server AI
 * step it checks its custom name: the name "mosco", in any letter case, applies a one-time boost
 * to its genes, scale and stats, guarded by hasMoscoEffect. Its sounds come from JSAnimalSounds,
 * and the hurt sound is reused on death.
 */
package jp.galtazo.server.animal.entity.extant.avian.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class MosquitoEntity extends JSAvianBase {
    public MosquitoEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Replaces the base's movement controller with its flying one. This matches
        // createNavigationController, which returns the flying path navigation, so movement and
        // pathing agree.
        this.moveController = this.flyingMoveControl;
    }

    public static boolean canSpawn(EntityType<? extends Entity> entityType, ServerLevelAccessor level, MobSpawnType reason, BlockPos blockPos, RandomSource random) {
        // Uses the same spawn test as the butterfly: the block at the position is Blocks.AIR
        // and sky light is above 9.
        return level.getBlockState(blockPos).is(Blocks.AIR) && level.getBrightness(LightLayer.SKY, blockPos) > 9;
    }

    @Override
    public boolean isFlying() {
        return true;
    }

    @Override
    public boolean shouldDieInstantly() {
        return true;
    }

    /**
     * Set true once the "mosco" boost has been applied, so later AI steps skip it. A plain field
     * set only in customServerAiStep.
     */
    private boolean hasMoscoEffect;
    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // Nothing happens without a custom name. Removing the name entirely leaves hasMoscoEffect
        // as it was. Only renaming to a different name clears it.
        if (this.hasCustomName()) {
            String name = this.getCustomName().getString();
            if (name.equalsIgnoreCase("mosco")) {
                if (!hasMoscoEffect) {
                    // The gene data is read, extended with JSGenetics.INTOLERANCE, and then
                    // written back with setGeneData, so the added gene takes effect on the module.
                    JSGeneData data = this.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.INTOLERANCE);
                    this.getModules().getGeneticModule().setGeneData(data);
                    this.entityData.set(additionalScale,4f);
                    this.setExtraStat(Attributes.MAX_HEALTH, 100.0);
                    this.setExtraStat(Attributes.ATTACK_DAMAGE, 45.0);
                    this.setExtraStat(Attributes.MOVEMENT_SPEED, 5.0);
                    this.setExtraStat(Attributes.FLYING_SPEED,5.0);
                    // Health is set after the MAX_HEALTH change, so the mob starts the boost at
                    // the full 100.
                    this.setHealth(100.0F);
                    this.hasMoscoEffect = true;
                }
            } else {
                // Clearing the flag does not undo the gene, scale or stat changes. It only lets
                // them be applied again, including the reset to 100 health, if the mob is renamed
                // "mosco" later.
                if(hasMoscoEffect) this.hasMoscoEffect = false;
            }
        }
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // isFlying always returns true here, so this always yields the flight loop and never null.
        return (isFlying()) ? JSAnimalSounds.MOSQUITO_FLIGHT_LOOP.get() : null;
    }

    @Nullable
    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.MOSQUITO_HURT.get();
    }

    @Nullable
    @Override
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.MOSQUITO_HURT.get();
    }

    @Override
    public boolean disableFlyTransitions() {
        return true;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level world) {
        return getFlyingPathNavigation();
    }

    /**
     * Caps at 40 the number the natural spawner places in one group.
     */
    public int getMaxSpawnClusterSize() {
        return 40;
    }
}

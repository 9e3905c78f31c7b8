/*
 * Defines an amphibious predator that builds its behaviour from shared combat, floating, fleeing,
 * strolling, resting and fence-breaking tasks plus a target selector, and otherwise tunes hooks of
 * the amphibious base. Death adds eggs to the normal loot, and spawning is decided by the surface
 * water animal rule. The ambient sound switches between a calm call and a threatening call
 * depending on whether the animal has anything to fight or flee from. Three boolean overrides set
 * how it behaves in water.
 */
package jp.galtazo.server.v5.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v5.sound.JSV5Sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class DeinosuchusEntity extends JSAmphibiousBase {
    public DeinosuchusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController targetSelector) {
        taskController.registerTask(new JSCombatFollowTask(this));
        taskController.registerTask(new JSFloatTask(this));
        taskController.registerTask(new JSFleeTask(this, 20));
        // Stroll range is much shorter (10, 6) than the land predators' (22, 18), so this animal
        // wanders less far from where it stands.
        taskController.registerTask(new JSRandomStrollTask(this).setRange(10, 6));
        taskController.registerTask(new JSRestTask(this));
        taskController.registerTask(new JSAttackFenceTask(this));
        targetSelector.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damageSource, boolean recentlyHit) {
        // Parent loot drops first, then one extra stack of alligator eggs; nextInt(3) yields 0 to
        // 2, so the stack holds 1 to 3 eggs.
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);
        this.spawnAtLocation(new ItemStack((ItemLike) JSV1Items.ALLIGATOR_EGG.get(), this.random.nextInt(3) + 1));
    }

    public static boolean canSpawn(EntityType<? extends Entity> jsAnimalBaseEntityType, ServerLevelAccessor serverLevelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        // Delegates to Minecraft's surface water animal check, so spawn placement follows
        // water-creature rules rather than land rules.
        return checkSurfaceWaterAnimalSpawnRules(jsAnimalBaseEntityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // The calm call plays only when both the attack target and the flee target are null; if
        // either one is set, such as prey being hunted or a threat being fled from, the threat
        // call plays instead.
        if (getTarget() == null && getFleeTarget() == null) {
            return JSV5Sounds.DEINOSUCHUS_LIVING.get();
        } else {
            return JSV5Sounds.DEINOSUCHUS_THREAT.get();
        }
    }

    @Override
    protected @Nullable SoundEvent getAttackSound() {
        return JSV5Sounds.DEINOSUCHUS_ATTACK.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return JSV5Sounds.DEINOSUCHUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV5Sounds.DEINOSUCHUS_HURT.get();
    }

    /**
     * Together with the two overrides below, these flags tell the amphibious base how to treat
     * water: no air use, swimming near the surface, and no sinking to the bottom.
     */
    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return false;
    }
}

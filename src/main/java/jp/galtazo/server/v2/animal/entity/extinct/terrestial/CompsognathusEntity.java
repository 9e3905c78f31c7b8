/*
 * Defines the Compsognathus animal on JSAnimalBase. It registers eight tasks with
 * JSCompyCombatTask in place of the graze and herd-follow tasks the herbivores use. It overrides
 * the attack animation length and adds an attack sound on top of the ambient, hurt and death
 * hooks. Its ambient hook reads the base's flee target and target on each call.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCompyCombatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v2.sound.JSV2Sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class CompsognathusEntity extends JSAnimalBase {
    public CompsognathusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Eight tasks, all on controller. JSCompyCombatTask is registered ahead of JSRevengeOrRunTask,
     * and there is no graze or herd-follow task. Flee gets 20 and stroll gets setRange(6, 6).
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 20));
        controller.registerTask(new JSRandomStrollTask(this).setRange(6, 6));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSCompyCombatTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    /**
     * Replaces the base attack animation length with 15, shorter than the 20 Metriacanthosaurus
     * returns.
     */
    @Override
    protected int attackAnimLength() {
        return 15;
    }

    /**
     * Both branches return COMPSOGNATHUS_THREAT, so the check order does not change the result. A
     * non-null flee target or target gives threat, and only both null gives living.
     */
    protected @Nullable SoundEvent getAmbientSound() {
        if (getFleeTarget() != null) {
            return JSV2Sounds.COMPSOGNATHUS_THREAT.get();
        }
        if (getTarget() != null) {
            return JSV2Sounds.COMPSOGNATHUS_THREAT.get();
        }
        return JSV2Sounds.COMPSOGNATHUS_LIVING.get();
    }

    /**
     * Supplies an attack sound through the base's getAttackSound hook, which Compsognathus has and
     * Microceratus and Othniela do not override.
     */
    @Override
    protected @Nullable SoundEvent getAttackSound() {
        return JSV2Sounds.COMPSOGNATHUS_ATTACK.get();
    }

    protected @Nullable SoundEvent getDeathSound() {
        return JSV2Sounds.COMPSOGNATHUS_DEATH.get();
    }

    protected @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV2Sounds.COMPSOGNATHUS_HURT.get();
    }
}

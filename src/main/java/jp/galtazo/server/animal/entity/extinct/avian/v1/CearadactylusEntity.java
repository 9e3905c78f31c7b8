/*
 * Defines a flying creature that registers its behaviour tasks on two controllers and sets its
 * step distance, a 15-tick attack animation and its sounds. General tasks such as floating,
 * strolling, fleeing, feeding, drinking, ground attacks, dive-bombing and resting go on the main
 * controller, while target selection goes on the separate combat-targeting controller.
 */
package jp.galtazo.server.animal.entity.extinct.avian.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAvianGroundAttack;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSDiveBombTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class CearadactylusEntity extends JSAvianBase {


    public CearadactylusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Every task is built with this entity, and the targeting task is the only one registered on
     * combatTargeting.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSRandomStrollTask(this).setRange(32, 16));
        controller.registerTask(new JSFleeTask(this, 30));


        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSAvianGroundAttack(this));
        controller.registerTask(new JSDiveBombTask(this));
        controller.registerTask(new JSRestTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // Each step adds seven times the current speed to the distance already moved, so a faster
        // walk spaces steps further apart; for example, moveDist 10 and speed 0.3 give 10 + 2.1 =
        // 12.1.
        return this.moveDist + (7.0F * speed);
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // The threat sound plays whenever the entity has either a target or a flee target, and the
        // calm living sound plays only when it has neither.
        if (this.getTarget() == null && this.getFleeTarget() == null) return JSAnimalSounds.CEARADACTYLUS_LIVING.get();
        else return JSAnimalSounds.CEARADACTYLUS_THREAT.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.CEARADACTYLUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.CEARADACTYLUS_HURT.get();
    }
}

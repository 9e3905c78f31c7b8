/*
 * Sets up a flying reptile on the avian base by configuring inherited behaviour. It registers its
 * AI tasks with the two controllers the base passes in, sets how far each stride reaches and how
 * long its attack animation lasts, and picks its sounds. The ambient call switches between a calm
 * sound and a threat sound, depending on whether it has something to attack or flee from.
 */
package jp.galtazo.server.v1.animal.entity.extinct.avian;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.animal.entity.obj.task.JSAvianGroundAttack;
import jp.galtazo.server.v1.animal.entity.obj.task.JSDiveBombTask;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
            // Every task except target selection goes to the main controller; the second
            // controller gets only the target task at the end.
            controller.registerTask(new JSFloatTask(this));
            // setRange hands back the task itself, so the configured stroll task can be registered
            // in one expression.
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
        float speed = this.getSpeed();
        // The next step point is moveDist plus seven times the current speed, so faster movement
        // spaces steps further apart; with moveDist 10 and speed 0.3 it returns 12.1.
        return moveDist + 7 * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // The calm call plays only when both target and flee target are null; if either is set,
        // including while fleeing, the threat call plays.
        if (this.getTarget() == null && this.getFleeTarget() == null) {
            return JSV1Sounds.CEARADACTYLUS_LIVING.get();
        }
        return JSV1Sounds.CEARADACTYLUS_THREAT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.CEARADACTYLUS_DEATH.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV1Sounds.CEARADACTYLUS_HURT.get();
    }
}

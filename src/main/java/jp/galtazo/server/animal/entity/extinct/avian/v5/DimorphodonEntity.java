/*
 * Defines a small flying reptile mob on the shared avian base. It uses the same behaviour set as
 * the Rhamphorhynchus mob plus a dive-bomb task, with the same step spacing and attack animation
 * length. It also supplies its own ambient, attack, death and hurt sounds. The ambient sound
 * depends on whether the mob is currently fighting or fleeing, so its call changes while a chase
 * or an escape is under way.
 */
package jp.galtazo.server.animal.entity.extinct.avian.v5;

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

public class DimorphodonEntity extends JSAvianBase {

    public DimorphodonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Registers all behaviour on the main controller, including dive-bombing. Only target
     * selection goes on the combat-targeting controller.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSRandomStrollTask(this).setRange(32, 16));
        controller.registerTask(new JSFleeTask(this, 30));
        controller.registerTask(new JSDiveBombTask(this));

        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSAvianGroundAttack(this));
        controller.registerTask(new JSRestTask(this));

        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // Adds 7 times the current speed to moveDist. At speed 0.2 the result is moveDist + 1.4.
        return this.moveDist + 7 * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        // The calm living sound plays only when the mob has neither an attack target nor a flee
        // target. Having either one, even when only fleeing, switches it to the distress call.
        if (this.getTarget() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.DIMORPHODON_LIVING.get();
        }
        return JSAnimalSounds.DIMORPHODON_DISTRESS.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        // Returns the species attack sound, so the base class's attack sound is not used for this
        // mob.
        return JSAnimalSounds.DIMORPHODON_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.DIMORPHODON_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        // Every damage source gives the same hurt sound, because the source is ignored.
        return JSAnimalSounds.DIMORPHODON_HURT.get();
    }
}

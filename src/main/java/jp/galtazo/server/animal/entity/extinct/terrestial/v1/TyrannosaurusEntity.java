/*
 * Defines an animal entity that registers roaming, metabolism, roar and fence tasks on the main
 * controller and a target task on the separate combat controller, and sets its attack animation
 * length, camera shake values and step behaviour. Step height and footstep shake both take the
 * growth stage module's percentage, so they change as the animal grows. Footsteps are silent while
 * stalking, and also whenever the render scale is 2 or less.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSAnimalRoarAttack;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSLookAroundTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRoarTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class TyrannosaurusEntity extends JSAnimalBase {

    public TyrannosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The roar attack and the roar task both use ROAR_1 with the same sound and the same three
     * numbers; only the roar task also gets ROAR_2, and it is set to scare nearby creatures.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 50));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(128));
        controller.registerTask(new JSRevengeOrRunTask(this));
        // The roar attack is chained with observe and stalk before registration, and its final
        // argument is true.
        controller.registerTask(
                new JSAnimalRoarAttack(
                        this,
                        JSAnimations.ROAR_1.soundAndLength(
                                JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(),
                                87, 0, 30
                        ),
                        true
                ).observe().stalk()
        );
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(
                new JSRoarTask(
                        this,
                        JSAnimations.ROAR_1.soundAndLength(
                                JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(),
                                87, 0, 30
                        ),
                        JSAnimations.ROAR_2.soundAndLength(
                                JSAnimalSounds.TYRANNOSAURUS_ROAR2.get(),
                                120, 18, 22
                        )
                ).scareNearby()
        );
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSLookAroundTask(this));
        // The target task is the only one placed on combatTargeting, apart from the behaviour
        // tasks above.
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
        // Attack animation length is 30, against 20 for the velociraptor in this package.
        return 30;
    }

    @Override
    public int shakeLength() {
        return 12;
    }

    @Override
    public float shakeAmount() {
        return 0.9F;
    }

    @Override
    public float shakeDistance() {
        return 60;
    }

    @Override
    public float maxUpStep() {
        // Babies step up 1 block; any later stage lerps from 1 to 2 by growth percentage, e.g. a
        // percentage of 0.5 gives 1.5.
        if(getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY) {
            return Mth.lerp(getModules().getGrowthStageModule().getPercentage(), 1.0F, 2.0F);
        }
        return 1.0F;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if(isStalking()) return;
        // Only animals drawn above scale 2 play the big step sound and shake the camera, passing
        // the growth percentage to shakeCamera; smaller ones take no step action at all.
        if(this.getRenderScale() > 2.0F) {
            this.playSound(JSSounds.BIG_STEP.get(), 4, getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        }
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // The factor 11 spaces steps widely: at speed 0.2 the next step falls 2.2 beyond moveDist,
        // against 0.7 for the triceratops at the same speed.
        return moveDist + 11F * speed;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.TYRANNOSAURUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.TYRANNOSAURUS_HURT.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.TYRANNOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return JSAnimalSounds.TYRANNOSAURUS_LIVING.get();
    }
}

/*
 * Defines a large land animal by overriding hooks of its animal base class. It registers its
 * movement, metabolism, combat and idle tasks on the main controller and its target search on a
 * separate one. It also tunes attack length, camera shake, step height and footsteps, and supplies
 * its sounds. The class keeps no fields of its own; everything it uses comes from the base class
 * and its modules.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRoarTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v1.animal.entity.obj.task.JSAnimalRoarAttack;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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

    @Override
    public boolean getEyesClosed() {
        // Static and dead animals always report open eyes; otherwise eyes are closed while
        // sleeping or during a blink.
        if (isStaticCreature) return false;
        if (isDead()) return false;
        // tickCount % 40 is 0 to 4 on five ticks of every forty, so ticks 80 to 84 read closed and
        // 85 to 119 read open.
        return this.isSleeping() || tickCount % 40 <= 4;
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 50));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this).setRange(128));

        controller.registerTask(new JSRevengeOrRunTask(this));
        // The final true is the scaresNearby flag, so when the roar sound plays, smaller animals
        // nearby are set to flee from this one.
        controller.registerTask(new JSAnimalRoarAttack(this, JSAnimations.ROAR_1.soundAndLength(JSV1Sounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30), true).observe().stalk());
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRoarTask(this,
                JSAnimations.ROAR_1.soundAndLength(JSV1Sounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30),
                JSAnimations.ROAR_2.soundAndLength(JSV1Sounds.TYRANNOSAURUS_ROAR2.get(), 120, 18, 22))
                .scareNearby());
        controller.registerTask(new JSRestTask(this));

        // The true flag is passed as mustSee, the line-of-sight requirement that JSCompyTarget
        // also reads from this base task.
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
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
        return 60f;
    }

    @Override
    public float maxUpStep() {
        // Babies step up 1 block; any other stage lerps from 1 to 2 by growth percentage, so a
        // percentage of 0.5 gives 1.5.
        return this.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.BABY ? Mth.lerp(this.getModules().getGrowthStageModule().getPercentage(), 1f, 2f) : 1f;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking is silent, and only a render scale above 2 plays the heavy step and shakes the
        // camera, with the shake passed the growth percentage.
        if (this.isStalking()) return;
        if (this.getRenderScale() > 2.f) {
            this.playSound(JSSounds.BIG_STEP.get(), 4.f, getVoicePitch());
            this.shakeCamera(this.getModules().getGrowthStageModule().getPercentage(), true);
        }
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // Minecraft's Entity plays the next step sound once moveDist passes this value, so a
        // faster animal spaces its steps further apart: at speed 0.3 the gap is 3.3.
        return moveDist + 11 * speed;
    }

    @Override
    @Nullable
    protected SoundEvent getAttackSound() {
        return JSV1Sounds.TYRANNOSAURUS_ATTACK.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSV1Sounds.TYRANNOSAURUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.TYRANNOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return JSV1Sounds.TYRANNOSAURUS_LIVING.get();
    }
}

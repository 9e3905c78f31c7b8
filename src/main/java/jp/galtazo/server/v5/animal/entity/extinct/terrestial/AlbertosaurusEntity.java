/*
 * Defines a land predator whose behaviour is built from shared tasks registered on two
 * controllers: one for actions such as floating, fleeing, strolling, feeding, drinking, roaring,
 * resting and breaking fences, and one that picks targets. The remaining overrides set a fixed
 * attack animation length and tune footsteps, which fall silent while the animal stalks and come
 * farther apart as it moves faster.
 */
package jp.galtazo.server.v5.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v1.animal.entity.obj.task.JSAnimalRoarAttack;
import jp.galtazo.server.v1.sound.JSV1Sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.task.TravelerTaskController;

public class AlbertosaurusEntity extends JSAnimalBase {
    public AlbertosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void addTasksToController(TravelerTaskController taskController, TravelerTaskController targetSelector) {
        taskController.registerTask(new JSFloatTask(this));
        taskController.registerTask(new JSFleeTask(this, 15));
        taskController.registerTask(new JSRandomStrollTask(this).setRange(22, 18));
        taskController.registerTask(new JSFindFoodTask(this));
        taskController.registerTask(new JSFindWaterTask(this).setRange(128));
        // The roar attack reuses the Tyrannosaurus roar sound rather than a species-specific one.
        taskController.registerTask(new JSAnimalRoarAttack(this, JSAnimations.ROAR_1.soundAndLength(JSV1Sounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30), true).observe().stalk());
        taskController.registerTask(new JSRevengeOrRunTask(this));
        taskController.registerTask(new JSRestTask(this));
        taskController.registerTask(new JSAttackFenceTask(this));
        targetSelector.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
        // Fixed attack animation length that does not change with size or growth stage.
        return 30;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // No footstep plays at all while stalking; otherwise volume 4 widens the range at which
        // the step can be heard compared with a volume of 1.
        if (isStalking()) return;
        playSound(JSSounds.MEDIUM_STEP.get(), 4F, getVoicePitch());
    }

    @Override
    protected float nextStep() {
        final float speed = getSpeed();
        // Minecraft movement plays the next step once moveDist passes this value, so scaling by
        // speed spaces steps farther apart at higher speeds; for example, speed 0.25 puts the next
        // step at moveDist + 2.75.
        return moveDist + 11 * speed;
    }
}

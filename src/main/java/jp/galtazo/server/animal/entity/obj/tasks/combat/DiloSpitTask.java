/*
 * Ranged spit attack that fires only at targets more than 6 blocks away, raises the entity's frill
 * flags while active and lowers them on stop, and drops creative players as targets. runTicks is
 * set to 10 on start and counts down only on checks made while there is no target; once it reaches
 * zero the task ends and checkCooldown makes shouldRun refuse for the next 8 calls.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

import net.minecraft.world.entity.player.Player;

public class DiloSpitTask extends JSRangedAttackTask {

    private final DilophosaurusEntity dilophosaurusEntity;
    private int runTicks;

    public DiloSpitTask(DilophosaurusEntity baseAnimal, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        super(baseAnimal, speedModifier, attackIntervalMin, attackIntervalMax, attackRadius);
        this.dilophosaurusEntity = baseAnimal;
    }

    @Override
    public boolean canContinueRunning() {
        if (runTicks == 0) {
            // Refuses the next 8 shouldRun calls, one decrement per call.
            checkCooldown = 8;
            return false;
        } else {
            if (animal.getTarget() != null) {
                if (animal.getTarget() instanceof Player player) {
                    if (player.isCreative()) {
                        animal.setTarget(null);
                        return false;
                    }
                }
            } else {
                runTicks--;
            }
            // The task also ends once the target comes within 6 blocks.
            return super.canContinueRunning() && this.dilophosaurusEntity.getTarget() != null && this.dilophosaurusEntity.distanceTo(this.dilophosaurusEntity.getTarget()) > 6.0F;
        }
    }

    @Override
    protected boolean runOnce() {
        return true;
    }

    @Override
    public boolean shouldRun() {
        // Each refused call uses up one step of the cooldown set when the last run ended.
        if (checkCooldown > 0) {
            checkCooldown--;
            return false;
        }
        if (animal.getTarget() != null) {
            if (animal.getTarget() instanceof Player player) {
                if (player.isCreative()) {
                    animal.setTarget(null);
                    return false;
                }
            }
        }
        if (animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return false;
        return super.shouldRun() && this.dilophosaurusEntity.getTarget() != null && this.dilophosaurusEntity.distanceTo(this.dilophosaurusEntity.getTarget()) > 6.0F;
    }

    @Override
    public void onStart() {
        super.onStart();
        runTicks = 10;
        this.dilophosaurusEntity.frillDown = false;
        // The same flags are set again every tick, so they stay up for the whole run.
        this.dilophosaurusEntity.frillUp = true;
    }

    @Override
    public void tick() {
        super.tick();
        this.dilophosaurusEntity.frillDown = false;
        this.dilophosaurusEntity.frillUp = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.dilophosaurusEntity.frillUp = false;
        // Reverses the flags set on start and on each tick.
        this.dilophosaurusEntity.frillDown = true;
    }
}

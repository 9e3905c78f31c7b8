/*
 * Ranged attack task for a frilled animal that raises the frill while attacking and lowers it when
 * the task stops. It runs only for adults whose target is more than 6 units away. It drops a
 * creative-mode player as target and refuses to run against one. When runTicks hits zero, the task
 * stops and sets an 8-call cooldown on shouldRun.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRangedAttackTask;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;

import net.minecraft.world.entity.player.Player;

public class DiloSpitTask extends JSRangedAttackTask {

    private final DilophosaurusEntity dilophosaurusEntity;
    /**
     * Set to 10 on start and decremented on each continue check that finds no target.
     */
    private int runTicks;

    public DiloSpitTask(DilophosaurusEntity baseAnimal, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        super(baseAnimal, speedModifier, attackIntervalMin, attackIntervalMax, attackRadius);
        this.dilophosaurusEntity = baseAnimal;
    }

    @Override
    public boolean canContinueRunning() {
        // Stopping here also arms the cooldown, so the next 8 shouldRun calls fail.
        if (this.runTicks == 0) {
            this.checkCooldown = 8;
            return false;
        }
        if (this.animal.getTarget() != null) {
            if (this.animal.getTarget() instanceof Player player && player.isCreative()) {
                this.animal.setTarget(null);
                return false;
            }
        } else this.runTicks -= 1;
        // Running continues only while a target exists and stays beyond 6 units; a closer target
        // ends the spit attack.
        return super.canContinueRunning() && this.dilophosaurusEntity.getTarget() != null && this.dilophosaurusEntity.distanceTo(this.dilophosaurusEntity.getTarget()) > 6f;
    }

    @Override
    protected boolean runOnce() {
        return true;
    }

    @Override
    public boolean shouldRun() {
        // Each call during the cooldown spends one count, so from 8 it takes eight failing calls
        // before targeting is checked again.
        if (this.checkCooldown > 0) {this.checkCooldown--; return false;}
        if (this.animal.getTarget() != null) {
            if (this.animal.getTarget() instanceof Player player && player.isCreative()) {
                this.animal.setTarget(null);
                return false;
            }
        }
        if (this.animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return false;
        return super.shouldRun() && this.dilophosaurusEntity.getTarget() != null && this.dilophosaurusEntity.distanceTo(this.dilophosaurusEntity.getTarget()) > 6f;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.runTicks = 10;
        this.dilophosaurusEntity.frillDown = false;
        // Both frill flags are set together here and on every tick so they never both read true
        // while running; onStop swaps them back.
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
        this.dilophosaurusEntity.frillDown = true;
    }
}

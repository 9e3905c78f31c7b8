/*
 * Pack hunting. shouldRun picks the closest visible, targetable living entity within 16 blocks, or
 * a dead animal, and makes it the target. tick keeps heading for a point one block ahead of where
 * the target looks. It strikes only when nearby Compsognathus or Procompsognathus, weighted by
 * this animal's health, outweigh the target's health. The recomputePathTicks countdown is set here
 * and raised from path callbacks.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks.combat;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

public class JSCompyCombatTask extends JSCombatTaskBase {
    protected int recomputePathTicks = 10;
    protected int attackCooldown = 0;
    protected int attackResetTime = 10;

    public JSCompyCombatTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.ATTACK);
    }

    @Override
    public boolean shouldRun() {
        // Any of these states, or having something to flee from, rules out hunting.
        if(this.animal.isDead() || this.animal.isStaticCreature() || this.animal.isFrozenInPlace() || this.animal.getFleeTarget() != null || this.animal.isPanicking() || this.animal.isResting() || this.animal.isSleeping()) return false;

        List<LivingEntity> players = this.animal.level().getEntitiesOfClass(
                LivingEntity.class,
                this.animal.getBoundingBox().inflate(16D),
                entity -> this.canSeeStable(this.animal, entity) && this.animal.getModules().getMetabolismModule().canTarget(false, false, entity) || (entity instanceof JSAnimalBase && ((JSAnimalBase)entity).isDead()));

        LivingEntity closest = null;
        double minDist = Double.MAX_VALUE;

        for (LivingEntity candidate : players) {
            // Creative players are skipped here, so this method never makes them the target.
            if(candidate instanceof Player player && player.isCreative()) continue;
            double dist = this.animal.distanceToSqr(candidate);
            if (dist < minDist) {
                minDist = dist;
                closest = candidate;
            }
        }

        if(closest != null) {
            this.animal.setTarget(closest);
            return true;
        }

        return false;
    }

    @Override
    public void tick() {
        LivingEntity target = this.animal.getTarget();

        if (target == null) {
            stop();
            return;
        }

        this.handleMoveTowards(target, 1d);

        if (target instanceof LivingEntity player) {
            // attack only if nearby compys times this one's health exceeds the target's health
            List<JSAnimalBase> nearbyCompys = this.animal.level().getEntitiesOfClass(JSAnimalBase.class, this.animal.getBoundingBox().inflate(2), animalBase -> animalBase instanceof CompsognathusEntity || animalBase instanceof ProcompsognathusEntity);
            // Number of matching animals within 2 blocks times this animal's health, truncated.
            // Example: 3 animals with health 4.5 give 13, short of a 20-health player, so no
            // strike.
            int packSize = (int) (nearbyCompys.size() * this.animal.getHealth());
            float playerHealth = player.getHealth();
            this.animal.lookAt(player, 10.0F, 30.0F);
            // Each tick has a 20% chance of dropping a target that is out of clear sight.
            if(this.random.nextFloat() < 0.2F) {
                if(!this.canSeeStable(this.animal, target)) this.animal.setTarget(null);
            }

            if(packSize > playerHealth && this.attackCooldown == 0) {
                this.animal.setAggressive(true);

                if (target.distanceToSqr(this.animal) <= this.animal.getAttackReach()) {
                    this.animal.attack(target);
                    // A 20-tick pause, counted down at the end of every tick.
                    this.attackCooldown = 20;
                }
            }
        }

        if(this.attackCooldown > 0) this.attackCooldown--;
    }

    private void handleMoveTowards(LivingEntity target, double speed) {
        if (!this.animal.getNavigationController().isDone() && this.recomputePathTicks != 0) {
            // Counts down while the current path is still running; a finished path forces an
            // immediate re-path.
            this.recomputePathTicks--;
        } else {
            Vec3 targetPos = target.position();
            Vec3 targetLook = target.getLookAngle().normalize();

            double distanceAhead = 1D;
            // Aims one block ahead along the target's look direction.
            Vec3 aheadPos = targetPos.add(targetLook.scale(distanceAhead));

            CompletableFuture<TravelersPath> moveTo = this.animal.getNavigationController().moveTo(aheadPos.x, aheadPos.y, aheadPos.z);

            // Sets a random 20 to 39 ticks before the next re-path; a failed path adds 10 on top.
            this.recomputePathTicks = this.random.nextInt(20, 40);

            if (moveTo != null) {
                moveTo.thenAccept(path -> {
                    if (path == null) {
                        this.recomputePathTicks += 10;
                    } else {
                        int size = path.getNodes().size();
                        // The net effect advances the next node by one, clamped to the node count;
                        // e.g. index 3 of 10 nodes ends at 4.
                        for (int i = 0; i < 2; i++) {
                            path.setNextNodeIndex(Math.min(size, path.getNextNodeIndex() + i));
                        }
                    }
                });
            } else {
                this.recomputePathTicks += 10;
            }
        }
    }

    @Override
    public void onStart() {
        LivingEntity target = this.animal.getTarget();

        if (target == null) {
            this.stop();
            return;
        }

        this.handleMoveTowards(target, 1.0d);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void onStop() {
        this.animal.setAggressive(false);
        // Clears the target, so shouldRun must choose a fresh one.
        this.animal.setTarget(null);
        this.recomputePathTicks = 10;
    }
}

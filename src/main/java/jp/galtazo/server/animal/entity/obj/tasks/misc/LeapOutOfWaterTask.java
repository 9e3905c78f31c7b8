/*
 * Runs a water ambush against a target standing on land near water. shouldRun checks for water in
 * a small box under the target. tick then steps through a state machine: APPROACH paths to within
 * 12 blocks horizontally, DIVE sinks while fluid lies below, CHARGE accelerates at the target, and
 * LAUNCH lasts until the animal lands or re-enters water. abort clears the target and sets a
 * 20-call cooldown, so canContinueRunning fails and onStop resets the state.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatTaskBase;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TaskPriority;

public class LeapOutOfWaterTask extends JSCombatTaskBase {

    private State state = State.APPROACH;
    private int timer = 0;
    /**
     * Counted down once per shouldRun call while above zero.
     */
    private int cooldown = 0;
    private int pathCooldown = 0;

    private enum State { APPROACH, DIVE, CHARGE, LAUNCH }

    public LeapOutOfWaterTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.ATTACK);
    }

    @Override
    public TaskPriority getPriority() {
        // Only treat this as HIGH when actually hunting a target that is NOT in water
        if (animal.getTarget() != null && !animal.getTarget().isEyeInFluid(FluidTags.WATER)) {
            return TaskPriority.HIGH;
        }
        return TaskPriority.LOW;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead() || animal.isSleeping() || animal.isResting()) return false;
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        LivingEntity target = animal.getTarget();
        // A target already in water is never ambushed.
        if (target == null || target.isInWater()) return false;

        // Target must be near water to use this ambush
        return isTargetNearWater(target);
    }

    @Override
    public void onStart() {
        state = State.APPROACH;
        timer = 0;
        pathCooldown = 0;
        animal.getNavigationController().setFrozen(false);
    }

    @Override
    public boolean canContinueRunning() {
        return animal.getTarget() != null;
    }

    @Override
    public boolean canInterrupt() {
        return false;
    }

    @Override
    public void tick() {
        LivingEntity target = animal.getTarget();
        if (target == null) {
            abort();
            return;
        }

        Vec3 targetPos = target.position();
        double distSq = animal.distanceToSqr(target.getX(), animal.getY(), target.getZ());

        switch (state) {
            case APPROACH:
                double desired = 12.0;
                // Post-decrement: starting from 0, the first moveTo happens on the second tick.
                // After each reset to 10, the next one comes twelve ticks later.
                if (pathCooldown-- < 0) {
                    animal.getNavigationController().moveTo(target);
                    pathCooldown = 10;
                }
                // distSq uses the animal's own Y, so only horizontal distance decides the switch
                // to DIVE.
                if (distSq <= desired * desired) {
                    animal.getNavigationController().stop();
                    animal.getNavigationController().setFrozen(true);
                    state = State.DIVE;
                    timer = 0;
                }
                break;

            case DIVE:
                timer++;
                // getWaterDepth counts any fluid, so fewer than three fluid blocks under the
                // animal cancels the dive.
                if (getWaterDepth() < 3) {
                    abort();
                    return;
                }
                animal.setDeltaMovement(
                        animal.getDeltaMovement().x * 0.8,
                        -0.25,
                        animal.getDeltaMovement().z * 0.8
                );
                // Either sixteen ticks of sinking or six fluid blocks overhead start the charge.
                if (timer > 15 || getWaterDepthAbove() >= 6) {
                    state = State.CHARGE;
                    timer = 0;
                    animal.setLeaping(true);
                }
                break;

            case CHARGE:
                timer++;

                Vec3 aim = targetPos.add(0, target.getBbHeight() * 0.5, 0);
                Vec3 dir = aim.subtract(animal.position()).normalize();

                // Acceleration starts at 0.17 on the first tick, grows by 0.02 per tick and caps
                // at 0.6 from tick 23. It is added to the existing velocity, so speed builds over
                // several ticks.
                double accel = Math.min(0.15 + timer * 0.02, 0.6);
                Vec3 vel = animal.getDeltaMovement().add(dir.scale(accel));

                // Only upward speed is capped, at 2.5; the other components are kept as they are.
                vel = new Vec3(
                        vel.x,
                        Math.min(vel.y, 2.5),
                        vel.z
                );

                animal.setDeltaMovement(vel);
                rotateToVelocity(vel);

                // Hit range is the animal's width plus two blocks in full 3D distance, so a width
                // of 1.5 gives 3.5 blocks. A hit ends the ambush through abort, which also clears
                // the target.
                if (animal.distanceToSqr(target) < Math.pow(animal.getBbWidth() + 2.0, 2)) {
                    animal.doHurtTarget(target);
                    abort();
                    return;
                }

                // Deeper water allows a longer charge: four fluid blocks above give 38 ticks, and
                // 15 or more reach the 60-tick cap.
                int maxCharge = Math.min(30 + getWaterDepthAbove() * 2, 60);
                if (timer > maxCharge) state = State.LAUNCH;
                break;

            case LAUNCH:
                animal.setLeaping(true);
                rotateToVelocity(animal.getDeltaMovement());

                // If the animal is still in water when LAUNCH begins, this aborts on the first
                // LAUNCH tick.
                if (animal.isInWater() || animal.onGround()) abort();
                break;
        }
    }

    private void rotateToVelocity(Vec3 vel) {
        // atan2 of z over x minus 90 degrees turns the horizontal direction into entity yaw. Pitch
        // is negated so that upward velocity tilts the nose up.
        float yaw = (float)(Mth.atan2(vel.z, vel.x) * (180.0 / Math.PI)) - 90f;
        float pitch = (float)-(Mth.atan2(vel.y, Math.sqrt(vel.x * vel.x + vel.z * vel.z)) * (180.0 / Math.PI));

        // Moving 20% of the way each tick smooths the turn, and rotLerp takes the short way around
        // the angle wrap.
        animal.setYRot(Mth.rotLerp(0.2f, animal.getYRot(), yaw));
        animal.setXRot(Mth.lerp(0.2f, animal.getXRot(), pitch));
        animal.yBodyRot = animal.getYRot();
        animal.yHeadRot = animal.getYRot();
    }

    private void abort() {
        animal.setLeaping(false);
        animal.getNavigationController().setFrozen(false);
        animal.setAggressive(false);
        animal.setTarget(null);
        cooldown = 20;
        timer = 0;
        state = State.APPROACH;
    }

    private boolean isTargetNearWater(LivingEntity target) {
        // Scans a 5 by 5 square around the target at its own level and the five levels below, 150
        // blocks in all. It returns on the first water block it finds.
        BlockPos basePos = target.blockPosition();
        Level level = target.level();
        int radius = 2;
        int depth = 5;

        for (int y = 0; y <= depth; y++) {
            BlockPos center = basePos.below(y);
            for (int x = -radius; x <= radius; x++)
                for (int z = -radius; z <= radius; z++)
                    if (level.getFluidState(center.offset(x, 0, z)).is(FluidTags.WATER))
                        return true;
        }

        // Blacklist this target for future hunts (no water nearby)
        animal.blackListAnimal(target);
        animal.setTarget(null);

        return false;
    }

    private int getWaterDepth() {
        BlockPos pos = animal.blockPosition();
        int depth = 0;
        // Counts consecutive non-empty fluid blocks starting one block below the animal, stopping
        // at the first gap or after 20.
        for (int i = 1; i <= 20; i++) {
            if (!animal.level().getFluidState(pos.below(i)).isEmpty()) depth++;
            else break;
        }
        return depth;
    }

    private int getWaterDepthAbove() {
        BlockPos pos = animal.blockPosition();
        int depth = 0;
        // Same count as getWaterDepth, but upward from one block above the animal.
        for (int i = 1; i <= 20; i++) {
            if (!animal.level().getFluidState(pos.above(i)).isEmpty()) depth++;
            else break;
        }
        return depth;
    }

    @Override
    public void onStop() {
        animal.setLeaping(false);
        animal.getNavigationController().setFrozen(false);
        animal.setAggressive(false);
        // Keeps the 20-call cooldown set by abort; otherwise the cooldown is at least four calls.
        cooldown = Math.max(cooldown, 4);
        timer = 0;
        state = State.APPROACH;
    }
}

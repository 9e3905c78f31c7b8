package jp.galtazo.server.animal.entity.obj.other;

import java.util.EnumSet;
import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Makes a vanilla mob run from the mod's animals of one entity type (added by AnimalMixin for the
 * species that hunt the mob). Within maxDist of a living animal of that type the mob paths to a
 * spot about maxDist away on the far side; it walks at walkSpeed and sprints at sprintSpeed once
 * the animal is within 7 blocks. Dead animals (corpses) are not avoided.
 */
public class JSAvoidEntityGoal extends Goal {
    private static final double SPRINT_DISTANCE_SQR = 49.0;

    private final PathfinderMob mob;
    private final EntityType<?> avoidType;
    private final float maxDist;
    private final double walkSpeed;
    private final double sprintSpeed;
    @Nullable
    private LivingEntity toAvoid;
    @Nullable
    private Path path;

    public JSAvoidEntityGoal(PathfinderMob mob, EntityType<?> avoidType, float maxDist, float walkSpeed, float sprintSpeed) {
        this.mob = mob;
        this.avoidType = avoidType;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        this.toAvoid = this.findNearest();
        if (this.toAvoid == null) return false;

        Vec3 away = this.mob.position().subtract(this.toAvoid.position());
        Vec3 flat = new Vec3(away.x, 0.0, away.z);
        if (flat.lengthSqr() < 1.0E-4) {
            // Standing on top of the threat: pick any direction.
            flat = new Vec3(this.mob.getRandom().nextDouble() - 0.5, 0.0, this.mob.getRandom().nextDouble() - 0.5);
        }
        Vec3 target = this.mob.position().add(flat.normalize().scale(this.maxDist));
        // The spot must lead away from the threat, not past it.
        if (this.toAvoid.distanceToSqr(target) < this.toAvoid.distanceToSqr(this.mob)) return false;

        this.path = this.mob.getNavigation().createPath(BlockPos.containing(target), 0);
        return this.path != null;
    }

    @Override
    public boolean canContinueToUse() {
        return this.toAvoid != null && this.toAvoid.isAlive() && !this.mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.path, this.walkSpeed);
    }

    @Override
    public void stop() {
        this.toAvoid = null;
        this.path = null;
    }

    @Override
    public void tick() {
        if (this.toAvoid == null) return;
        boolean close = this.mob.distanceToSqr(this.toAvoid) < SPRINT_DISTANCE_SQR;
        this.mob.getNavigation().setSpeedModifier(close ? this.sprintSpeed : this.walkSpeed);
    }

    @Nullable
    private LivingEntity findNearest() {
        AABB area = this.mob.getBoundingBox().inflate(this.maxDist, 3.0, this.maxDist);
        List<LivingEntity> found = this.mob.level().getEntitiesOfClass(LivingEntity.class, area,
                e -> e.getType() == this.avoidType && e.isAlive() && !(e instanceof JSAnimalBase base && base.isDead()));
        LivingEntity nearest = null;
        double best = (double) this.maxDist * this.maxDist;
        for (LivingEntity entity : found) {
            double dist = this.mob.distanceToSqr(entity);
            if (dist <= best) {
                best = dist;
                nearest = entity;
            }
        }
        return nearest;
    }
}

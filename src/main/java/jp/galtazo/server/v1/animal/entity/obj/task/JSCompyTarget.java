/*
 * Target search for a herd animal that picks only prey smaller than its group. It sums half of
 * height plus width over the herd leader's followers, and gives up when the leader has none. It
 * then takes the nearest living entity in tracking range that meets four conditions: the
 * metabolism module allows it, it is visible if required, it is not a creative player, and its
 * height plus width is below that sum.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import java.util.List;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.modules.obj.JSHerdModule;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class JSCompyTarget extends JSTargetTask {
    public JSCompyTarget(JSAnimalBase baseAnimal, boolean mustSee) {
        super(baseAnimal, mustSee);
    }

    @Override
    protected void findTarget() {
        // With no herd module this sum stays 0, so no entity of positive size can qualify.
        double groupBoundingPoints = 0.0;
        JSHerdModule herdModule = this.animal.getModules().getHerdModule();
        if (herdModule != null) {
            // A follower measures its leader's group; a leader, or a follower without a leader,
            // measures its own followers.
            JSAnimalBase leader = herdModule.isFollower() && herdModule.getHerdLeader() != null ? herdModule.getHerdLeader() : this.animal;
            if (leader.getModules().getHerdModule().getFollowers().isEmpty()) {return;}
            for (JSAnimalBase follower : leader.getModules().getHerdModule().getFollowers()) {
                // Only followers are summed: three followers each 1.0 tall and 0.5 wide give 2.25,
                // so a mob 1.2 tall and 0.9 wide (2.1) qualifies.
                groupBoundingPoints += (follower.getBbHeight() + follower.getBbWidth()) / 2.f;
            }
        }
        AABB tracking = this.getTargetSearchArea(this.animal.getTrackingRange());
        // The lambda needs an effectively final copy of the running sum.
        double finalGroupBoundingPoints = groupBoundingPoints;
        List<LivingEntity> entities = this.animal.level().getEntitiesOfClass(LivingEntity.class, tracking, mob -> {
            if (mob.is(this.animal)) return false;
            if (this.mustSee && !this.animal.hasLineOfSight(mob)) return false;
            if (this.animal.getModules().getMetabolismModule().canTarget(false, false, mob)) {
                double pointsOfMob = mob.getBbHeight() + mob.getBbWidth();
                if (mob instanceof Player player && player.isCreative()) return false;
                return pointsOfMob < finalGroupBoundingPoints;
            }
            return false;
        });
        // Picks the closest candidate to the animal's eye position within tracking range, leaving
        // target null when none qualify.
        this.target = this.animal.level().getNearestEntity(entities, TargetingConditions.forCombat().range(this.animal.getTrackingRange()), animal, this.animal.getX(), this.animal.getEyeY(), this.animal.getZ());
    }
}

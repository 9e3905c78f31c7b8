/*
 * Picks the nearest creature the metabolism module allows, provided it is smaller than the herd's
 * combined size. Each follower of the leader adds the average of its height and width, and a
 * candidate's height plus width must stay below that sum. With no herd module the sum stays 0, so
 * every candidate is rejected.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSHerdModule;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class JSCompyTarget extends JSTargetTask
{
    public JSCompyTarget(JSAnimalBase baseAnimal, boolean mustSee)
    {
        super(baseAnimal, mustSee);
    }

    @Override
    protected void findTarget()
    {
        double groupBoundingPoints = 0;
        JSHerdModule herdModule = animal.getModules().getHerdModule();

        if (herdModule != null)
        {
            // A follower measures its leader's herd, and anyone else measures its own. The leader
            // itself is never added to the sum.
            JSAnimalBase leader = herdModule.isFollower() && herdModule.getHerdLeader() != null ? herdModule.getHerdLeader() : animal;

            // With no followers the method returns early, leaving target as it was.
            if (leader.getModules().getHerdModule().getFollowers().isEmpty())
                return;

            for (JSAnimalBase follower : leader.getModules().getHerdModule().getFollowers())
            {
                groupBoundingPoints += (follower.getBbHeight() + follower.getBbWidth()) / 2f;
            }
        }

        AABB tracking = getTargetSearchArea(animal.getTrackingRange());
        double finalGroupBoundingPoints = groupBoundingPoints;

        List<LivingEntity> entities = animal.level().getEntitiesOfClass(LivingEntity.class, tracking, (mob) -> {
            if (mob.is(animal)) return false;
            else if (mustSee && !animal.hasLineOfSight(mob)) return false;
            else if (animal.getModules().getMetabolismModule().canTarget(false, false, mob))
            {
                double pointsOfMob = mob.getBbHeight() + mob.getBbWidth();

                if (mob instanceof Player player && player.isCreative()) return false;

                // Two followers of height 0.5 and width 0.5 add up to 1.0, so a mob of height 0.6
                // and width 0.3 (0.9) qualifies.
                return pointsOfMob < finalGroupBoundingPoints;
            }
            else return false;
        });

        // The nearest match is measured from the animal's eye height, limited to the tracking
        // range.
        target = animal.level().getNearestEntity(entities, TargetingConditions.forCombat().range(animal.getTrackingRange()), animal, animal.getX(), animal.getEyeY(), animal.getZ());
    }
}

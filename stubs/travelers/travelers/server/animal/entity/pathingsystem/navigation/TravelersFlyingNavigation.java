// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.navigation.TravelersFlyingNavigation, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.navigation;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.node.TravelersFlyNodeEvaluator;

/**
 * Navigation through the air: paths come from the fly evaluator, can be updated in flight and
 * nodes count as reached in three dimensions.
 */
public class TravelersFlyingNavigation extends TravelersPathNavigation {

    public TravelersFlyingNavigation(SmartAnimalBase mob, Level level) {
        super(mob, level);
    }

    @Override
    protected TravelersPathFinder createPathFinder() {
        this.nodeEvaluator = new TravelersFlyNodeEvaluator();
        return new TravelersPathFinder(this.nodeEvaluator);
    }

    @Override
    protected boolean canUpdatePath() {
        return true;
    }

    @Override
    protected Vec3 getTempMobPos() {
        return this.mob.position();
    }

    @Override
    protected void followThePath() {
        Vec3 next = this.path.getNextEntityPos(this.mob);
        this.maxDistanceToWaypoint = Math.max(0.5F, this.mob.getBbWidth() / 2.0F);
        if (this.getTempMobPos().distanceToSqr(next) < this.maxDistanceToWaypoint * this.maxDistanceToWaypoint * 4.0F) {
            this.path.advance();
        }
    }
}

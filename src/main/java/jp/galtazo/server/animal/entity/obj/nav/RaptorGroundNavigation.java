/*
 * Works as ground navigation, except that its path finder searches with a RaptorNodeEvaluator set
 * to allow crawling. Path following, stuck detection and door settings are all inherited from
 * JSGroundNavigation.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;

public class RaptorGroundNavigation extends JSGroundNavigation  {

    public RaptorGroundNavigation(JSAnimalBase mob, Level level) {
        super(mob, level);
    }

    @Override
    protected @NotNull TravelersPathFinder createPathFinder() {
        this.nodeEvaluator = new RaptorNodeEvaluator();
        ((RaptorNodeEvaluator) this.nodeEvaluator).setCanCrawl(true);
        return new TravelersPathFinder(this.nodeEvaluator);
    }
}

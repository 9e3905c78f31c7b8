/*
 * Ground navigation that builds its path finder on a RaptorNodeEvaluator with crawling enabled.
 * The navigation base class calls createPathFinder to get the finder it uses.
 */
package jp.galtazo.server.v1.animal.entity.obj.nav;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.nav.JSGroundNavigation;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;

public class RaptorGroundNavigation extends JSGroundNavigation {

    public RaptorGroundNavigation(JSAnimalBase mob, Level level) {
        super(mob, level);
    }

    @Override
    protected @NotNull TravelersPathFinder createPathFinder() {
        // The evaluator goes into the inherited field before the finder is built, so the
        // navigation and the finder share the same crawling-enabled instance.
        this.nodeEvaluator = new RaptorNodeEvaluator();
        ((RaptorNodeEvaluator) this.nodeEvaluator).setCanCrawl(true);
        return new TravelersPathFinder(this.nodeEvaluator);
    }
}

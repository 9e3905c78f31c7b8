package jp.galtazo.server.base.animal.entity.obj.tasks.misc;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.world.phys.AABB;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

/**
 * This task is used to make the animal crawl.
 * it works by checking if the animals navigation controller has a path and applying the crawl state to the animal when it approaches a node of whose type is crawl.
 */
public class JSCrawlTask extends JSTaskBase {

    private boolean isCrawling;
    public JSCrawlTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    /**
     * Runs while a path is active and either the next node or the node just reached is a crawl
     * node. This keeps crawling on until that node is left behind.
     */
    public boolean shouldRun() {
        TravelersPathNavigation nav = animal.getNavigationController();
        if (nav == null || nav.isDone()) {
            return false;
        }
        TravelersPath path = nav.getPath();
        if (path == null) {
            return false;
        }
        int nextIndex = path.getNextNodeIndex();
        // Keeps getNode inside the path's bounds.
        if (nextIndex < 0 || nextIndex >= path.getNodeCount()) {
            return false;
        }
        TravelersNode next = path.getNode(nextIndex);
        TravelersNode current = null;
        // The first node has no predecessor to check.
        if (nextIndex > 0) {
            current = path.getNode(nextIndex - 1);
        }
        return (next != null && next.type == TravelersPathType.CRAWL) || (current != null && current.type == TravelersPathType.CRAWL);
    }

    @Override
    public boolean canContinueRunning() {
        // Crawling ends once there is room to stand and the path no longer asks for it. Without
        // room, crawling is forced on whatever the path says.
        boolean canStand = canStandUp();
        if (animal.getCrawling() && canStand && !this.shouldRun()) {
            return false;
        }
        if (!canStand) {
            animal.setCrawling(true);
            return true;
        }
        return super.canContinueRunning();
    }

    /**
     * Tests whether a box twice the current height fits from the same floor. A box 1.0 tall is
     * checked as 2.0 tall.
     */
    private boolean canStandUp() {
        AABB crawlBox = this.animal.getBoundingBox();
        double height = crawlBox.maxY - crawlBox.minY;
        AABB standBox = new AABB(
                crawlBox.minX,
                crawlBox.minY,
                crawlBox.minZ,
                crawlBox.maxX,
                crawlBox.minY + (height * 2),
                crawlBox.maxZ
        );
        return animal.level().noCollision(animal, standBox);
    }

    /**
     * Per-tick updates happen only between onStart and onStop.
     */
    public boolean requiresUpdateEveryTick() {
        return isCrawling;
    }

    public void onStart() {
        this.isCrawling = true;
        animal.setCrawling(true);
    }

    public void tick() {
        animal.setCrawling(true);
    }

    public void onStop() {
        this.isCrawling = false;
        animal.setCrawling(false);
    }
}

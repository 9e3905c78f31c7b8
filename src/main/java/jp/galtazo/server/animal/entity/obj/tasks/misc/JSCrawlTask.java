package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

/**
 * Crawls while the path enters or leaves a CRAWL node, and keeps crawling as long as there is no
 * headroom to stand.
 */
public class JSCrawlTask extends JSTaskBase {

    private boolean isCrawling;

    public JSCrawlTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    /**
     * Should run if the navigation path wants this mob to crawl
     * (i.e., the current or next path node requires crawling).
     */
    @Override
    public boolean shouldRun() {
        var nav = this.animal.getNavigationController();
        if (nav == null || nav.isDone()) {
            return false;
        }

        var path = nav.getPath();
        if (path == null) {
            return false;
        }

        int nextIndex = path.getNextNodeIndex();
        if (nextIndex < 0 || nextIndex >= path.getNodeCount()) {
            return false;
        }

        var next = path.getNode(nextIndex);
        // The current node is the one just before next. There is none at index 0.
        var current = nextIndex > 0 ? path.getNode(nextIndex - 1) : null;

        // If either the current or next node is crawl-limited, we want to crawl.
        return (next != null && next.type == TravelersPathType.CRAWL)
                || (current != null && current.type == TravelersPathType.CRAWL);
    }

    @Override
    public boolean canContinueRunning() {
        // Keep crawling while there is no room to stand up.
        boolean canStand = this.canStandUp();

        // This stops the task so that onStop clears the crawling flag.
        if (animal.getCrawling() && canStand && !this.shouldRun()) {
            // Crawling, there's room to stand and the path no longer asks for crawling.
            return false;
        }
        // Without headroom the task keeps running, even after the path no longer asks for
        // crawling.
        if (!canStand) {
            animal.setCrawling(true);
            return true;
        }
        return super.canContinueRunning();
    }

    /**
     * Check if there's enough vertical space above the current bounding box for the mob to stand.
     * This uses a simple approximation: double the height of the current AABB
     * and test the enlarged box for collisions.
     */
    private boolean canStandUp() {
        var crawlBox = this.animal.getBoundingBox();
        double height = crawlBox.maxY - crawlBox.minY;
        // Keeps the same footprint at twice the current height, measured from the floor. A box 0.8
        // tall tests 1.6.
        var standBox = new net.minecraft.world.phys.AABB(
                crawlBox.minX,
                crawlBox.minY,
                crawlBox.minZ,
                crawlBox.maxX,
                crawlBox.minY + height * 2,
                crawlBox.maxZ
        );

        return this.animal.level().noCollision(this.animal, standBox);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Per-tick updates are requested only between onStart and onStop.
        return this.isCrawling;
    }

    @Override
    public void onStart() {
        this.isCrawling = true;
        this.animal.setCrawling(true);
    }

    @Override
    public void tick() {
        this.animal.setCrawling(true);
    }


    @Override
    public void onStop() {
        this.isCrawling = false;
        this.animal.setCrawling(false);
    }
}

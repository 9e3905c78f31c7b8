// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.TravelersNodeEvaluator, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.PathNavigationRegion;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersTarget;

/**
 * Turns the world into search nodes for one kind of movement. prepare() and done() bracket each
 * search; nodes are shared per position within a search.
 */
public abstract class TravelersNodeEvaluator {
    protected TravelersPathfindingContext context;
    protected SmartAnimalBase mob;
    protected final Long2ObjectMap<TravelersNode> nodes = new Long2ObjectOpenHashMap<>();
    /** The mob's size in whole blocks, rounded up past its box. */
    protected int entityWidth;
    protected int entityHeight;
    protected int entityDepth;
    protected boolean canPassDoors = true;
    protected boolean canOpenDoors;
    protected boolean canFloat;
    protected boolean canWalkOverFences;

    public void prepare(PathNavigationRegion region, SmartAnimalBase mob) {
        this.context = new TravelersPathfindingContext(region, mob);
        this.mob = mob;
        this.nodes.clear();
        this.entityWidth = Mth.floor(mob.getBbWidth() + 1.0F);
        this.entityHeight = Mth.floor(mob.getBbHeight() + 1.0F);
        this.entityDepth = Mth.floor(mob.getBbWidth() + 1.0F);
    }

    public void done() {
        this.context = null;
        this.mob = null;
        this.nodes.clear();
    }

    public SmartAnimalBase getMob() {
        return this.mob;
    }

    protected TravelersNode getNode(BlockPos pos) {
        return this.getNode(pos.getX(), pos.getY(), pos.getZ());
    }

    protected TravelersNode getNode(int x, int y, int z) {
        return this.nodes.computeIfAbsent(BlockPos.asLong(x, y, z), key -> new TravelersNode(x, y, z));
    }

    protected TravelersTarget getTargetNodeAt(double x, double y, double z) {
        return new TravelersTarget(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public abstract TravelersNode getStart();

    public TravelersTarget getTarget(double x, double y, double z) {
        return this.getTargetNodeAt(x, y, z);
    }

    /**
     * Fills out with the nodes reachable in one step from node and returns how many there are.
     */
    public abstract int getNeighbors(TravelersNode[] out, TravelersNode node);

    public abstract TravelersPathType getPathType(TravelersPathfindingContext context, int x, int y, int z);

    public abstract TravelersNodeEvaluator copy();

    protected void applyDefaultProperties(TravelersNodeEvaluator other) {
        other.canPassDoors = this.canPassDoors;
        other.canOpenDoors = this.canOpenDoors;
        other.canFloat = this.canFloat;
        other.canWalkOverFences = this.canWalkOverFences;
    }

    public void setCanPassDoors(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public void setCanWalkOverFences(boolean canWalkOverFences) {
        this.canWalkOverFences = canWalkOverFences;
    }

    public boolean isCanPassDoors() {
        return this.canPassDoors;
    }

    public boolean isCanOpenDoors() {
        return this.canOpenDoors;
    }

    public boolean isCanFloat() {
        return this.canFloat;
    }

    public boolean isCanWalkOverFences() {
        return this.canWalkOverFences;
    }
}

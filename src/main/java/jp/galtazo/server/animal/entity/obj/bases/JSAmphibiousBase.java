package jp.galtazo.server.animal.entity.obj.bases;

import jp.galtazo.server.animal.entity.obj.nav.JSAmphibiousNavigation;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.control.TravelersSmoothSwimMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

/**
 * Base class for amphibious creatures that can live both in water and on land.
 *
 * <p>This class handles swimming movement, depth adjustment along the current path
 * and air supply for creatures that move between aquatic and terrestrial environments.</p>
 *
 * <p>By default amphibious creatures hold their breath in water for a limited time
 * and use an amphibious navigator.</p>
 */
public class JSAmphibiousBase extends JSAnimalBase {

    /**
     * Constructor for an amphibious creature.
     *
     * <p>Initializes pathfinding penalties for water, water borders, and trapdoors,
     * and sets up the swimming movement controller.</p>
     *
     * @param entityType The entity type
     * @param world The level this entity is in
     */
    public JSAmphibiousBase(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
        // Water and water-border nodes carry no extra cost, so paths may run through or along
        // water. Trapdoors get -1.
        this.setPathfindingMalus(TravelersPathType.WATER, 0.0F);
        this.setPathfindingMalus(TravelersPathType.WATER_BORDER, 0.0F);
        this.setPathfindingMalus(TravelersPathType.TRAPDOOR, -1.0F);
        // Replaces the move controller from the superclass with a swim controller limited by this
        // animal's maximum head pitch and yaw.
        this.moveController = new TravelersSmoothSwimMoveControl(this,
                this.getAnimal().getAnimalAttributes().getMiscProperties().getMaxHeadXRot(),
                this.getAnimal().getAnimalAttributes().getMiscProperties().getMaxHeadYRot(), 0.01F, 0.1F, true);
    }

    @Override
    public boolean isAmphibian() {
        return true;
    }

    @Override
    public boolean shouldSleep() {
        // Never sleeps while in water, whatever the superclass decides.
        return !this.isInWater() && super.shouldSleep();
    }

    /**
     * Spawn rules for amphibious animals.
     * <p>Amphibious creatures need:</p>
     * <ol>
     *   <li>A position at or up to 13 blocks below sea level</li>
     *   <li>Water directly below the spawn position</li>
     *   <li>Water directly above the spawn position</li>
     * </ol>
     *
     * @param pWaterAnimal The entity type attempting to spawn
     * @param pLevel The level accessor
     * @param pSpawnType The spawn type
     * @param pPos The position to spawn at
     * @param pRandom Random source
     * @return true if the animal can spawn at this position
     */
    public static boolean checkSurfaceWaterAnimalSpawnRules(EntityType<? extends Entity> pWaterAnimal, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        int seaLevel = pLevel.getSeaLevel();
        int minY = seaLevel - 13;
        // Y must lie from sea level minus 13 up to sea level, inclusive, so sea level 63 allows 50
        // to 63. The block below is tested as a fluid, so waterlogged blocks pass; the block above
        // must be water itself.
        return pPos.getY() >= minY && pPos.getY() <= seaLevel && pLevel.getFluidState(pPos.below()).is(FluidTags.WATER) && pLevel.getBlockState(pPos.above()).is(Blocks.WATER);
    }

    /**
     * Determines if this creature can swim.
     *
     * <p>Always returns true for amphibious creatures.</p>
     *
     * @return Always true
     */
    public boolean canSwim() {
        return true;
    }

    /**
     * Handles movement for the amphibious creature.
     *
     * <p>On the server in water, moves with water friction and a slight downward drift;
     * otherwise delegates to standard movement.</p>
     *
     * @param pTravelVector The input velocity vector for travel
     */
    @Override
    public void travel(@NotNull Vec3 pTravelVector) {
        if (!this.level().isClientSide && this.isInWater()) {
            // Server-side water movement damps velocity to 60% each tick, so an unpowered 1.0
            // falls to 0.36 in two ticks, plus a 0.005 downward drift. Clients use normal travel.
            this.moveRelative(this.getSpeed(), pTravelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.6));
            this.setDeltaMovement(this.getDeltaMovement().add(0.0, -0.005, 0.0));
        } else {
            super.travel(pTravelVector);
        }
    }

    /**
     * Handles base tick behavior for the amphibious creature.
     *
     * <p>Updates the air supply when this creature uses air.</p>
     */
    @Override
    public void baseTick() {
        // Read before super.baseTick so handleAirSupply counts from the start-of-tick value and
        // overwrites any air change the superclass makes.
        int airSupply = this.getAirSupply();
        super.baseTick();
        if (this.usesAir()) this.handleAirSupply(airSupply);
    }

    /**
     * Handles air supply mechanics for amphibious creatures.
     *
     * <p>By default depletes air while in water and replenishes it out of water;
     * {@link #invertAir()} swaps this. Applies drowning damage when air supply runs out.</p>
     *
     * @param airSupply The current air supply value
     */
    protected void handleAirSupply(int airSupply) {
        // Air drains when invertAir differs from being in water or a bubble column: in water by
        // default, out of water when inverted. From 300 the first 2 damage comes after 320 ticks,
        // then every 20, because air resets to 0 at -20.
        if (this.isAlive() && invertAir() != this.isInWaterOrBubble()) {
            this.setAirSupply(airSupply - 1);
            if (this.getAirSupply() == -20) {
                this.setAirSupply(0);
                this.hurt(this.damageSources().drown(), 2.0F);
            }
        } else {
            // Refills to 300 in a single tick, including when dead.
            this.setAirSupply(300);
        }
    }

    /**
     * Gets the current air supply, or max air if air mechanics are disabled.
     *
     * @return The current air supply value in ticks
     */
    @Override
    public int getAirSupply() {
        // With air disabled this reports max air, and baseTick never calls handleAirSupply.
        return this.usesAir() ? super.getAirSupply() : this.getMaxAirSupply();
    }

    /**
     * Gets the water friction/slowdown factor.
     *
     * @return The water slowdown factor
     */
    protected float getWaterSlowDown() {
        return 0.1F;
    }

    /**
     * Gets the fluid jump threshold.
     *
     * <p>For amphibious creatures, this matches the maximum step height.</p>
     *
     * @return The fluid jump threshold in blocks
     */
    public double getFluidJumpThreshold() {
        // Tracks maxUpStep, so a subclass that scales step height with growth scales this too.
        return this.maxUpStep();
    }

    /**
     * Creates the navigation controller for this amphibious creature.
     *
     * @param level The level the navigator will be used in
     * @return The navigation controller
     */
    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        return new JSAmphibiousNavigation(this, level, this.shallowSwimming());
    }

    /**
     * Main AI tick handler for amphibious creatures.
     *
     * <p>In water, either sinks while off the ground or, when swimming underwater or stalking,
     * moves up or down towards the height of the next path point.</p>
     */
    @Override
    public void aiStep() {
        super.aiStep();
        if (this.isInWater()) {
            // With sinkToBottom at its default of true, this branch always runs in water. The
            // path-following branch below is reached only when a subclass returns false.
            if (this.sinkToBottom() || this.isDead() || (!this.isStalking() && !this.isEyeInFluid(FluidTags.WATER))) {
                // Sinking only adds downward speed while off the ground.
                if (!this.onGround()) this.setDeltaMovement(this.getDeltaMovement().add(0.0, -this.getSinkRate(), 0.0));
            } else if (!this.level().isClientSide) {
                TravelersPathNavigation navigator = this.getNavigationController();
                TravelersPath path = navigator.getPath();
                // There is nothing to follow on the ground or without an unfinished path.
                if (this.onGround() || ((!isInLiquid() && !isInWater()) && !this.wasEyeInWater) || path == null || path.isDone())
                    return;

                Vec3 pathPos = path.getNextEntityPos(this);
                // A stuck navigator is stopped, but this tick still steers towards the point
                // already read.
                if (navigator.isStuck()) navigator.stop();

                double y = this.position().y;
                double difference = pathPos.y - y;
                // There is a dead zone of 0.1 blocks. At the default rate, a target 3 blocks up
                // adds about 0.1 per tick, and one block up adds about 0.05.
                if (Math.abs(difference) > 0.1) {
                    if (difference > 0.0) {
                        this.setDeltaMovement(this.getDeltaMovement().add(0.0, difference > 2.0 ? getSinkRate() * 2.0 : getSinkRate(), 0.0));
                    } else {
                        this.setDeltaMovement(this.getDeltaMovement().add(0.0, difference < -2.0 ? -getSinkRate() * 2.0 : -getSinkRate(), 0.0));
                    }
                }
            }
        }
    }

    /**
     * Gets the vertical speed used for sinking and depth changes in water.
     *
     * @return The vertical speed in blocks per tick
     */
    protected double getSinkRate() {
        // This float literal is widened to double, so the value is about 0.0500000007, not exactly
        // 0.05.
        return 0.05f;
    }

    /**
     * Determines if this creature should sink to the bottom when in water.
     *
     * @return true by default for amphibious creatures
     */
    protected boolean sinkToBottom() {
        return true;
    }

    /**
     * Determines if this creature uses air supply mechanics.
     *
     * @return true by default for amphibious creatures
     */
    protected boolean usesAir() {
        return true;
    }

    /**
     * Determines if the air supply mechanic should be inverted.
     *
     * <p>If true, air is used up out of water instead of in water.</p>
     *
     * @return false by default
     */
    protected boolean invertAir() {
        return false;
    }

    /**
     * Determines if this creature should exhibit shallow swimming behavior.
     *
     * @return false by default for amphibious creatures
     */
    public boolean shallowSwimming() {
        return false;
    }

    /**
     * Checks if this creature can spawn at the given position without obstruction.
     *
     * @param level The level reader
     * @return true if the position is unobstructed
     */
    public boolean checkSpawnObstruction(LevelReader level) {
        return level.isUnobstructed(this);
    }

    /**
     * Determines if this creature can be pushed by fluid currents.
     *
     * @return false by default for amphibious creatures
     */
    public boolean isPushedByFluid() {
        return false;
    }
}

package jp.galtazo.server.animal.entity.obj.bases;

import jp.galtazo.server.animal.entity.obj.nav.JSAquaticNavigation;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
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
 * Base class for aquatic creatures.
 *
 * <p>This class provides functionality for animals that live in water. It handles
 * water-specific movement, pathfinding and air supply.</p>
 *
 * <p>Aquatic creatures can optionally flop around when beached on land. They have
 * spawning conditions requiring them to start in water, and they use an aquatic
 * navigation system.</p>
 */
public class JSAquaticBase extends JSAnimalBase {

    /** Data accessor for tracking whether this aquatic creature is currently swimming */
    private static final EntityDataAccessor<Boolean> SWIMMING = SynchedEntityData.defineId(JSAquaticBase.class, EntityDataSerializers.BOOLEAN);

    /**
     * Constructor for an aquatic creature.
     *
     * <p>Initializes pathfinding penalties for water and trapdoors and sets up
     * the swimming movement controller.</p>
     *
     * @param entityType The entity type
     * @param level The level this entity is in
     */
    public JSAquaticBase(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Unlike the amphibious base, there is no water-border entry, so that type keeps whatever
        // cost the superclass gives it. Trapdoors get -1.
        this.setPathfindingMalus(TravelersPathType.WATER, 0.0F);
        this.setPathfindingMalus(TravelersPathType.TRAPDOOR, -1.0F);
        // A swim controller replaces the one from the superclass, limited by this animal's maximum
        // head pitch and yaw.
        this.moveController = new TravelersSmoothSwimMoveControl(this,
                this.getAnimal().getAnimalAttributes().getMiscProperties().getMaxHeadXRot(),
                this.getAnimal().getAnimalAttributes().getMiscProperties().getMaxHeadYRot(), 0.01F, 0.1F, true);
    }

    /**
     * Spawn rules for aquatic animals.
     * <p>Default requirements:</p>
     * <ol>
     *   <li>Water must be at or near sea level (within 13 blocks below)</li>
     *   <li>Water directly below the spawn position</li>
     *   <li>Water directly above the spawn position (creature has room to move)</li>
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
        // Y must lie from sea level minus 13 up to sea level, inclusive. The block below is tested
        // as a fluid, so waterlogged blocks count; the block above must be water itself.
        return pPos.getY() >= minY && pPos.getY() <= seaLevel && pLevel.getFluidState(pPos.below()).is(FluidTags.WATER) && pLevel.getBlockState(pPos.above()).is(Blocks.WATER);
    }

    @Override
    public boolean shouldSleep() {
        return false;
    }

    /**
     * Handles base tick behavior for the aquatic creature.
     *
     * <p>Manages air supply, as aquatic creatures can drown when out of water.</p>
     */
    @Override
    public void baseTick() {
        // Captured before super.baseTick so the count starts from the pre-tick value and overrides
        // the superclass's air change.
        int airSupply = this.getAirSupply();
        super.baseTick();
        this.handleAirSupply(airSupply);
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
     * Handles air supply mechanics for aquatic creatures.
     *
     * <p>Replenishes air when in water and depletes air when out of water.
     * Applies drowning damage when air supply runs out.</p>
     *
     * @param airSupply The current air supply value
     */
    protected void handleAirSupply(int airSupply) {
        // Air drains only while alive and out of water and bubble columns. Starting from 300, the
        // first 2 drown damage comes after 320 ticks, then every 20. Dead animals and animals in
        // water refill to 300.
        if (this.isAlive() && !this.isInWaterOrBubble()) {
            this.setAirSupply(airSupply - 1);
            if (this.getAirSupply() == -20) {
                this.setAirSupply(0);
                this.hurt(this.damageSources().drown(), 2.0F);
            }
        } else {
            this.setAirSupply(300);
        }
    }

    /**
     * Tick handler.
     *
     * <p>Makes the creature flop in a random direction when it is on the ground
     * out of water and {@link #shouldFlop()} is true.</p>
     */
    @Override
    public void tick() {
        super.tick();
        if (!this.isInWaterOrBubble() && this.onGround() && this.shouldFlop()) {
            // The horizontal kick is random from -0.2 to 0.2 on each axis, the vertical kick is
            // flopHeight, and the facing is random.
            this.setDeltaMovement(this.getDeltaMovement().add((this.random.nextFloat() * 2.0F - 1.0F) * 0.2F, this.flopHeight(), (this.random.nextFloat() * 2.0F - 1.0F) * 0.2F));
            this.setYRot(this.random.nextFloat() * 360.0F);
            this.setOnGround(false);
            // hasImpulse marks the new velocity to be sent to clients.
            this.hasImpulse = true;
        }
    }

    /**
     * Gets the height of a "flop" when beached.
     *
     * @return Vertical velocity applied during a flop
     */
    public float flopHeight() {
        return .5f;
    }

    /**
     * Determines if this creature should exhibit flopping behavior when beached.
     *
     * @return true if the creature should flop when not in water
     */
    public boolean shouldFlop() {
        // Defaults to false, so flopping happens only in subclasses that override this.
        return false;
    }

    /**
     * Main AI tick handler.
     *
     * <p>Applies gravity when off the ground and out of water, marks the creature as
     * swimming once in water, and adjusts vertical movement towards the height of the
     * next path point, with the adjustment rate depending on how far off target it is.</p>
     */
    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.onGround()) {
            // Off the ground with eyes out of water, the animal gains 0.05 downward speed per
            // tick. With eyes in water, goDownInWater only moves dead animals.
            if (!this.isEyeInFluid(FluidTags.WATER)) {
                this.setDeltaMovement(this.getDeltaMovement().add(0.0, -0.05, 0.0));
            } else {
                this.goDownInWater();
            }
        }
        // The flag follows isInWater every tick; it starts false from defineSynchedData, and
        // isSwimming and getJumpPower read it.
        this.entityData.set(SWIMMING, this.isInWater());

        if (this.isInLiquid() || this.isInWater() || this.wasEyeInWater) {
            // Only the 0.0225 lift depends on the collision check. The path-following block below
            // runs either way.
            if (this.checkForCollide())
            this.setDeltaMovement(this.getDeltaMovement().add(0.0, 0.0225, 0.0));
            TravelersPath path = this.getNavigationController().getPath();
            if (path != null && !path.isDone()) {
                Vec3 pathPos = path.getNextEntityPos(this);
                if (this.getNavigation().isStuck()) this.getNavigation().stop();
                double y = this.position().y;
                double difference = pathPos.y - y;
                double distance = Math.abs(difference);
                if (Math.abs(difference) > 0.1) {
                    // The rate grows with distance and caps at 2 blocks. With upLift 0.0135 it
                    // ranges from 0.00675 to 0.027, and a gap of 1 block gives 0.016875.
                    float uplift = (float) Mth.lerp(Math.min(1.0, distance / 2.0), getUpLift() * .5f, getUpLift() * 2.0);
                    if (difference > 0) {
                        this.setDeltaMovement(this.getDeltaMovement().add(0.0, uplift, 0.0));
                    } else {
                        this.setDeltaMovement(this.getDeltaMovement().add(0.0, -uplift, 0.0));
                    }
                }
            }
        }
    }

    /**
     * Gets the base vertical speed used to reach the path height when swimming.
     *
     * @return The base vertical movement force
     */
    protected double getUpLift() {
        // aiStep halves this near the target and doubles it at 2 blocks or more.
        return 0.0135;
    }

    /**
     * Handles movement for the aquatic creature.
     *
     * <p>On the server in water, moves with water friction; otherwise delegates
     * to standard movement.</p>
     *
     * @param pTravelVector The input velocity vector for travel
     */
    @Override
    public void travel(@NotNull Vec3 pTravelVector) {
        if (!this.level().isClientSide && this.isInWater()) {
            this.moveRelative(this.getSpeed(), pTravelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            // Damps velocity to 60% per tick, with no added drift.
            this.setDeltaMovement(this.getDeltaMovement().scale(0.6));
        } else {
            super.travel(pTravelVector);
        }
    }

    /**
     * Determines if this creature can run while in water.
     *
     * @return true for aquatic creatures
     */
    @Override
    protected boolean canRunInWater() {
        return true;
    }

    /**
     * Determines if this creature can be pushed by water currents.
     *
     * <p>Returns true only when the creature is dead.</p>
     *
     * @return true if the creature is dead, false otherwise
     */
    public boolean isPushedByFluid() {
        return isDead();
    }

    /**
     * Defines synchronized entity data values.
     *
     * @param builder The data builder
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SWIMMING, false);
    }

    /**
     * Creates the navigation controller for this aquatic creature.
     *
     * @param level The level the navigator will be used in
     * @return The navigation controller
     */
    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        return new JSAquaticNavigation(this, level, this.allowBreaching());
    }

    /**
     * Determines if this creature can break the water surface.
     *
     * @return true if breaching is allowed
     */
    private boolean allowBreaching() {
        // Always true, so the aquatic navigator is always built with breaching allowed.
        return true;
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
     * <p>For aquatic creatures, this matches the maximum step height.</p>
     *
     * @return The fluid jump threshold in blocks
     */
    public double getFluidJumpThreshold() {
        return this.maxUpStep();
    }

    /**
     * Overrides the default goDownInWater behavior for aquatic creatures.
     *
     * <p>Only sinks when dead; living aquatic creatures keep their position in the water column.</p>
     */
    @Override
    protected void goDownInWater() {
        if (this.isDead()) {
            super.goDownInWater();
        }
    }

    /**
     * Checks if this creature is currently swimming.
     *
     * @return true if the creature is in a swimming state
     */
    @Override
    public boolean isSwimming() {
        return entityData.get(SWIMMING);
    }

    /**
     * Gets the jump power for this creature.
     *
     * <p>Aquatic creatures can only jump while swimming.</p>
     *
     * @return The jump power factor, or 0 when not swimming
     */
    @Override
    protected float getJumpPower() {
        // Depends on the synced SWIMMING flag, not on current contact with water.
        return this.isSwimming() ? super.getJumpPower() : 0.0F;
    }
}

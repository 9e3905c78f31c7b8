/*
 * Adapts an amphibious walker to moving and breathing in water. In water, travel on the server
 * uses its own damped movement with a slight sink. aiStep either lets the animal sink or nudges it
 * vertically toward the next path node. baseTick replaces the usual air handling with a counter
 * that drowns the animal when it stays out of its breathing medium. Subclasses tune this through
 * the protected hooks for sinking, sink rate and air use.
 */
package jp.galtazo.server.animal.entity.obj.bases;

import jp.galtazo.server.animal.entity.obj.nav.JSCrabNavigation;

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
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

public class JSCrablikeAnimal extends JSAnimalBase {

	public JSCrablikeAnimal(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
		// Water and its border add no pathfinding cost; trapdoors get a malus of -1.
		this.setPathfindingMalus(TravelersPathType.WATER, 0.0F);
		this.setPathfindingMalus(TravelersPathType.WATER_BORDER, 0.0F);
		this.setPathfindingMalus(TravelersPathType.TRAPDOOR, -1.0F);
	}

	@Override
	public boolean isAmphibian() {
		return true;
	}

	@Override
	public boolean shouldSleep() {
		// Never sleeps while in water.
		return !this.isInWater() && super.shouldSleep();
	}

	/**
	 * Y must lie between sea level minus 13 and sea level inclusive, with water below and above;
	 * with sea level 63 that allows Y 50 to 63.
	 */
	public static boolean checkSurfaceWaterAnimalSpawnRules(EntityType<? extends Entity> waterAnimalType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		int seaLevel = level.getSeaLevel();
		int minY = seaLevel - 13;
		return pos.getY() >= minY && pos.getY() <= seaLevel && level.getFluidState(pos.below()).is(FluidTags.WATER) && level.getBlockState(pos.above()).is(Blocks.WATER);
	}

	@Override
	public void travel(@NotNull Vec3 travelVector) {
		// Server-side water movement applies full-speed thrust, keeps 60% of motion after moving,
		// then adds a 0.005 downward drift.
		if (!this.level().isClientSide && this.isInWater()) {
			this.moveRelative(this.getSpeed(), travelVector);
			this.move(MoverType.SELF, this.getDeltaMovement());
			this.setDeltaMovement(this.getDeltaMovement().scale(0.6D));
			this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.005D, 0.0D));
		} else {
			super.travel(travelVector);
		}
	}

	@Override
	public void baseTick() {
		// Air is read before super.baseTick so handleAirSupply works from the previous value and
		// overrides whatever the superclass changed this tick.
		int airSupply = this.getAirSupply();
		super.baseTick();
		if (this.usesAir()) {
			this.handleAirSupply(airSupply);
		}
	}

	protected void handleAirSupply(int airSupply) {
		// With the default invertAir false, air drops one per tick out of water and resets to 300
		// in water or a bubble column; returning true reverses that.
		if (this.isAlive() && this.invertAir() == this.isInWaterOrBubble()) {
			this.setAirSupply(airSupply - 1);
			// From 300, damage first comes after 320 ticks, then every 20 ticks as the counter
			// runs from 0 to -20 again.
			if (this.getAirSupply() == -20) {
				this.setAirSupply(0);
				this.hurt(this.damageSources().drown(), 2.0F);
			}
		} else {
			this.setAirSupply(300);
		}
	}

	@Override
	public int getAirSupply() {
		// Animals that don't use air always report full air.
		return this.usesAir() ? super.getAirSupply() : this.getMaxAirSupply();
	}

	protected float getWaterSlowDown() {
		return 0.1F;
	}

	public double getFluidJumpThreshold() {
		return this.maxUpStep();
	}

	@Override
	protected TravelersPathNavigation createNavigationController(Level level) {
		return new JSCrabNavigation(this, level);
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (this.isInWater()) {
			// Active vertical steering needs a subclass that doesn't sink to the bottom, a living
			// animal, and stalking or eyes under water. Otherwise an animal off the ground sinks
			// by getSinkRate each tick.
			if (!this.sinkToBottom() && !this.isDead() && (this.isStalking() || this.isEyeInFluid(FluidTags.WATER))) {
				if (!this.level().isClientSide) {
					TravelersPathNavigation navigator = this.getNavigationController();
					TravelersPath path = navigator.getPath();
					if (!this.onGround() && (this.isInLiquid() || this.isInWater() || this.wasEyeInWater) && path != null && !path.isDone()) {
						Vec3 pathPos = path.getNextEntityPos(this);
						// A stuck navigator is stopped, but the nudge toward the node already read
						// still applies this tick.
						if (navigator.isStuck()) {
							navigator.stop();
						}
						double y = this.position().y;
						double difference = pathPos.y - y;
						// Gaps under 0.1 are ignored and gaps over 2 blocks use double the rate:
						// at the default 0.05, a node 3 blocks up adds 0.1 per tick, and 1 block
						// up adds 0.05.
						if (Math.abs(difference) > 0.1D) {
							if (difference > 0) {
								this.setDeltaMovement(this.getDeltaMovement().add(0, difference > 2.0D ? this.getSinkRate() * 2.0D : this.getSinkRate(), 0));
							} else {
								this.setDeltaMovement(this.getDeltaMovement().add(0, difference < -2.0D ? -this.getSinkRate() * 2.0D : -this.getSinkRate(), 0));
							}
						}
					}
				}
			} else if (!this.onGround()) {
				this.setDeltaMovement(this.getDeltaMovement().add(0, -(this.getSinkRate()), 0));
			}
		}

	}

	protected double getSinkRate() {
		return 0.05F;
	}

	/**
	 * Defaults to true, so the base class never steers vertically in water and only sinks.
	 */
	protected boolean sinkToBottom() {
		return true;
	}

	protected boolean usesAir() {
		return true;
	}

	protected boolean invertAir() {
		return false;
	}

	public boolean checkSpawnObstruction(LevelReader level) {
		return level.isUnobstructed(this);
	}

	/**
	 * Water currents do not push this animal.
	 */
	public boolean isPushedByFluid() {
		return false;
	}
}

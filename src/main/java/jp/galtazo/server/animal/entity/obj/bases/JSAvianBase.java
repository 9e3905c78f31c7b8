/*
 * Lets a land animal switch between walking and flying. Each server tick it works from synced
 * flags, a stamina value and two cooldowns. aiStep decides when to take off or land, and setFlying
 * is the only place FLYING changes: it swaps the move control and navigator between ground and
 * flying variants and adjusts motion. While flying, travel replaces normal physics with capped,
 * damped movement, and handleFlying sets the flap/glide flags and steers around blocks when no
 * path is active. Flight mode, the landing wish and stamina are saved and restored.
 */
package jp.galtazo.server.animal.entity.obj.bases;

import jp.galtazo.server.animal.entity.obj.nav.JSFlyingNavigation;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.animal.entity.obj.other.JSLookControl;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.pathingsystem.control.TravelersFlyingMoveControl;
import travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class JSAvianBase extends JSAnimalBase {

	/**
	 * FLYING is only written by setFlying. WANTS_TO_LAND is a landing request raised by
	 * handleStamina, handleFlying or aiStep; tryLanding carries it out.
	 */
	public static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.defineId(JSAvianBase.class, EntityDataSerializers.BOOLEAN);
	public static final EntityDataAccessor<Boolean> DIVING = SynchedEntityData.defineId(JSAvianBase.class, EntityDataSerializers.BOOLEAN);
	public static final EntityDataAccessor<Boolean> WANTS_TO_LAND = SynchedEntityData.defineId(JSAvianBase.class, EntityDataSerializers.BOOLEAN);

	/**
	 * Each flying tick, handleFlying sets one of these true and the other false; landing does not
	 * reset them.
	 */
	public static final EntityDataAccessor<Boolean> FLAPPING = SynchedEntityData.defineId(JSAvianBase.class, EntityDataSerializers.BOOLEAN);
	public static final EntityDataAccessor<Boolean> GLIDING  = SynchedEntityData.defineId(JSAvianBase.class, EntityDataSerializers.BOOLEAN);

	/**
	 * Built on first request by the getters, so createNavigationController, setFlying and callers
	 * all share one instance of each.
	 */
	private JSFlyingNavigation flyingPathNavigation;
	private JSGroundNavigation groundPathNavigation;
	/**
	 * Both controls are built once in the constructor; setFlying switches moveController between
	 * them.
	 */
	protected final TravelersFlyingMoveControl flyingMoveControl;
	protected final TravelersMoveControl animalMoveControl;

	/**
	 * Stamina stays within 0..1. At the default rates a full bar drains in about 667 flying ticks
	 * (1 / 0.0015) and refills from empty in 400 grounded ticks (1 / 0.0025).
	 */
	protected float stamina = 1.0f;
	protected float staminaDrainRate = 0.0015f;
	protected float staminaRegenRate = 0.0025f;

	/**
	 * Tick counters decremented in aiStep. Takeoff is blocked 60 ticks after any takeoff or
	 * landing; landing is blocked 40 ticks after the previous landing.
	 */
	private int takeoffCooldown = 0;
	private int landingCooldown = 0;
	private boolean locked;

	public JSAvianBase(EntityType<? extends PathfinderMob> entityType, Level world) {
		super(entityType, world);
		animalMoveControl = new TravelersMoveControl(this, getAnimal());
		// hoversInPlace is a virtual call made during construction, so an override must not rely
		// on the subclass's own fields being initialised yet.
		flyingMoveControl = new TravelersFlyingMoveControl(this, getAnimal(), this.hoversInPlace());
		this.moveController = animalMoveControl;
		lookControl = new JSLookControl(this);
		jumpControl = new FlyingJumpControl(this);
	}

	public JSFlyingNavigation getFlyingPathNavigation() {
		if (flyingPathNavigation == null) {
			flyingPathNavigation = new JSFlyingNavigation(this, level());
		}
		return flyingPathNavigation;
	}

	public JSGroundNavigation getGroundPathNavigation() {
		if (groundPathNavigation == null) {
			groundPathNavigation = new JSGroundNavigation(this, level());
		}
		return groundPathNavigation;
	}

	@Override
	protected TravelersPathNavigation createNavigationController(Level level) {
		// The entity starts in ground mode; setFlying replaces this navigator when it takes off.
		return this.getGroundPathNavigation();
	}


	//******************* DATA SYNCHRONIZER METHODS *******************\\

	@Override
	protected void defineSynchedData(@NotNull SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(FLYING, false);
		builder.define(DIVING, false);
		// The landing wish starts true; the first setFlying(true) clears it.
		builder.define(WANTS_TO_LAND, true);

		builder.define(FLAPPING, false);
		builder.define(GLIDING, false);
	}

	public boolean isFlying() {
		return entityData.get(FLYING);
	}

	public boolean wantsToLand() {
		return entityData.get(WANTS_TO_LAND);
	}

	public boolean isDiving() {
		return entityData.get(DIVING);
	}

	public void setDiving(boolean diving) {
		entityData.set(DIVING, diving);
	}

	@Override
	public void travel(@NotNull Vec3 travelVector) {
		// Flying movement runs only where this instance controls the entity; elsewhere nothing
		// moves in this method while flying.
		if (isFlying()) {
			if (this.isControlledByLocalInstance()) {
				if (this.isInLava()) {
					// In lava, thrust is fixed at 0.02 instead of the flying speed.
					this.moveRelative(0.02F, travelVector);
				} else {
					float speed = this.getSpeed();
					this.moveRelative(speed, travelVector);
				}

				Vec3 dm = this.getDeltaMovement();
				// Speed is capped at 0.6 blocks per tick with direction kept: a delta of (0.8, 0,
				// 0.6), length 1.0, becomes (0.48, 0, 0.36).
				double maxPerTick = 0.6;
				double maxSqr = maxPerTick * maxPerTick;
				if (dm.lengthSqr() > maxSqr) {
					this.setDeltaMovement(dm.normalize().scale(maxPerTick));
				}

				this.move(MoverType.SELF, this.getDeltaMovement());
				if (this.isInLava()) {
					this.setDeltaMovement(this.getDeltaMovement().scale(0.5D));
				} else {
					// Air drag keeps 91% of horizontal and 95% of vertical speed each tick; no
					// gravity is added here.
					this.setDeltaMovement(this.getDeltaMovement().multiply(0.91F, 0.95F, 0.91F));
				}
			}
		} else {
			super.travel(travelVector);
		}
	}

	@Override
	public float getSpeed() {
		// In flight the speed is the base FLYING_SPEED attribute value, so attribute modifiers
		// don't affect it.
		return isFlying() ? (float) getAttributes().getBaseValue(Attributes.FLYING_SPEED) : super.getSpeed();
	}

	@Override
	protected void checkFallDamage(double y, boolean onGround, @NotNull BlockState state, @NotNull BlockPos pos) {
		if (!isFlying()) {
			super.checkFallDamage(y, onGround, state, pos);
		}
	}

	@Override
	public boolean onClimbable() {
		return super.onClimbable() && !isFlying();
	}

	@Override
	public void jumpFromGround() {
		// Jumps are ignored in flight so a pending jump can't push the bird upward.
		if (!isFlying()) {
			super.jumpFromGround();
		}
	}

	@Override
	public void setJumping(boolean jumping) {
		if (!isFlying()) {
			super.setJumping(jumping);
		}
	}

	/**
	 * Subclasses returning true get no gravity and hold altitude in handleFlying instead of
	 * drifting down or gliding.
	 */
	protected boolean hoversInPlace() {
		return false;
	}

	@Override
	public void aiStep() {
		// Cooldowns count down before the client check, so they tick on both sides even though the
		// decisions below run only on the server.
		if (takeoffCooldown > 0) takeoffCooldown--;
		if (landingCooldown > 0) landingCooldown--;

		super.aiStep();

		if (level().isClientSide) {
			return;
		}

		// Reapplied every tick, so any setNoGravity made elsewhere is overwritten.
		setNoGravity(hoversInPlace());
		handleStamina();

		// A dead bird still in the air gets an extra 0.075 downward per tick so it drops.
		if (isDead() && !onGround()) {
			setDeltaMovement(getDeltaMovement().add(0, -0.075, 0));
		} else if (isSleeping() || isResting()) {
			if (!onGround() && isFlying()) {
				entityData.set(WANTS_TO_LAND, true);
			} else if (isFlying() && onGround()) {
				setFlying(false);
			}
		} else if (!disableFlyTransitions() && !getModules().getMetabolismModule().isThirsty() && !locked) {
			// Falling faster than 0.5 per tick, or being in water, starts flight as a recovery.
			if ((getDeltaMovement().y < -0.5 && !isFlying()) || isInWater()) {
				setFlying(true);
			}
			if (isFlying()) {
				handleFlying();
				tryLanding();
			} else {
				tryTakeoff();
			}
		} else {
			if (!isFlying()) setFlying(true);
		}
	}

	@Override
	public boolean isResting() {
		// While flying these report false, so airborne birds are never treated as resting or
		// sleeping.
		return isFlying() ? false : super.isResting();
	}

	@Override
	public boolean isSleeping() {
		return isFlying() ? false : super.isSleeping();
	}

	/**
	 * Drain and regen are per server tick. A bird that isn't flying but has no ground or solid
	 * block below neither drains nor regains stamina. Running out only raises the landing wish;
	 * the switch itself waits for tryLanding.
	 */
	private void handleStamina() {
		if (isFlying()) {
			stamina = Math.max(0, stamina - staminaDrainRate);
			if (stamina <= 0) {
				entityData.set(WANTS_TO_LAND, true);
			}
		} else {
			if (onGround() || hasSolidBelow()) {
				stamina = Math.min(1.0f, stamina + staminaRegenRate);
			}
		}
	}

	private int avoidCooldown = 0;
	private Vec3 avoidDir = Vec3.ZERO;

	private void handleFlying() {
		Vec3 motion = getDeltaMovement();

		// Vertical motion above -0.06 per tick counts as climbing or level and shows flapping;
		// anything steeper shows gliding.
		boolean goingUpOrFlat = motion.y > -0.06f;
		if (goingUpOrFlat) {
			setFlapping(true);
			setGliding(false);
		} else {
			setFlapping(false);
			setGliding(true);
		}

		// Free-flight steering applies only while the navigator has no active path.
		if (getNavigationController().isDone()) {
			// A descending, non-hovering bird out of water glides forward at flying speed and
			// sinks 0.1 per tick.
			if (motion.y < 0.0 && !isInWater() && !hoversInPlace()) {
				Vec3 forward = getLookAngle().normalize().scale(getSpeed());
				// The comparison uses the value before the decrement, so after setting 6 the next
				// probe runs on the seventh following call, and after setting 3 on the fourth.
				if (avoidCooldown-- <= 0) {
					// The probe reaches twice the flying speed, but at least 0.6 blocks: a speed
					// of 0.4 probes 0.8 blocks ahead.
					double probeDist = Math.max(0.6, getSpeed() * 2.0);
					Vec3 start = position();
					Vec3 end = start.add(getLookAngle().normalize().scale(probeDist));
					HitResult hit = level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
					if (hit.getType() == HitResult.Type.BLOCK) {
						float sign = random.nextBoolean() ? 1.0f : -1.0f;
						// On a hit, turn the heading 65 degrees about the vertical axis to a
						// randomly chosen side.
						avoidDir = getLookAngle().normalize().yRot((float) Math.toRadians(65.0) * sign);
						avoidCooldown = 6;
					} else {
						avoidDir = Vec3.ZERO;
						avoidCooldown = 3;
					}
				}
				// The reference check works because avoidDir only ever holds Vec3.ZERO itself or a
				// freshly rotated vector.
				if (avoidDir != Vec3.ZERO) {
					double steer = 0.35;
					// Blends 65% of the heading with 35% of the avoidance direction, then rescales
					// to flying speed.
					forward = forward.normalize().scale(1.0 - steer).add(avoidDir.scale(steer)).normalize().scale(getSpeed());
				}
				setDeltaMovement(forward.add(0.0, -0.1, 0.0));
			} else if (!hoversInPlace()) {
				// Rising or level non-hovering birds, and those in water, sink slowly by 0.005 per
				// tick.
				setDeltaMovement(motion.add(0.0, -0.005, 0.0));
			} else {
				// Hovering birds get a fixed 0.01 upward speed instead of drifting.
				setDeltaMovement(new Vec3(motion.x, 0.01, motion.z));
			}
		}

		// Below half stamina there is a 1% chance per tick to start wanting to land, before
		// exhaustion forces it.
		if (!wantsToLand() && stamina < 0.5f && random.nextFloat() < 0.01f) {
			entityData.set(WANTS_TO_LAND, true);
		}
	}


	public boolean isFlapping() { return entityData.get(FLAPPING); }
	public boolean isGliding()  { return entityData.get(GLIDING); }
	public void setFlapping(boolean val) { entityData.set(FLAPPING, val); }
	public void setGliding(boolean val)  { entityData.set(GLIDING, val); }

	private void tryLanding() {
		if (landingCooldown > 0) return;

		// A landing needs the landing wish plus ground or a solid block below.
		if ((onGround() || hasSolidBelow()) && wantsToLand()) {
			setFlying(false);
			landingCooldown = 40;
		}
	}

	private void tryTakeoff() {
		if (takeoffCooldown > 0) return;

		// Takeoff needs stamina above 0.95 and then has a 2% chance per tick, roughly once per 50
		// eligible ticks.
		if (stamina > 0.95f && random.nextFloat() < 0.02f) {
			setFlying(true);
			takeoffCooldown = 60;
		}
	}

	public void setFlying(boolean flying) {
		// Does nothing when already in the requested mode, so repeated calls and save loading
		// don't reset motion or cooldowns.
		if (isFlying() == flying) return;

		entityData.set(FLYING, flying);
		entityData.set(WANTS_TO_LAND, !flying);

		if (flying) {
			this.moveController = flyingMoveControl;
			// The ground navigator is stopped and unfrozen before it is replaced, so it has no
			// stale path when the bird lands.
			if (getNavigationController() == getGroundPathNavigation()) {
				getGroundPathNavigation().stop();
				getGroundPathNavigation().setFrozen(false);
			}
			this.navigationController = getFlyingPathNavigation();

			// Leaving water halves speed and adds a 0.1 upward push; otherwise vertical speed is
			// zeroed so flight starts level.
			if (isInWater()) {
				Vec3 movement = getDeltaMovement().scale(0.5);
				setDeltaMovement(movement.add(0, 0.1, 0));
			} else {
				Vec3 mv = getDeltaMovement();
				setDeltaMovement(new Vec3(mv.x, 0.0, mv.z));
			}
		} else {
			this.moveController = animalMoveControl;
			this.navigationController = getGroundPathNavigation();
			getFlyingPathNavigation().stop();

			// Landing stops all motion and blocks takeoff for 60 ticks.
			setDeltaMovement(Vec3.ZERO);
			takeoffCooldown = 60;
		}
	}

	@Override
	public void addAdditionalSaveData(@NotNull CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("js.isFlying", isFlying());
		tag.putBoolean("js.isLanding", wantsToLand());
		tag.putFloat("js.stamina", stamina);
	}

	@Override
	public void readAdditionalSaveData(@NotNull CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		boolean flying = tag.getBoolean("js.isFlying");
		// The stored wish is set first. setFlying overwrites it only if the loaded mode differs
		// from the current one, so loading a flying bird into a new non-flying entity clears the
		// stored wish.
		entityData.set(WANTS_TO_LAND, tag.getBoolean("js.isLanding"));
		// Stamina keeps its current value when the tag has no entry.
		if (tag.contains("js.stamina")) {
			stamina = tag.getFloat("js.stamina");
		}
		setFlying(flying);
	}

	/**
	 * Queues jump requests and passes them to the mob only while grounded. In flight it clears
	 * both flags only if the mob is already jumping, so a request made in the air can carry over
	 * until landing.
	 */
	private static class FlyingJumpControl extends JumpControl {

		private final JSAvianBase base;

		public FlyingJumpControl(JSAvianBase mob) {
			super(mob);
			this.base = mob;
		}

		@Override
		public void jump() {
			this.jump = true;
		}

		@Override
		public void tick() {
			if (base.isFlying()) {
				if (base.jumping) {
					base.setJumping(false);
					this.jump = false;
				}
			} else {
				base.setJumping(jump);
				this.jump = false;
			}
		}
	}

	/**
	 * Subclasses returning true turn off automatic takeoff and landing, which makes aiStep force
	 * flight every tick.
	 */
	public boolean disableFlyTransitions() {
		return false;
	}

	public int getDistanceOfGround() {
		return -1;
	}

    /**
     * While locked, aiStep skips automatic transitions and forces flight.
     */
    public void lock() {
		this.locked = true;
    }

	public void unlock() {
		this.locked = false;
	}
}

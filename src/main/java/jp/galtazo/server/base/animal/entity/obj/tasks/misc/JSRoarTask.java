/*
 * Plays one of the given sound-animation definitions as a roar while the animal stands still.
 * onStart picks a definition, sets the counters, can make smaller nearby animals flee, freezes
 * movement and rotation, then runs the first tick. tick counts roarLength down, plays the sound at
 * a set point, sends a single camera shake and resends the animation. onStop sets a cooldown that
 * shouldRun counts down.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks.misc;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition;
import travelers.server.packet.obj.TravelersShakeCamera;
import travelers.util.helper.TravelersPacketDistributor;

public class JSRoarTask extends JSTaskBase {

    /**
     * Ticks of roar left. The task keeps running while this is non-zero.
     */
    private int roarLength = 0;
    private final TravelersSoundAnimationDefinition[] defs;
    private TravelersSoundAnimationDefinition roar;
    /**
     * The roarLength value at which the sound plays, equal to length minus offset. With length 60
     * and offset 15, the sound plays when roarLength drops to 45.
     */
    private int roarTickOffset = 0;
    /**
     * Index of the previous roar, kept so the same one is not picked twice in a row.
     */
    private int lastIndex = -1;
    /**
     * Decremented only inside shouldRun, so it counts shouldRun calls rather than ticks.
     */
    private int roarCooldown = 0;
    /**
     * Limits each roar to one camera shake. onStop resets it.
     */
    private boolean hasEnteredShake;
    private boolean scaresNearby;

    public JSRoarTask(JSAnimalBase baseAnimal, TravelersSoundAnimationDefinition... definitions) {
        super(baseAnimal);
        this.defs = definitions;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public JSRoarTask scareNearby() {
        this.scaresNearby = true;
        return this;
    }

    public boolean shouldRun() {
        if (this.roarCooldown > 0) {
            this.roarCooldown--;
            return false;
        }
        if (animal.isDead()) return false;
        if (animal.isInWaterOrBubble() && !animal.onGround()) return false;
        if (animal.isSleeping()) return false;
        if (animal.getTarget() != null) return false;
        if (animal.isSleeping()) return false;
        if (animal.isResting()) return false;
        // Followers skip the 8% roll and roar whenever they are within their restriction and idle.
        if (animal.getModules().getHerdModule().isFollower()) {
            return animal.isWithinRestriction() && animal.getNavigationController().isDone();
        }
        return animal.getNavigationController().isDone() && random.nextDouble() < 0.08F;
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isDead()) return false;
        if (animal.isSleeping()) return false;
        if (animal.isInWaterOrBubble()) return false;
        if (animal.isResting()) return false;
        return roarLength != 0;
    }

    public boolean requiresUpdateEveryTick() {
        if (animal.isDead()) return false;
        if (animal.isSleeping()) return false;
        return roarLength > 0;
    }

    public void onStart() {
        int index;
        // Needs at least one definition. With one, the loop exits after a single draw; with more,
        // it draws again until the index differs from the last one.
        do {
            index = random.nextInt(defs.length);
        } while (index == lastIndex && defs.length > 1);
        lastIndex = index;

        TravelersSoundAnimationDefinition soundAnimDef = defs[index];
        roarTickOffset = soundAnimDef.length() - soundAnimDef.offset();
        roarLength = soundAnimDef.length();
        roar = soundAnimDef;
        // An offset of 0 plays the sound here. The tick below has already decremented roarLength,
        // so it no longer matches.
        if (roarTickOffset == roarLength) {
            animal.playSound(soundAnimDef.event(), 6.0F, 1.0F);
        }
        if (scaresNearby) {
            // Every animal within 30 blocks whose height plus width is smaller than the roarer's
            // gets it as a flee target. The roarer fails its own test.
            for (JSAnimalBase animalBase : animal.level().getEntitiesOfClass(JSAnimalBase.class, animal.getBoundingBox().inflate(30), (e) -> e.getBbHeight() + e.getBbWidth() < animal.getBbHeight() + animal.getBbWidth())) {
                animalBase.setFleeTarget(animal);
            }
        }
        animal.setDeltaMovement(Vec3.ZERO);
        animal.getNavigationController().stop();
        animal.getNavigationController().setFrozen(true);
        // Lines body and head up with the yaw and sets the previous-tick values too, so no turn is
        // interpolated.
        animal.yBodyRot = animal.getYRot();
        animal.yHeadRot = animal.getYRot();
        animal.yRotO = animal.getYRot();
        animal.yBodyRotO = animal.yBodyRot;
        animal.yHeadRotO = animal.yHeadRot;
        if (animal.getLookControl() instanceof LookControl look) {
            // Aiming the look at its own eye position keeps the head from turning toward anything.
            look.setLookAt(animal.getX(), animal.getEyeY(), animal.getZ());
        }
        // Running a tick here means roarLength is already one lower when the first scheduled tick
        // arrives.
        tick();
    }

    public void tick() {
        roarLength--;
        if (roarTickOffset == roarLength) {
            animal.level().playSound(null, animal.blockPosition(), roar.event(), SoundSource.HOSTILE, 2.0F, 1.0F);
        }
        // Fires once secondaryOffset ticks have passed. With length 60 and secondaryOffset 20, it
        // fires when roarLength falls to 39. The shake lasts the remaining roarLength at 0.7 of
        // the animal's amount and distance.
        if (animal.canShake() && (!hasEnteredShake && roar.length() - roar.secondaryOffset() > roarLength)) {
            TravelersPacketDistributor.sendToPlayersTrackingEntity(animal, new TravelersShakeCamera(false, animal.shakeAmount() * 0.7F, roarLength, animal.shakeDistance() * 0.7F, animal.position().toVector3f()));
            hasEnteredShake = true;
        }
        animal.freezeAnimator();
        if (roar != null && roarLength > 0) {
            roar.def().sendForEntity(animal);
        }
    }

    public void onStop() {
        // Blocks a new roar for the next 26 shouldRun calls.
        roarCooldown = 26;
        roar = null;
        roarLength = 0;
        hasEnteredShake = false;
        animal.getNavigationController().setFrozen(false);
    }
}

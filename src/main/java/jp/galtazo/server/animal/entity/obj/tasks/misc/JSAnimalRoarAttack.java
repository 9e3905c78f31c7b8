/*
 * Gives the herd combat-follow behaviour an optional roar. When the animal first turns aggressive
 * it may stand frozen while the roar animation, sound and camera shake play out over a tick
 * countdown, then it falls back to the inherited attack ticks. switchState sets the countdown
 * fields that tickAggresive uses up, and being hurt by a mob ends the roar at once.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition;
import travelers.server.packet.obj.TravelersShakeCamera;
import travelers.util.helper.TravelersPacketDistributor;

public class JSAnimalRoarAttack extends JSHerdCombatFollowTask {
    private final TravelersSoundAnimationDefinition soundAnimDef;
    private boolean isRoaring;
    private int roarTickOffset = 0;
    private int roarLength = 0;
    private boolean hasEnteredShake;
    private boolean scaresNearby;

    public JSAnimalRoarAttack(JSAnimalBase baseAnimal, TravelersSoundAnimationDefinition roarAnim, boolean scaresNearby) {
        super(baseAnimal);
        this.soundAnimDef = roarAnim;
        this.scaresNearby = scaresNearby;
    }

    @Override
    protected void switchState(State state, State newState) {
        super.switchState(state, newState);
        // Only a switch into AGGRESSIVE by a non-aggressive animal can start a roar, and
        // setAggressive(true) below stops later switches from rolling again. Half of these roar,
        // and a non-aquatic animal in water never does.
        if (newState == State.AGGRESSIVE && !animal.isAggressive()) {
            isRoaring = random.nextBoolean();
            if (animal.isInWater() && !(animal instanceof JSAquaticBase)) {
                isRoaring = false;
            }
            if (isRoaring) {
                if (!isTargetRunningAway(animal.getTarget()) && animal.getLastHurtByMob() == null) {
                    // roarLength counts down from the animation length and the sound fires when it
                    // equals roarTickOffset, so it starts offset ticks in: with length 40 and
                    // offset 10 it plays when roarLength reaches 30. With offset 0 the two already
                    // match and it plays here, louder.
                    roarTickOffset = soundAnimDef.length() - soundAnimDef.offset();
                    roarLength = soundAnimDef.length();
                    hasEnteredShake = false;
                    if (roarTickOffset == roarLength) {
                        animal.playSound(soundAnimDef.event(), 6, 1);
                        scareNearby();
                    }
                    // Stops all motion and pathing and copies the yaw into every body and head
                    // rotation field so the animal holds still while roaring.
                    animal.setDeltaMovement(Vec3.ZERO);
                    animal.getNavigationController().stop();
                    animal.getNavigationController().setFrozen(true);
                    animal.yBodyRot = animal.getYRot();
                    animal.yHeadRot = animal.getYRot();
                    animal.yRotO = animal.getYRot();
                    animal.yBodyRotO = animal.yBodyRot;
                    animal.yHeadRotO = animal.yHeadRot;
                }
            }
            animal.setAggressive(true);
        }
    }

    private void scareNearby() {
        if (scaresNearby) {
            // Targets animals within 30 blocks whose height plus width is smaller than this
            // animal's; the strict comparison also leaves this animal out.
            for (JSAnimalBase animalBase : animal.level().getEntitiesOfClass(JSAnimalBase.class, animal.getBoundingBox().inflate(30), e -> e.getBbHeight() + e.getBbWidth() < animal.getBbHeight() + animal.getBbWidth())) {
                animalBase.setFleeTarget(animal);
            }
        }
    }

    @Override
    protected void tickAggresive(LivingEntity target) {
        if (isRoaring && animal.getLastHurtByMob() == null) {
            roarLength--;
            if (roarTickOffset == roarLength) {
                animal.level().playSound(null, animal.blockPosition(), soundAnimDef.event(), SoundSource.HOSTILE, 2f, 1);
                scareNearby();
            }
            if (animal.canShake() && !hasEnteredShake) {
                // Fires once, on the first tick after more than secondaryOffset ticks have passed:
                // with length 40 and offset 15 that is at roarLength 24, which also becomes the
                // shake duration.
                if (soundAnimDef.length() - soundAnimDef.secondaryOffset() > roarLength) {
                    TravelersPacketDistributor.sendToPlayersTrackingEntity(animal, new TravelersShakeCamera(false, 0.7f * animal.shakeAmount(), roarLength, animal.shakeDistance() * 0.7f, animal.position().toVector3f()));
                    hasEnteredShake = true;
                }
            }
            animal.freezeAnimator();
            if (soundAnimDef != null && roarLength > 0) {
                soundAnimDef.def().sendForEntity(animal);
            }
            if (roarLength <= 0) {
                isRoaring = false;
                animal.getNavigationController().setFrozen(false);
            }
        } else {
            if (isRoaring) {
                isRoaring = false;
                animal.getNavigationController().setFrozen(false);
            }
            super.tickAggresive(target);
        }
    }
}

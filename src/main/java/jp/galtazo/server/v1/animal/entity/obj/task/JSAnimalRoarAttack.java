/*
 * Herd combat-follow task that may open with a roar when the animal first turns aggressive. A coin
 * flip chooses the roar, which is skipped for a non-aquatic animal in water, a target running
 * away, or an animal with a last attacker. While roaring, navigation and rotation are frozen and
 * roarLength counts down once per aggressive tick. The sound plays at the defined offset, one
 * camera shake is sent, and the animation is resent. When the count ends or the animal has been
 * hurt, navigation unfreezes and the base chase logic runs.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition;
import travelers.server.packet.obj.TravelersShakeCamera;
import travelers.util.helper.TravelersPacketDistributor;

public class JSAnimalRoarAttack extends JSHerdCombatFollowTask {

    private final TravelersSoundAnimationDefinition soundAnimDef;
    private boolean isRoaring;
    /**
     * The sound fires when the countdown equals roarTickOffset: with length 87 and offset 10,
     * roarTickOffset is 77, reached on the tenth aggressive tick.
     */
    private int roarTickOffset = 0, roarLength = 0;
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
        // Only a switch into AGGRESSIVE while the animal is not yet flagged aggressive can start a
        // roar, so later switches do not replay it.
        if (newState == State.AGGRESSIVE && !this.animal.isAggressive()) {
            this.isRoaring = random.nextBoolean();
            if (this.animal.isInWater() && !(this.animal instanceof JSAquaticBase)) this.isRoaring = false;
            if (this.isRoaring && !this.isTargetRunningAway(this.animal.getTarget()) && this.animal.getLastHurtByMob() == null) {
                this.roarTickOffset = this.soundAnimDef.length() - this.soundAnimDef.offset();
                this.roarLength = this.soundAnimDef.length();
                this.hasEnteredShake = false;
                // With offset 0 the two values are equal before any tick, and the tick decrements
                // before it compares, so the sound must play here or it would never play.
                if (this.roarTickOffset == this.roarLength) {
                    this.animal.playSound(this.soundAnimDef.event(), 6f, 1);
                    this.scareNearby();
                }
                // Zeroing motion and copying the current yaw into every rotation and its previous
                // value keeps the body and head from turning or interpolating during the roar.
                this.animal.setDeltaMovement(Vec3.ZERO);
                this.animal.getNavigationController().stop();
                this.animal.getNavigationController().setFrozen(true);
                this.animal.yBodyRot = this.animal.getYRot();
                this.animal.yHeadRot = this.animal.getYRot();
                this.animal.yRotO = this.animal.getYRot();
                this.animal.yBodyRotO = this.animal.yBodyRot;
                this.animal.yHeadRotO = this.animal.yHeadRot;
            }
            this.animal.setAggressive(true);
        }
    }

    private void scareNearby() {
        if (this.scaresNearby) {
            // Only animals within 30 of this animal's box whose height plus width is below its own
            // are told to flee from it.
            for (JSAnimalBase animalBase : this.animal.level().getEntitiesOfClass(JSAnimalBase.class, this.animal.getBoundingBox().inflate(30), e -> e.getBbHeight() + e.getBbWidth() < this.animal.getBbHeight() + this.animal.getBbWidth())) {
                animalBase.setFleeTarget(this.animal);
            }
        }
    }

    @Override
    protected void tickAggresive(LivingEntity target) {
        if (this.isRoaring && this.animal.getLastHurtByMob() == null) {
            this.roarLength--;
            if (this.roarTickOffset == this.roarLength) {
                this.animal.level().playSound(null, this.animal.blockPosition(), this.soundAnimDef.event(), SoundSource.HOSTILE, 2f, 1f);
                this.scareNearby();
            }
            if (this.animal.canShake() && !this.hasEnteredShake) {
                // The shake is sent once roarLength falls below length minus secondaryOffset: with
                // length 87 and secondary offset 30, that happens when roarLength reaches 56.
                if (this.soundAnimDef.length() - this.soundAnimDef.secondaryOffset() > this.roarLength) {
                    TravelersPacketDistributor.sendToPlayersTrackingEntity(this.animal, new TravelersShakeCamera(false, this.animal.shakeAmount() * 0.7f, this.roarLength, this.animal.shakeDistance() * 0.7f, this.animal.position().toVector3f()));
                    this.hasEnteredShake = true;
                }
            }
            this.animal.freezeAnimator();
            if (this.soundAnimDef != null && this.roarLength > 0) {
                // The animation definition is resent on every roar tick while the countdown is
                // still positive.
                this.soundAnimDef.def().sendForEntity(this.animal);
            }
            if (this.roarLength <= 0) {
                this.isRoaring = false;
                this.animal.getNavigationController().setFrozen(false);
            }
        } else {
            if (this.isRoaring) {
                // A hit during the roar ends it early; navigation must be unfrozen here or the
                // animal would stay unable to move.
                this.isRoaring = false;
                this.animal.getNavigationController().setFrozen(false);
            }
            super.tickAggresive(target);
        }
    }
}

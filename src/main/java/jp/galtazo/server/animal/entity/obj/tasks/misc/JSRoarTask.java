/*
 * Plays a roar from one of the given sound-animation definitions. shouldRun decides when to start,
 * and onStart picks a definition, freezes the animal in place and can scare smaller animals. Each
 * tick counts roarLength down by one, plays the sound at its offset, sends a camera shake once and
 * resends the animation. canContinueRunning ends the task when roarLength reaches zero, and onStop
 * starts a cooldown and unfreezes navigation. tick relies on onStart having set roar and
 * roarLength.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition;
import travelers.server.packet.obj.TravelersShakeCamera;
import travelers.util.helper.TravelersPacketDistributor;

public class JSRoarTask extends JSTaskBase {

    /**
     * Ticks left in the current roar, counting down from the chosen definition's length to zero.
     */
    private int roarLength = 0;
    private final TravelersSoundAnimationDefinition[] defs;
    private TravelersSoundAnimationDefinition roar;
    /**
     * The roarLength value at which the sound plays, equal to length minus offset.
     */
    private int roarTickOffset = 0;
    /**
     * Index of the previous roar, kept so the next pick differs when more than one definition
     * exists.
     */
    private int lastIndex = -1;
    /**
     * Counted down once per shouldRun call, not per tick, so it blocks 26 calls after a roar.
     */
    private int roarCooldown = 0;
    private boolean hasEnteredShake;
    private boolean scaresNearby;

    public JSRoarTask(JSAnimalBase baseAnimal, TravelersSoundAnimationDefinition... definitions) {
        super(baseAnimal);
        this.defs = definitions;
    }

    public JSRoarTask scareNearby() {
        this.scaresNearby = true;
        return this;
    }

    @Override
    public boolean shouldRun() {
        if(animal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY) return false;
        if (roarCooldown > 0) {
            roarCooldown--;
            return false;
        }
        if (animal.isDead() || (animal.isInWaterOrBubble() && !animal.onGround()) || animal.isSleeping() || animal.getTarget() != null || animal.isSleeping() || animal.isResting()) {
            return false;
        }
        // Herd followers skip the 8% roll and roar whenever they are inside their restriction and
        // idle.
        if (animal.getModules().getHerdModule().isFollower()) {
            return animal.isWithinRestriction() && animal.getNavigationController().isDone();
        }
        return animal.getNavigationController().isDone() && this.random.nextDouble() < 0.08f;
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isDead() || animal.isSleeping() || animal.isInWaterOrBubble() || animal.isResting()) return false;
        return this.roarLength != 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        if (animal.isDead() || animal.isSleeping()) return false;
        return this.roarLength > 0;
    }

    @Override
    public void onStart() {
        int index;
        // Redraws until the index differs from the last one; with a single definition the loop
        // exits after one draw.
        do {
            index = this.random.nextInt(this.defs.length);
        } while (index == this.lastIndex && this.defs.length > 1);
        this.lastIndex = index;
        TravelersSoundAnimationDefinition soundAnimDef = this.defs[index];
        this.roarTickOffset = soundAnimDef.length() - soundAnimDef.offset();
        this.roarLength = soundAnimDef.length();
        this.roar = soundAnimDef;
        // An offset of zero makes roarTickOffset equal roarLength, so the sound plays here at once
        // instead of in tick.
        if (this.roarTickOffset == this.roarLength) {
            animal.playSound(soundAnimDef.event(), 6.0F, 1.0F);
        }
        // Every roar scares, whatever its sound offset. Only animals whose width plus height is
        // strictly smaller are made to flee.
        if (this.scaresNearby) {
            for (var animalBase : animal.level().getEntitiesOfClass(JSAnimalBase.class, animal.getBoundingBox().inflate(30), e -> e.getBbHeight() + e.getBbWidth() < animal.getBbHeight() + animal.getBbWidth())) {
                animalBase.setFleeTarget(animal);
            }
        }
        animal.setDeltaMovement(Vec3.ZERO);
        animal.getNavigationController().stop();
        animal.getNavigationController().setFrozen(true);
        // Copying the current yaw into body, head and their previous values, and looking at its
        // own eye position, keeps the animal facing straight ahead for the roar.
        animal.yBodyRot = animal.getYRot();
        animal.yHeadRot = animal.getYRot();
        animal.yRotO = animal.getYRot();
        animal.yBodyRotO = animal.yBodyRot;
        animal.yHeadRotO = animal.yHeadRot;
        if (animal.getLookControl() instanceof LookControl look) {
            look.setLookAt(animal.getX(), animal.getEyeY(), animal.getZ());
        }
        // The first tick runs now and counts toward the roar's length: with length 40 and offset
        // 10, the sound plays when roarLength falls to 30, on the tenth tick counting this one.
        tick();
    }

    @Override
    public void tick() {
        this.roarLength--;
        if (this.roarTickOffset == this.roarLength) {
            animal.level().playSound(null, animal.blockPosition(), this.roar.event(), SoundSource.HOSTILE, 2.0F, 1.0F);
        }
        // Fires once per roar: with length 40 and secondaryOffset 15 it fires when roarLength
        // drops to 24, and the shake lasts those 24 ticks at 70% of the animal's shake amount and
        // distance.
        if (this.animal.canShake() && !this.hasEnteredShake && this.roar.length() - this.roar.secondaryOffset() > this.roarLength) {
            TravelersPacketDistributor.sendToPlayersTrackingEntity(this.animal, new TravelersShakeCamera(false, this.animal.shakeAmount() * 0.7f, this.roarLength, this.animal.shakeDistance() * 0.7f, this.animal.position().toVector3f()));
            this.hasEnteredShake = true;
        }
        animal.freezeAnimator();
        // On the final tick roarLength reaches zero, so the animation is not resent.
        if (roar == null || roarLength <= 0) return;
        roar.def().sendForEntity(animal);
    }

    @Override
    public void onStop() {
        this.roarCooldown = 26;
        this.roar = null;
        this.roarLength = 0;
        this.hasEnteredShake = false;
        animal.getNavigationController().setFrozen(false);
    }
}

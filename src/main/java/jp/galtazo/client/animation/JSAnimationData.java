/*
 * Per-entity client animation state. It lazily caches the entity's AzureLib animator and its
 * "base_controller", and whenever the playing animation's name changes, it looks up that
 * animation's definition to refresh canFace and physicsEnabled. It also carries the velocity and
 * tilt fields that JSClientAnimator.applyTilt reads and writes between frames.
 */
package jp.galtazo.client.animation;

import java.util.Objects;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.primitive.AzQueuedAnimation;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.obj.animation.TravelersAnimationDefinition;

public class JSAnimationData extends TravelersAnimationData {
    private AzAnimator<?, ?> animatorCache;
    private @Nullable AzAnimationController<?> controllerCache;
    /**
     * Starts null, so the first animation name that shows up always triggers a lookup.
     */
    private String lastAnimationName;
    protected boolean canFace;
    /**
     * Holds the previous call's velocity and the current tilt values, kept between frames so
     * applyTilt can smooth across calls.
     */
    protected Vec3 prevVel = Vec3.ZERO;
    protected float tiltPitch = 0f;
    protected float tiltRoll  = 0f;
    protected float targetPitch = 0f;
    protected float targetRoll  = 0f;
    protected float lastYaw = 0f;

    protected void updateAnimatorStatus(SmartAnimalBase base) {
        // Each lookup is retried on every call until it returns non-null, and after that the
        // cached value is reused.
        if (this.animatorCache == null)
            this.animatorCache = AzAnimatorAccessor.getOrNull(base);
        if (this.animatorCache == null)
            return;

        if (this.controllerCache == null)
            this.controllerCache = this.animatorCache.getAnimationControllerContainer().getOrNull("base_controller");
        if (this.controllerCache == null)
            return;

        AzQueuedAnimation currentAnimation = this.controllerCache.currentAnimation();

        if (currentAnimation == null || currentAnimation.animation() == null) {
            return;
        }
        String animName = currentAnimation.animation().name();

        // Objects.equals tolerates null, and returning here means the definition lookup runs once
        // per animation switch, not once per frame.
        if (Objects.equals(animName, this.lastAnimationName)) {
            return;
        }

        // The name is recorded before the lookup, so an unknown name is not looked up again on
        // later calls.
        this.lastAnimationName = animName;
        TravelersAnimationDefinition animationDefinition =
                jp.galtazo.server.animal.animations.obj.JSAnimations.getAnimation(animName);
        // When no definition exists, canFace and physicsEnabled keep whatever the previous
        // animation set.
        if (animationDefinition != null) {
            this.canFace = animationDefinition.isCanLook();
            this.physicsEnabled = animationDefinition.isPhysicsEnabled();
        }
    }
}

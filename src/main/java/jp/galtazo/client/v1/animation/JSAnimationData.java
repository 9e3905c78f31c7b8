/*
 * Per-entity animation state that adds tilt values and flags taken from the current animation to
 * the shared data. updateAnimatorStatus finds the entity's animator and its "base_controller" once
 * and caches them. It then acts only when the current animation's name differs from the last one
 * seen: it looks that name up in JSAnimations and copies the look and physics flags into canFace
 * and physicsEnabled. prevVel and tiltRoll hold applyTilt's state from one frame to the next.
 */
package jp.galtazo.client.v1.animation;

import java.util.Objects;

import jp.galtazo.server.base.animal.animals.JSAnimations;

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

    private AzAnimator<?,?> animatorCache;

    private @Nullable AzAnimationController<?> controllerCache;

    private String lastAnimationName;

    protected boolean canFace;

    protected Vec3 prevVel = Vec3.ZERO;
    protected float tiltPitch = 0.0f;   // current smoothed pitch (radians)
    protected float tiltRoll  = 0.0f;   // current smoothed roll  (radians)
    protected float targetPitch = 0.0f;
    protected float targetRoll  = 0.0f;
    protected float lastYaw;

    protected void updateAnimatorStatus(SmartAnimalBase base) {

        // While the lookup returns null, nothing is cached and the next call tries again.
        if (this.animatorCache == null) {
            this.animatorCache = AzAnimatorAccessor.getOrNull(base);
        }

        if (this.animatorCache == null) {
            return;
        }

        // The controller is cached only once the animator has one named base_controller; until
        // then every call repeats the lookup and returns early.
        if (this.controllerCache == null) {
            this.controllerCache = this.animatorCache.getAnimationControllerContainer().getOrNull("base_controller");
        }

        if (this.controllerCache == null) {
            return;
        }

        AzQueuedAnimation current = this.controllerCache.currentAnimation();

        if (current == null || current.animation() == null) {
            return;
        }

        String name = current.animation().name();
        // A repeated name returns here, so the definition lookup runs once per animation change.
        if (Objects.equals(name, this.lastAnimationName)) {
            return;
        }

        this.lastAnimationName = name;

        TravelersAnimationDefinition def = JSAnimations.getAnimation(name);
        // With no definition, lastAnimationName is still updated and both flags keep their
        // previous values until the next change of animation.
        if (def != null) {
            this.canFace = def.isCanLook();
            this.physicsEnabled = def.isPhysicsEnabled();
        }

    }

}

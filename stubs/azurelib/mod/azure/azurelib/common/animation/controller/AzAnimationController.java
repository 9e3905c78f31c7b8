// Stand-in for AzureLib: mod.azure.azurelib.common.animation.controller.AzAnimationController, written from the mod's calls (not AzureLib's code):
// a named channel of an animator that plays one animation at a time.
package mod.azure.azurelib.common.animation.controller;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.primitive.AzQueuedAnimation;

public class AzAnimationController<T> {
    private final String name;
    private final AzAnimator<?, T> animator;
    /**
     * The transition length is stored but never read here, so a new animation replaces the old one
     * at once; AzureLib's controller blends into the new animation over that length.
     */
    private final int transitionLength;
    private AzQueuedAnimation currentAnimation;

    private AzAnimationController(String name, AzAnimator<?, T> animator, int transitionLength) {
        this.name = name;
        this.animator = animator;
        this.transitionLength = transitionLength;
    }

    public static <T> Builder<T> builder(AzAnimator<?, T> animator, String name) {
        return new Builder<>(animator, name);
    }

    public String name() {
        return name;
    }

    public AzQueuedAnimation currentAnimation() {
        return currentAnimation;
    }

    public void setCurrentAnimation(AzQueuedAnimation animation) {
        this.currentAnimation = animation;
    }

    public static class Builder<T> {
        private final AzAnimator<?, T> animator;
        private final String name;
        private int transitionLength;

        private Builder(AzAnimator<?, T> animator, String name) {
            this.animator = animator;
            this.name = name;
        }

        public Builder<T> setTransitionLength(int transitionLength) {
            this.transitionLength = transitionLength;
            return this;
        }

        public AzAnimationController<T> build() {
            return new AzAnimationController<>(name, animator, transitionLength);
        }
    }
}

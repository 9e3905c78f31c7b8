// Stand-in for AzureLib: mod.azure.azurelib.common.animation.AzAnimator, written from the mod's calls (not AzureLib's code).
// An animator owns named animation controllers (registered once, on first use) and poses a model's bones in setCustomAnimations.
package mod.azure.azurelib.common.animation;

import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import net.minecraft.resources.ResourceLocation;

public abstract class AzAnimator<K, T> {
    private final AzAnimatorConfig config;
    private final AzAnimationContext<T> context = new AzAnimationContext<>();
    private AzAnimationControllerContainer<T> controllers;

    protected AzAnimator() {
        this(AzAnimatorConfig.builder().build());
    }

    protected AzAnimator(AzAnimatorConfig config) {
        this.config = config;
    }

    public abstract void registerControllers(AzAnimationControllerContainer<T> animationControllerContainer);

    public abstract ResourceLocation getAnimationLocation(T animatable);

    public void setCustomAnimations(T animatable, float partialTicks) {
    }

    public AzAnimationControllerContainer<T> getAnimationControllerContainer() {
        if (controllers == null) {
            controllers = new AzAnimationControllerContainer<>();
            registerControllers(controllers);
        }
        return controllers;
    }

    public AzAnimationContext<T> context() {
        return context;
    }

    /** One frame: makes sure the controllers exist, then lets the animator pose the bones. */
    public void animate(T animatable, float partialTicks) {
        getAnimationControllerContainer();
        setCustomAnimations(animatable, partialTicks);
    }
}

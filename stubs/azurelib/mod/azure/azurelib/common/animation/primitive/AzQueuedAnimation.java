// Stand-in for AzureLib: mod.azure.azurelib.common.animation.primitive.AzQueuedAnimation, written from the mod's calls (not AzureLib's code):
// an animation a controller plays, with how it plays.
package mod.azure.azurelib.common.animation.primitive;

import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehavior;

public final class AzQueuedAnimation {
    private final AzBakedAnimation animation;
    private final AzPlayBehavior playBehavior;

    public AzQueuedAnimation(AzBakedAnimation animation, AzPlayBehavior playBehavior) {
        this.animation = animation;
        this.playBehavior = playBehavior;
    }

    public AzBakedAnimation animation() {
        return animation;
    }
}

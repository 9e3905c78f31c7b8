// Stand-in for AzureLib: mod.azure.azurelib.common.animation.dispatch.command.AzCommand, written from the mod's calls (not AzureLib's code).
// A command to play an animation on one controller (create) or on every controller (createRoot) of the target's animator.
// It is applied at once on this side, to the animator attached to the target; a target without one is left as it is.
package mod.azure.azurelib.common.animation.dispatch.command;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehavior;
import mod.azure.azurelib.common.animation.primitive.AzBakedAnimation;
import mod.azure.azurelib.common.animation.primitive.AzQueuedAnimation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class AzCommand {
    private final String controllerName;
    private final String animationName;
    private final AzPlayBehavior playBehavior;

    private AzCommand(String controllerName, String animationName, AzPlayBehavior playBehavior) {
        this.controllerName = controllerName;
        this.animationName = animationName;
        this.playBehavior = playBehavior;
    }

    public static AzCommand create(String controllerName, String animationName, AzPlayBehavior playBehavior) {
        return new AzCommand(controllerName, animationName, playBehavior);
    }

    /** The five numbers and the flag are timing settings; the stand-in does not time animations and keeps none of them. */
    public static AzCommand createRoot(String animationName, AzPlayBehavior playBehavior, float setting1, float setting2,
                                       float setting3, float setting4, float setting5, boolean flag) {
        return new AzCommand(null, animationName, playBehavior);
    }

    public void sendForEntity(Entity entity) {
        apply(AzAnimatorAccessor.getOrNull(entity));
    }

    public void sendForBlockEntity(BlockEntity blockEntity) {
        apply(AzAnimatorAccessor.getOrNull(blockEntity));
    }

    private void apply(AzAnimator<?, ?> animator) {
        if (animator == null) {
            return;
        }
        for (AzAnimationController<?> controller : animator.getAnimationControllerContainer().getAll()) {
            if (controllerName == null || controllerName.equals(controller.name())) {
                controller.setCurrentAnimation(new AzQueuedAnimation(new AzBakedAnimation(animationName), playBehavior));
            }
        }
    }
}

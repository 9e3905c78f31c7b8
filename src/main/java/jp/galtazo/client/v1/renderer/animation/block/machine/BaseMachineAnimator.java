/*
 * Shared animator for machine block entities: one instance per machine, whose name picks the
 * animation file under the mod namespace and which plays everything through a single controller
 * named root.
 */
package jp.galtazo.client.v1.renderer.animation.block.machine;

import jp.galtazo.JSCommon;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.NotNull;

public class BaseMachineAnimator<T extends BlockEntity> extends AzBlockAnimator<T> {

  /**
   * Only ever used to build the animation path and never checked, so a name with no matching file
   * under animations/block/machine fails at lookup time.
   */
  private final String name;

  public BaseMachineAnimator(String name) {
    // Bones return to rest over 5.0 once no animation drives them; the field must be assigned
    // after super, which Java requires to come first.
    super(AzAnimatorConfig.builder().withBoneResetTime(5.0).build());
    this.name = name;
  }

  @Override
  public void registerControllers(AzAnimationControllerContainer<T> animationControllerContainer) {
    // There is one controller, and animation names played on it must exist in the file that
    // getAnimationLocation points to.
    animationControllerContainer.add(
        AzAnimationController.builder(this, "root")
            .build());
  }

  @NotNull
  @Override
  public ResourceLocation getAnimationLocation(T blockEntity) {
    // With a name of incubator this resolves to animations/block/machine/incubator.json in the
    // namespace JSCommon.createId supplies.
    return JSCommon.createId("animations/block/machine/" + name + ".json");
  }
}

/*
 * Animates machine block entities through AzureLib. It registers a single controller named root
 * and loads the animation file from the name given at construction, under
 * animations/block/machine/.
 */
package jp.galtazo.client.renderer;

import jp.galtazo.JSCommon;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.NotNull;

public class BaseMachineAnimator<T extends BlockEntity>extends AzBlockAnimator<T> {

    private final String name;

    public BaseMachineAnimator(String name) {
        // The bone reset time of 5.0 is the only setting changed on the AzureLib config builder.
        super(AzAnimatorConfig.builder().withBoneResetTime(5.0).build());
        this.name = name;
    }

    @Override
    public void registerControllers(AzAnimationControllerContainer<T> animationControllerContainer) {
        animationControllerContainer.add(AzAnimationController.builder(this, "root").build());
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(T entity) {
        // The entity argument is ignored, so every entity of this animator shares one file. For
        // example, name incubator yields animations/block/machine/incubator.json in createId's
        // namespace.
        return JSCommon.createId("animations/block/machine/" + name + ".json");
    }

}

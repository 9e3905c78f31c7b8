/*
 * Animator for egg entities. It registers a single controller named "root" and gives every egg the
 * same default egg animation file, whatever animal the egg holds.
 */
package jp.galtazo.client.renderer.entity;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.egg.EggEntity;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class JSEggAnimator extends AzEntityAnimator<EggEntity> {

    /**
     * Resolved once through JSCommon.createId and returned for every egg passed to
     * getAnimationLocation.
     */
    private static final ResourceLocation anim = JSCommon.createId("animations/animal/egg/default_egg.animation.json");

    @Override
    public void registerControllers(final @NotNull AzAnimationControllerContainer<EggEntity> controllers) {
        controllers
                .add(AzAnimationController.builder(this, "root").build());
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(@NotNull final EggEntity animatable) {
        return JSEggAnimator.anim;
    }
}

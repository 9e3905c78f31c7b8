/*
 * Replaces AzProvider.provideAnimator entirely. The animator stored on the animatable is reused;
 * on first use a new one is created, set up and stored. In both cases the animator's bone cache is
 * kept pointing at the model the baked-model cache holds for the location resolved for this entity
 * and animatable. A model counts as changed when its AzBakedModelMixin UUID differs from the old
 * one, so a re-baked model is swapped in while a deep copy of the current one is not.
 */
package jp.galtazo.mixin.azure;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import jp.galtazo.server.base.generic.obj.BakedModelAccessor;

import mod.azure.azurelib.common.animation.AzAnimationContext;
import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.cache.AzBakedModelCache;
import mod.azure.azurelib.common.render.AzProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AzProvider.class, remap = false)
public class AzProviderMixin<K, T> {


    @Shadow
    @Final
    protected BiFunction<Entity, T, ResourceLocation> modelLocationProvider;
    @Shadow
    @Final
    protected Supplier<AzAnimator<K, T>> animatorSupplier;
    @Shadow
    @Final
    protected Function<T, K> UUIDProvider;

    @Inject(at = @At("HEAD"),
            method = "provideAnimator",
            cancellable = true)
    private void provideAnimator(
            @Nullable Entity entity,
            T animatable,
            CallbackInfoReturnable<AzAnimator<K, T>> cir
    ) {
        // The original method body never runs, and the result comes from setReturnValue at the
        // end.
        cir.cancel();
        AzAnimatorAccessor<K, T> az = AzAnimatorAccessor.cast(animatable);

        AzAnimator<K, T> animator = az.getAnimatorOrNull();

        ResourceLocation modelLocation = this.modelLocationProvider.apply(entity, animatable);

        // This is null when nothing is cached for the location, and then the active model is left
        // untouched.
        AzBakedModel nowModel = AzBakedModelCache.getInstance().getNullable(modelLocation);
        if (animator == null) {
            animator = this.animatorSupplier.get();
            if (animator != null) {
                // The context is keyed by whatever UUIDProvider returns for this animatable.
                AzAnimationContext<T> context = animator.getOrCreateContext(this.UUIDProvider.apply(animatable));
                if (nowModel != null) {
                    context.boneCache().setActiveModel(nowModel);
                }
                // Controllers are registered only here, once per animator, when it is first
                // created.
                animator.registerControllers(animator.getAnimationControllerContainer());
                // Once it is stored here, later calls take the else branch instead of building a
                // new animator.
                az.setAnimator(animator);
            }
        } else {

            AzAnimationContext<T> context = animator.context();
            if (context != null) {
                if (nowModel != null) {
                    AzBakedModel oldmodel = context.boneCache().getBakedModel();

                    // Swap the active model only when the cached model has changed
                    if (oldmodel instanceof BakedModelAccessor oldAccessor && nowModel instanceof BakedModelAccessor nowAccessor) {
                        // For example, the old model has UUID A; after a reload the cache holds a
                        // new bake with UUID B, so the model is swapped. If the UUID is still A,
                        // the existing model stays.
                        if (!oldAccessor.getJurassic_Saga_Mod$modelUuid().equals(nowAccessor.getJurassic_Saga_Mod$modelUuid())) {
                            context.boneCache().setActiveModel(nowModel);
                        }
                    } else {
                        // This fallback applies when either model lacks the accessor, and it
                        // compares the models with equals.
                        if (!oldmodel.equals(nowModel)) {
                            context.boneCache().setActiveModel(nowModel);
                        }
                    }

                }
            }


        }
        // The result can be null if animatorSupplier returns null, because then nothing is stored.
        cir.setReturnValue(animator);
    }

}

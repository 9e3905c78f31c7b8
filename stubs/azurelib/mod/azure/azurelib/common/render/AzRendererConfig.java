// Stand-in for AzureLib: mod.azure.azurelib.common.render.AzRendererConfig, written from the mod's calls (not AzureLib's code):
// what a renderer draws for an animatable: its model and texture ids, render type, animator, extra layers, alpha and scale.
package mod.azure.azurelib.common.render;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AzRendererConfig<K, T> {
    private final Function<? super T, ResourceLocation> modelLocationProvider;
    private final Function<? super T, ResourceLocation> textureLocationProvider;
    private final Function<? super T, RenderType> renderTypeProvider;
    private final Supplier<? extends AzAnimator<?, ?>> animatorProvider;
    private final List<AzRenderLayer<K, ?>> renderLayers;
    private final float alpha;
    private final float scaleWidth;
    private final float scaleHeight;

    protected AzRendererConfig(Builder<K, ? super T, ?> builder) {
        this.modelLocationProvider = builder.modelLocationProvider;
        this.textureLocationProvider = builder.textureLocationProvider;
        this.renderTypeProvider = builder.renderTypeProvider;
        this.animatorProvider = builder.animatorProvider;
        this.renderLayers = List.copyOf(builder.renderLayers);
        this.alpha = builder.alpha;
        this.scaleWidth = builder.scaleWidth;
        this.scaleHeight = builder.scaleHeight;
    }

    public ResourceLocation modelLocation(T animatable) {
        return modelLocationProvider.apply(animatable);
    }

    public ResourceLocation textureLocation(T animatable) {
        return textureLocationProvider.apply(animatable);
    }

    /** The entity is the one the animatable belongs to (for an entity renderer, the animatable itself). */
    public ResourceLocation textureLocation(Entity entity, T animatable) {
        return textureLocation(animatable);
    }

    public RenderType getRenderType(Entity entity, T animatable) {
        return renderTypeProvider != null ? renderTypeProvider.apply(animatable) : RenderType.entityTranslucent(textureLocation(animatable));
    }

    public float alpha(T animatable) {
        return alpha;
    }

    public float scaleWidth() {
        return scaleWidth;
    }

    public float scaleHeight() {
        return scaleHeight;
    }

    @SuppressWarnings("unchecked")
    public List<AzRenderLayer<K, T>> renderLayers() {
        return (List<AzRenderLayer<K, T>>) (List<?>) renderLayers;
    }

    /** A new animator from the provider, or null when the config has none. */
    @SuppressWarnings("unchecked")
    public AzAnimator<K, T> createAnimator() {
        return animatorProvider == null ? null : (AzAnimator<K, T>) animatorProvider.get();
    }

    public abstract static class Builder<K, T, S extends Builder<K, T, S>> {
        private final Function<T, ResourceLocation> modelLocationProvider;
        private final Function<T, ResourceLocation> textureLocationProvider;
        private final List<AzRenderLayer<K, ?>> renderLayers = new ArrayList<>();
        private Function<T, RenderType> renderTypeProvider;
        private Supplier<? extends AzAnimator<?, ?>> animatorProvider;
        protected float alpha = 1.0f;
        protected float scaleWidth = 1.0f;
        protected float scaleHeight = 1.0f;

        protected Builder(Function<T, ResourceLocation> modelLocationProvider, Function<T, ResourceLocation> textureLocationProvider) {
            this.modelLocationProvider = modelLocationProvider;
            this.textureLocationProvider = textureLocationProvider;
        }

        @SuppressWarnings("unchecked")
        protected S self() {
            return (S) this;
        }

        public S setRenderType(Function<T, RenderType> renderTypeProvider) {
            this.renderTypeProvider = renderTypeProvider;
            return self();
        }

        public S setAnimatorProvider(Supplier<? extends AzAnimator<?, ? extends T>> animatorProvider) {
            this.animatorProvider = animatorProvider;
            return self();
        }

        public S addRenderLayer(AzRenderLayer<K, ? extends T> layer) {
            renderLayers.add(layer);
            return self();
        }
    }
}

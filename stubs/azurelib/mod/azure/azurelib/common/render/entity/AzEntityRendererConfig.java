// Stand-in for AzureLib: mod.azure.azurelib.common.render.entity.AzEntityRendererConfig, written from the mod's calls (not AzureLib's code).
// build() gives the config for any entity type below the builder's: a config made for T serves its subtypes.
package mod.azure.azurelib.common.render.entity;

import java.util.UUID;
import java.util.function.Function;

import mod.azure.azurelib.common.render.AzRendererConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AzEntityRendererConfig<T extends Entity> extends AzRendererConfig<UUID, T> {
    private AzEntityRendererConfig(Builder<? super T> builder) {
        super(builder);
    }

    public static <T extends Entity> Builder<T> builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder<>(animatable -> modelLocation, animatable -> textureLocation);
    }

    /** Model and texture chosen per entity. */
    public static <T extends Entity> Builder<T> builder(Function<T, ResourceLocation> modelLocationProvider, Function<T, ResourceLocation> textureLocationProvider) {
        return new Builder<>(modelLocationProvider, textureLocationProvider);
    }

    public static class Builder<T extends Entity> extends AzRendererConfig.Builder<UUID, T, Builder<T>> {
        private Builder(Function<T, ResourceLocation> modelLocationProvider, Function<T, ResourceLocation> textureLocationProvider) {
            super(modelLocationProvider, textureLocationProvider);
        }

        public Builder<T> setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder<T> setScale(float scale) {
            this.scaleWidth = scale;
            this.scaleHeight = scale;
            return this;
        }

        public <R extends T> AzEntityRendererConfig<R> build() {
            return new AzEntityRendererConfig<R>(this);
        }
    }
}

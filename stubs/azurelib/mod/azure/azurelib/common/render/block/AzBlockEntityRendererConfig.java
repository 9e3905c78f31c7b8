// Stand-in for AzureLib: mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig, written from the mod's calls (not AzureLib's code).
// build() gives the config for any block entity type below the builder's: a config made for T serves its subtypes.
package mod.azure.azurelib.common.render.block;

import java.util.function.Function;

import mod.azure.azurelib.common.render.AzRendererConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AzBlockEntityRendererConfig<T extends BlockEntity> extends AzRendererConfig<Long, T> {
    private AzBlockEntityRendererConfig(Builder<? super T> builder) {
        super(builder);
    }

    public static <T extends BlockEntity> Builder<T> builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder<>(animatable -> modelLocation, animatable -> textureLocation);
    }

    public static <T extends BlockEntity> Builder<T> builder(Function<T, ResourceLocation> modelLocationProvider,
                                                             Function<T, ResourceLocation> textureLocationProvider) {
        return new Builder<>(modelLocationProvider, textureLocationProvider);
    }

    public static class Builder<T extends BlockEntity> extends AzRendererConfig.Builder<Long, T, Builder<T>> {
        private Builder(Function<T, ResourceLocation> modelLocationProvider, Function<T, ResourceLocation> textureLocationProvider) {
            super(modelLocationProvider, textureLocationProvider);
        }

        public <R extends T> AzBlockEntityRendererConfig<R> build() {
            return new AzBlockEntityRendererConfig<R>(this);
        }
    }
}

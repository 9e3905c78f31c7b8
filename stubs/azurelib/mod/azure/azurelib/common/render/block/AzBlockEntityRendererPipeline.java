// Stand-in for AzureLib: mod.azure.azurelib.common.render.block.AzBlockEntityRendererPipeline, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.render.block;

import mod.azure.azurelib.common.render.AzLayerRenderer;
import mod.azure.azurelib.common.render.AzModelRenderer;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AzBlockEntityRendererPipeline<T extends BlockEntity> extends AzRendererPipeline<Long, T> {
    public AzBlockEntityRendererPipeline(AzBlockEntityRendererConfig<T> config, AzBlockEntityRenderer<T> blockEntityRenderer) {
        super(config);
    }

    @Override
    protected AzRendererPipelineContext<Long, T> createContext() {
        return new AzBlockEntityRendererPipelineContext<>(this);
    }

    @Override
    protected AzModelRenderer<Long, T> createModelRenderer(AzLayerRenderer<Long, T> layerRenderer) {
        return new AzBlockEntityModelRenderer<>(this, layerRenderer);
    }
}

// Stand-in for AzureLib: mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.render.entity;

import java.util.UUID;

import mod.azure.azurelib.common.render.AzLayerRenderer;
import mod.azure.azurelib.common.render.AzModelRenderer;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import net.minecraft.world.entity.Entity;

public class AzEntityRendererPipeline<T extends Entity> extends AzRendererPipeline<UUID, T> {
    /**
     * The entityRenderer argument is dropped in this stub, whereas AzureLib keeps it on the
     * pipeline.
     */
    public AzEntityRendererPipeline(AzEntityRendererConfig<T> config, AzEntityRenderer<T> entityRenderer) {
        super(config);
    }

    @Override
    protected AzRendererPipelineContext<UUID, T> createContext() {
        return new AzEntityRendererPipelineContext<>(this);
    }

    @Override
    protected AzModelRenderer<UUID, T> createModelRenderer(AzLayerRenderer<UUID, T> layerRenderer) {
        return new AzEntityModelRenderer<>(this, layerRenderer);
    }
}

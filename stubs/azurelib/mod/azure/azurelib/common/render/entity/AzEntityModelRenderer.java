// Stand-in for AzureLib: mod.azure.azurelib.common.render.entity.AzEntityModelRenderer, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.render.entity;

import java.util.UUID;

import mod.azure.azurelib.common.render.AzLayerRenderer;
import mod.azure.azurelib.common.render.AzModelRenderer;
import net.minecraft.world.entity.Entity;

public class AzEntityModelRenderer<T extends Entity> extends AzModelRenderer<UUID, T> {
    public AzEntityModelRenderer(AzEntityRendererPipeline<T> rendererPipeline, AzLayerRenderer<UUID, T> layerRenderer) {
        super(rendererPipeline, layerRenderer);
    }
}

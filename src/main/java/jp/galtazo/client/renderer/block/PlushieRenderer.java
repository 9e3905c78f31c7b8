/*
 * Renders plushie block entities through an AzureLib pipeline, picking the model and texture from
 * the plushie name of the entity's block and turning the model by the block's ROTATION state
 * property. The constructor builds its config from the static getConfig. createPipeline supplies a
 * PlushiePipe, whose preRender runs the base pre-render and then adds the turn about the block
 * centre, except on re-renders.
 */
package jp.galtazo.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.PlushieEntity;
import jp.galtazo.server.block.obj.furniture.PlushieBlock;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.render.block.AzBlockEntityRendererConfig;
import mod.azure.azurelib.render.block.AzBlockEntityRendererPipeline;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RotationSegment;

public class PlushieRenderer extends AzBlockEntityRenderer<PlushieEntity> {

    /**
     * The provider context is not used; all settings come from getConfig, which is static because
     * it has to run inside the super call.
     */
    public PlushieRenderer(BlockEntityRendererProvider.Context context) {
        super(getConfig());
    }

    /**
     * Create the {@link AzBlockEntityRendererConfig} for this renderer.
     * <p>
     * The model and texture locations are resolved from the plushie name of the block.
     */
    private static AzBlockEntityRendererConfig<PlushieEntity> getConfig() {
        // Both lambdas require the entity's block to be a PlushieBlock, and the cast throws
        // otherwise. For example, a plushie name of "bear" gives geo/block/plushie/bear.geo.json
        // and textures/geo/block/plushie/bear.png, both passed through JSCommon.createId.
        return AzBlockEntityRendererConfig.builder(
                (PlushieEntity plushieEntity) -> JSCommon.createId("geo/block/plushie/" + ((PlushieBlock) plushieEntity.m_58900_().m_60734_()).getPlushieName() + ".geo.json"),
                (PlushieEntity plushieEntity) -> JSCommon.createId("textures/geo/block/plushie/" + ((PlushieBlock) plushieEntity.m_58900_().m_60734_()).getPlushieName() + ".png")
        ).build();
    }

    /**
     * Create the custom {@link PlushiePipe} for the plushie renderer.
     */
    @Override
    protected AzBlockEntityRendererPipeline<PlushieEntity> createPipeline(AzBlockEntityRendererConfig<PlushieEntity> config) {
        return new PlushieRenderer.PlushiePipe(config, this);
    }

    public static final class PlushiePipe extends AzBlockEntityRendererPipeline<PlushieEntity> {

        public PlushiePipe(AzBlockEntityRendererConfig<PlushieEntity> config, AzBlockEntityRenderer<PlushieEntity> renderer) {
            super(config, renderer);
        }

        @Override
        public void preRender(AzRendererPipelineContext<Long, PlushieEntity> context, boolean isReRender) {
            super.preRender(context, isReRender);
            // On a re-render the base work still runs, but no turn is added, so the rotation is
            // pushed only on the first pass.
            if (isReRender) return;

            BlockState state = context.animatable().m_58900_();
            // RotationSegment turns the ROTATION property into an angle, and the angle is negated
            // before it is used as yaw.
            float yaw = -RotationSegment.m_245107_(state.m_61143_(PlushieBlock.ROTATION));
            PoseStack ps = context.poseStack();

            // rotate around the block centre
            ps.m_85837_(0.5, 0.5, 0.5);
            ps.m_252781_(Axis.f_252436_.m_252977_(yaw));
            // The move back has to come after the rotation. Without it the model would stay offset
            // by half a block on every axis.
            ps.m_85837_(-0.5, -0.5, -0.5);
        }
    }
}

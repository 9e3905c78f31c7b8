/*
 * Renders the incubator block entity and hides or shows each egg bone of its model to match the
 * eggs in the entity's inventory. The constructor builds the config with a translucent render type
 * and a machine animator. AzureLib then asks this renderer for a pipeline, the pipeline asks for a
 * model renderer, and that model renderer checks each bone as it is drawn.
 */
package jp.galtazo.client.v1.renderer.block.machine;

import jp.galtazo.client.v1.renderer.animation.block.machine.BaseMachineAnimator;
import jp.galtazo.server.base.item.obj.egg.FertileEggItem;
import jp.galtazo.server.base.item.obj.egg.HatchedEgg;
import jp.galtazo.server.v1.block.entity.geo.machine.IncubatorMachineEntity;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzLayerRenderer;
import mod.azure.azurelib.common.render.AzModelRenderer;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.block.AzBlockEntityModelRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererPipeline;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class IncubatorMachineRenderer extends AzBlockEntityRenderer<IncubatorMachineEntity> {
    /**
     * Static constants, so the model and texture locations are shared by every incubator renderer.
     */
    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/machine/incubator.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/incubator.png");

    public IncubatorMachineRenderer(BlockEntityRendererProvider.Context ctx) {
        // The animator provider builds a new BaseMachineAnimator with the "incubator" key each
        // time it is called.
        super(AzBlockEntityRendererConfig.builder(model, texture)
                .setRenderType(r -> RenderType.entityTranslucent(texture))
                .setAnimatorProvider(()->new BaseMachineAnimator<>("incubator"))
                .build());
    }

    /**
     * Replaces the default pipeline so that bone drawing goes through the egg-aware ModelRenderer
     * below.
     */
    @Override
    protected AzBlockEntityRendererPipeline<IncubatorMachineEntity> createPipeline(
            AzBlockEntityRendererConfig<IncubatorMachineEntity> config) {
        return new IncubatorPipeline(config, this);
    }

    public static final class IncubatorPipeline
            extends AzBlockEntityRendererPipeline<IncubatorMachineEntity> {
        public IncubatorPipeline(AzBlockEntityRendererConfig<IncubatorMachineEntity> config,
                                    AzBlockEntityRenderer<IncubatorMachineEntity> blockEntityRenderer) {
            super(config, blockEntityRenderer);
        }

        /**
         * This factory is the only hook that puts ModelRenderer in place; without it the egg bones
         * would never be checked.
         */
        @Override
        protected AzModelRenderer<Long, IncubatorMachineEntity> createModelRenderer(
                AzLayerRenderer<Long, IncubatorMachineEntity> layerRenderer) {
            return new ModelRenderer(this, layerRenderer);
        }

        public static class ModelRenderer
                extends AzBlockEntityModelRenderer<IncubatorMachineEntity> {
            /**
             * Holds the same pipeline that was passed to the superclass constructor.
             */
            private final AzBlockEntityRendererPipeline<IncubatorMachineEntity> blockEntityRendererPipeline;

            public ModelRenderer(AzBlockEntityRendererPipeline<IncubatorMachineEntity> blockEntityRendererPipeline,
                                 AzLayerRenderer<Long, IncubatorMachineEntity> layerRenderer) {
                super(blockEntityRendererPipeline, layerRenderer);
                this.blockEntityRendererPipeline = blockEntityRendererPipeline;
            }

            /**
             * Slots and bones are not in the same order: egg_1 uses slot 1, egg_2 slot 2, egg_3
             * slot 4, egg_4 slot 0 and egg_0 slot 3. Matching uses contains, so a bone whose name
             * holds two keys takes the result of the later check. getItems() must have at least
             * five entries.
             */
            @Override
            public void renderRecursively(AzRendererPipelineContext<Long, IncubatorMachineEntity> context,
                                          AzBone bone, boolean isReRender) {
                // Egg bones are shown only while their incubator slot holds an egg
                if (bone.getName().contains("egg_1"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(1)));
                // Example: if slot 2 is empty, shouldHide returns true and any bone whose name
                // contains egg_2 is hidden.
                if (bone.getName().contains("egg_2"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(2)));
                if (bone.getName().contains("egg_3"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(4)));
                if (bone.getName().contains("egg_4"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(0)));
                if (bone.getName().contains("egg_0"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(3)));
                // The hidden flag is set before recursing, so the superclass sees the updated
                // state for this bone and its children on this pass.
                super.renderRecursively(context, bone, isReRender);
            }

            /**
             * A stack is shown only if its item is a FertileEggItem or a HatchedEgg; an empty
             * stack or any other item hides the bone.
             */
            private boolean shouldHide(ItemStack stackInSlot) {
                return !(stackInSlot.getItem() instanceof FertileEggItem)
                        && !(stackInSlot.getItem() instanceof HatchedEgg);
            }
        }
    }
}

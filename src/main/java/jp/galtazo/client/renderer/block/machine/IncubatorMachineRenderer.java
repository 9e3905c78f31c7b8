/*
 * Renders the incubator with a shared machine animator and a custom pipeline whose model renderer
 * hides egg bones when their slot holds no egg. createPipeline installs IncubatorPipeline, which
 * creates the nested ModelRenderer. As the model is walked, that renderer checks each bone's name,
 * sets its hidden flag from one inventory slot, and then hands the bone to the normal recursive
 * render. Egg visibility is therefore recomputed on every render from the block entity's current
 * items.
 */
package jp.galtazo.client.renderer.block.machine;

import jp.galtazo.client.renderer.BaseMachineAnimator;
import jp.galtazo.server.block.entity.obj.machine.IncubatorMachineEntity;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.item.obj.egg.HatchedEgg;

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
    private static final ResourceLocation model =
            ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/machine/incubator.geo.json");
    private static final ResourceLocation texture =
            ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/incubator.png");

    public IncubatorMachineRenderer(BlockEntityRendererProvider.Context ctx) {
        // The animator is the shared BaseMachineAnimator constructed with the name incubator,
        // rather than a nested class like the feeders use.
        super(AzBlockEntityRendererConfig.builder(model, texture)
            .setRenderType(e -> RenderType.entityTranslucent(texture))
            .setAnimatorProvider(() -> new BaseMachineAnimator<>("incubator"))
            .build());
    }

    @Override
    protected AzBlockEntityRendererPipeline<IncubatorMachineEntity> createPipeline(AzBlockEntityRendererConfig config) {
        // Overriding this factory is what routes incubator rendering through ModelRenderer below
        // instead of the default model renderer.
        return new IncubatorPipeline(config, this);
    }

    public static final class IncubatorPipeline extends AzBlockEntityRendererPipeline<IncubatorMachineEntity> {
        public IncubatorPipeline(AzBlockEntityRendererConfig<IncubatorMachineEntity> config, AzBlockEntityRenderer<IncubatorMachineEntity> blockEntityRenderer) {
            super(config, blockEntityRenderer);
        }

        @Override
        protected AzModelRenderer<Long, IncubatorMachineEntity> createModelRenderer(AzLayerRenderer<Long, IncubatorMachineEntity> layerRenderer) {
            // This is the hook that swaps in the egg-hiding ModelRenderer; the rest of the
            // pipeline is inherited unchanged.
            return new ModelRenderer(this, layerRenderer);
        }

        public static class ModelRenderer extends AzBlockEntityModelRenderer<IncubatorMachineEntity> {
            private final AzBlockEntityRendererPipeline<IncubatorMachineEntity> blockEntityRendererPipeline;

            public ModelRenderer(AzBlockEntityRendererPipeline<IncubatorMachineEntity> blockEntityRendererPipeline, AzLayerRenderer<Long, IncubatorMachineEntity> layerRenderer) {
                super(blockEntityRendererPipeline, layerRenderer);
                this.blockEntityRendererPipeline = blockEntityRendererPipeline;
            }

            @Override
            public void renderRecursively(AzRendererPipelineContext<Long, IncubatorMachineEntity> context, AzBone bone, boolean isReRender) {
                // Bones map to slots out of order: egg_1 to slot 1, egg_2 to 2, egg_3 to 4, egg_4
                // to 0, and egg_0 to 3. The item list must hold at least five entries, or get
                // throws. Matching uses contains, so any bone whose name includes egg_1, such as a
                // child bone, follows the same slot.
                if(bone.getName().contains("egg_1"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(1)));
                if(bone.getName().contains("egg_2"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(2)));
                if(bone.getName().contains("egg_3"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(4)));
                if(bone.getName().contains("egg_4"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(0)));
                if(bone.getName().contains("egg_0"))
                    bone.setHidden(shouldHide(context.animatable().getItems().get(3)));
                // This runs after the hidden flag is set, so the current pass already draws the
                // bone with the updated state. Non-egg bones reach it untouched.
                super.renderRecursively(context, bone, isReRender);
            }

            /**
             * A slot counts as holding an egg only if its item is a FertileEggItem or a
             * HatchedEgg. Anything else, including an empty stack (whose item is air), hides the
             * bone.
             */
            private boolean shouldHide(ItemStack stackInSlot) {
                return !(stackInSlot.getItem() instanceof FertileEggItem)
                    && !(stackInSlot.getItem() instanceof HatchedEgg);
            }
        }
    }
}

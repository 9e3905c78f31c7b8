/*
 * Draws the balloon checkpoint's animated flag, lifted to the top of the checkpoint's hover height
 * and shifted sideways by a sway offset from CableRenderTool. The constructor binds a fixed model
 * and texture and supplies the nested Animator, whose single controller plays one fixed animation
 * file. Drawing is skipped while the checkpoint has stop ticks or a hover height of 1 or less.
 * Otherwise the pose is translated and the base renderer draws the flag, using light sampled at
 * the flag's height.
 */
package jp.galtazo.client.renderer.block;

import collinvht.travelers.client.azure.common.animation.AzAnimatorConfig;
import collinvht.travelers.client.azure.common.animation.controller.AzAnimationController;
import collinvht.travelers.client.azure.common.animation.controller.AzAnimationControllerContainer;
import collinvht.travelers.client.azure.common.animation.impl.AzBlockAnimator;
import collinvht.travelers.client.azure.common.render.block.AzBlockEntityRenderer;
import collinvht.travelers.client.azure.common.render.block.AzBlockEntityRendererConfig;
import collinvht.travelers.core.TravelersLib;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.galtazo.client.renderer.CableRenderTool;
import jp.galtazo.server.block.entity.obj.tour.BalloonCheckpointEntity;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class BalloonFlagRenderer extends AzBlockEntityRenderer<BalloonCheckpointEntity> {

    private static final ResourceLocation model = TravelersLib.get().handler().createLocation("galtazo", "travelers/models/other/flag_top.geo.json");
    private static final ResourceLocation texture = TravelersLib.get().handler().createLocation("galtazo", "textures/geo/other/flag_top.png");
    private static final ResourceLocation animation = TravelersLib.get().handler().createLocation("galtazo", "travelers/animations/other/flag_top.animation.json");

    public BalloonFlagRenderer(BlockEntityRendererProvider.Context ctx) {
        // The render-type lambda ignores its texture argument and always uses the fixed texture
        // field.
        super(AzBlockEntityRendererConfig.builder(model, texture)
                .setAnimatorProvider(Animator::new)
                .setRenderType((tex) -> RenderType.m_110458_(texture))
                .build());
    }

    @Override
    public void m_6922_(BalloonCheckpointEntity checkpoint,
                        float partialTick,
                        @NotNull PoseStack poseStack,
                        @NotNull MultiBufferSource buffer,
                        int packedLight,
                        int packedOverlay)
    {
        // Any positive stop-tick count hides the flag completely.
        if (checkpoint.getStopTicks() > 0) return;

        int height = checkpoint.getHoverHeight();
        if (height <= 1) return;
        // Length is the hover height minus one, so a height of 5 gives 4; heights of 0 and 1 have
        // already returned.
        float length = height - 1;

        Vec3 sway = CableRenderTool.checkpointSwayOffset(checkpoint.m_58899_(), 1f, length);

        // With no level available, the incoming light is kept; otherwise light is read at the
        // block position offset by the full hover height, where the flag is drawn.
        int light = checkpoint.m_58904_() == null ? packedLight
                : LevelRenderer.m_109541_(
                checkpoint.m_58904_(),
                checkpoint.m_58899_().m_6630_(height)
        );

        poseStack.m_85836_();
        // The vertical offset 1 + length equals the hover height (5 in the example above), and X
        // and Z follow the sway computed for that length.
        poseStack.m_85837_(sway.f_82479_, 1 + length, sway.f_82481_);

        super.m_6922_(
                checkpoint,
                partialTick,
                poseStack,
                buffer,
                light,
                packedOverlay
        );

        // This call pairs with the one before the translation, so the offset does not carry into
        // later drawing.
        poseStack.m_85849_();
    }

    @Override
    public boolean m_5932_(@NotNull BalloonCheckpointEntity checkpoint) {
        return true;
    }

    public int m_142163_() {
        return 128;
    }

    public AABB getRenderBoundingBox(BalloonCheckpointEntity checkpoint) {
        // For hover height 5 the box grows by 7 along Y and by 2 on X and Z, so it covers the
        // raised and swaying flag.
        return AABB.m_82333_(Vec3.m_82528_(checkpoint.m_58899_()))
                .m_82363_(0D, checkpoint.getHoverHeight() + 2, 0D)
                .m_82377_(2D, 0D, 2D);
    }

    public static class Animator extends AzBlockAnimator<BalloonCheckpointEntity> {

        public Animator() {
            super(AzAnimatorConfig.builder().build());
        }

        public void registerControllers(
                AzAnimationControllerContainer<BalloonCheckpointEntity> animationControllerContainer
        ) {
            // There is one controller, named root, with a transition length of 5; the clip it
            // plays comes from getAnimationLocation.
            animationControllerContainer.add(AzAnimationController.builder(this, "root")
                    .setTransitionLength(5)
                    .build());
        }

        @Override
        @NotNull
        public ResourceLocation getAnimationLocation(BalloonCheckpointEntity animatable) {
            return BalloonFlagRenderer.animation;
        }
    }
}

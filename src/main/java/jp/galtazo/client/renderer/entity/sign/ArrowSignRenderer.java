/*
 * Draws an arrow sign entity by picking one of eight baked arrow models from the entity's arrow
 * direction and writing that model's quads straight into a vertex buffer. m_7392_ orients the pose
 * from the entity's facing and places the model against the wall. It then shifts the model along Z
 * by a depth that getBackingBlockDepth reads from the shape of the block behind the sign.
 * getArrowModel maps the direction to a model location in the galtazo namespace.
 */
package jp.galtazo.client.renderer.entity.sign;

import collinvht.travelers.core.TravelersLib;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.compat.client.JSModelLocation;
import jp.galtazo.compat.client.JSRender;
import jp.galtazo.server.entity.obj.sign.ArrowSignEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class ArrowSignRenderer extends EntityRenderer<ArrowSignEntity> {

    public ArrowSignRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114478_ = 0.0f;
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull ArrowSignEntity entity) {
        return Minecraft.m_91087_().m_91305_().m_118806_().m_247685_();
    }

    @Override
    public void m_7392_(ArrowSignEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource multiBufferSource, int packedLight) {
        poseStack.m_85836_();

        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);

        // Orientate to wall facing
        Direction direction = entity.m_6350_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(direction.m_122435_()));

        // East/west facings are mirrored on X and Z
        if (direction == Direction.EAST || direction == Direction.WEST) {
            poseStack.m_85841_(-0.5F, +0.5F, -1.0F);
        } else {
            poseStack.m_85841_(+0.5F, +0.5F, +1.0F);
        }

        // The depth is subtracted from the Z offset below, so a backing depth of 0.125 turns -0.97
        // into -1.095.
        float backingDepth = getBackingBlockDepth(entity);

        // Position on the wall, adjusted for the backing block's depth
        poseStack.m_85837_(-0.5, -0.5, -0.97 - backingDepth);
        poseStack.m_252880_(0.5F, 0.5F, 0.0F);

        poseStack.m_252880_(-0.5F, -0.5F, 0.0F);

        BakedModel model = Minecraft.m_91087_().m_91304_()
                .getModel(JSModelLocation.standalone(getArrowModel(entity.getArrowDirection())));

        // All quads go into one buffer whose render type is built from InventoryMenu.f_39692_, so
        // the arrow models' textures must be reachable from that sheet.
        VertexConsumer builder = multiBufferSource.m_6299_(
                RenderType.m_110452_(InventoryMenu.f_39692_));

        // Each quad is written with colour and alpha multipliers of 1.0, the light value passed in
        // and the overlay constant f_118083_, so the model is drawn with its own texture colours.
        for (BakedQuad quad : model.m_213637_(null, null, RandomSource.m_216327_())) {
            JSRender.putBulkData(builder, poseStack.m_85850_(), quad, 1.0f, 1.0f, 1.0f, 1.0f, packedLight,
                    OverlayTexture.f_118083_);
        }

        poseStack.m_85849_();
    }

    private ResourceLocation getArrowModel(ArrowSignEntity.OctDirection dir) {
        // The switch covers all eight OctDirection cases, so adding a direction to the enum means
        // adding a model name here.
        String name = switch (dir) {
            case N -> "arrow_n";
            case NE -> "arrow_ne";
            case E -> "arrow_e";
            case SE -> "arrow_se";
            case S -> "arrow_s";
            case SW -> "arrow_sw";
            case W -> "arrow_w";
            case NW -> "arrow_nw";
        };

        // NE, for example, resolves to the path signs/arrow/arrow_ne in the galtazo
        // namespace.
        return TravelersLib.get().handler().createLocation("galtazo", "signs/arrow/" + name);
    }

    private float getArrowRotation(ArrowSignEntity.OctDirection dir) {
        // Gives 45 degrees per enum position, so ordinal 3 yields 135 degrees; the result depends
        // on the declaration order of OctDirection.
        return dir.ordinal() * 45.0f;
    }

    /**
     * Calculates how far the backing block's shape is recessed from its block face,
     * returning half of that recess (never negative) to offset the sign.
     */
    private float getBackingBlockDepth(ArrowSignEntity entity) {
        Level level = entity.m_9236_();
        // A missing level gives no offset, so the sign keeps its default position.
        if (level == null) return 0.0f;

        BlockPos pos = entity.m_20183_();
        Direction facing = entity.m_6350_(); // Direction arrow faces (away from wall)

        // Get the backing block (behind the entity)
        BlockPos backingPos = pos.m_121945_(facing.m_122424_());
        BlockState backingState = level.m_8055_(backingPos);

        // Get the block's shape
        VoxelShape shape = backingState.m_60808_(level, backingPos);
        if (shape.m_83281_()) {
            return 0.0f; // Empty shape, default position
        }

        // Get bounds (normalized 0-1 within the block)
        AABB bounds = shape.m_83215_();

        // Recess of the shape from the face the sign sits against
        float pos_;
        // Only the four horizontal facings read a bound; UP, DOWN and any other facing fall to the
        // default and give no offset.
        switch (facing) {
            case NORTH:
                pos_ = (float) bounds.f_82290_;
                break;
            case SOUTH:
                pos_ = (float) (1.0 - bounds.f_82293_) ;
                break;
            case EAST:
                pos_ = (float) (1.0 - bounds.f_82291_);
                break;
            case WEST:
                pos_ = (float) bounds.f_82288_;
                break;
            default:
                pos_ = 0.0f;
                break;
        }

        // Halving and clamping: for NORTH with f_82290_ at 0.25 the result is 0.125, while for
        // SOUTH with f_82293_ at 1.2 the raw value is -0.2, halved to -0.1 and clamped to 0.
        return Math.max(0.0f, pos_ / 2.0f);
    }
}

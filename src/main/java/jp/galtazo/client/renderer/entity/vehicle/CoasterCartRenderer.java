/*
 * Renders a coaster cart as a geo model with one texture, both in the galtazo namespace. The
 * render itself follows the cart's track orientation rather than plain yaw. For a
 * CoasterCartEntity, m_7392_ builds a rotation matrix from the frame that renderFrame returns. It
 * applies that matrix before handing off to the base renderer, and m_7860_ likewise takes its
 * offset from renderOffset when one is given. Culling is left to the entity and no name tag is
 * drawn. The nested Animator uses no animation file and sets the root bone's rotation to zero on
 * every frame.
 */
package jp.galtazo.client.renderer.entity.vehicle;

import collinvht.travelers.client.azure.common.animation.AzAnimatorConfig;
import collinvht.travelers.client.azure.common.animation.controller.AzAnimationControllerContainer;
import collinvht.travelers.client.azure.common.animation.impl.AzEntityAnimator;
import collinvht.travelers.client.azure.common.model.AzBakedModel;
import collinvht.travelers.client.azure.common.render.entity.AzEntityRenderer;
import collinvht.travelers.client.azure.common.render.entity.AzEntityRendererConfig;
import collinvht.travelers.core.TravelersLib;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.galtazo.server.entity.obj.coaster.CoasterCartEntity;
import jp.galtazo.server.entity.obj.vehicle.JSVehicleEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class CoasterCartRenderer<T extends JSVehicleEntity> extends AzEntityRenderer<T> {

    public CoasterCartRenderer(EntityRendererProvider.Context renderManager) {
        // The render-type lambda ignores its texture argument and rebuilds the location from the
        // same texture path, so both paths have to be changed together.
        super(AzEntityRendererConfig.builder(
                        TravelersLib.get().handler().createLocation("galtazo",
                                "travelers/models/vehicle/coaster_cart.geo.json"),
                        TravelersLib.get().handler().createLocation("galtazo",
                                "textures/entity/vehicle/coaster_cart.png")
                )
                .setAlpha(1.0f)
                .setScale(1.0f)
                .setRenderType(texture -> RenderType.m_110452_(
                        (TravelersLib.get().handler().createLocation("galtazo",
                                "textures/entity/vehicle/coaster_cart.png"))
                ))
                .setAnimatorProvider(() -> new Animator<>("coaster_cart"))
                .build(), renderManager);
    }

    /**
     * Lets a subclass or caller supply its own config instead of the built-in cart model, texture
     * and animator.
     */
    public CoasterCartRenderer(AzEntityRendererConfig<T> config, EntityRendererProvider.Context context) {
        super(config, context);
    }

    @Override
    protected void m_7649_(T entity, Component displayName, PoseStack poseStack,
                           MultiBufferSource bufferSource, int packedLight) {
        // no nametag for coaster carts
    }

    /**
     * Empty, like m_7649_, for the overload that also takes partialTick, so a call through this
     * signature draws nothing either.
     */
    protected void renderNameTag(T entity, Component displayName, PoseStack poseStack,
                                  MultiBufferSource bufferSource, int packedLight, float partialTick) {}

    @Override
    public boolean m_5523_(T livingEntity, Frustum camera, double camX, double camY, double camZ) {
        // Visibility depends only on the entity's m_6000_ test against the camera position; the
        // Frustum argument is not consulted.
        return livingEntity.m_6000_(camX, camY, camZ);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks,
                        com.mojang.blaze3d.vertex.PoseStack poseStack,
                        net.minecraft.client.renderer.MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();

        // Only CoasterCartEntity instances with a non-null frame are reoriented; any other
        // JSVehicleEntity, or a cart with no frame yet, renders with the base transform alone.
        if (entity instanceof CoasterCartEntity cart) {
            CoasterCartEntity.CartFrame frame = cart.renderFrame(partialTicks);
            if (frame != null) {
                Vec3 right = frame.right();
                Vec3 up = frame.up();
                Vec3 forward = frame.forward();
                // JOML's mXY setters take column X, row Y, so the columns become -right, up and
                // -forward, mapping model X, Y and Z onto the cart's frame. The extra Y rotation
                // uses the angle from Mth.m_14189_ minus 180 degrees, so a value of 90 turns the
                // model by -90 degrees.
                Matrix4f orientation = new Matrix4f().identity()
                        .m00((float) -right.f_82479_).m01((float) -right.f_82480_).m02((float) -right.f_82481_)
                        .m10((float) up.f_82479_).m11((float) up.f_82480_).m12((float) up.f_82481_)
                        .m20((float) -forward.f_82479_).m21((float) -forward.f_82480_).m22((float) -forward.f_82481_)
                        .rotateY((float) Math.toRadians(Mth.m_14189_(partialTicks, entity.f_19859_, entity.m_146908_()) - 180.0F));
                // The same orientation goes into both matrices of the current entry, the 3x3 one
                // taking the upper-left part of the 4x4, so the two stay consistent.
                poseStack.m_85850_().m_252922_().mul(orientation);
                poseStack.m_85850_().m_252943_().mul(new Matrix3f(orientation));
            }
        }

        // The base render runs after the orientation is applied, so the geo model is drawn inside
        // the cart's frame.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }

    @Override
    public @NotNull Vec3 m_7860_(T entity, float partialTicks) {
        // A null offset from the cart, or any non-cart entity, falls back to the base renderer's
        // offset.
        if (entity instanceof CoasterCartEntity cart) {
            Vec3 offset = cart.renderOffset(partialTicks);
            if (offset != null) {
                return offset;
            }
        }
        return super.m_7860_(entity, partialTicks);
    }

    public static class Animator<T extends JSVehicleEntity> extends AzEntityAnimator<T> {
        public Animator(String vehicleName) {
            super(AzAnimatorConfig.builder().build());
        }

        public void registerControllers(AzAnimationControllerContainer<T> azAnimationControllerContainer) {}

        @Override
        public void setCustomAnimations(JSVehicleEntity animatable, float partialTicks) {
            AzBakedModel bakedModel = this.context().boneCache().getBakedModel();
            // The root bone's rotation is set to zero on each frame where the bone exists; if the
            // model has no "root" bone, nothing is changed.
            bakedModel.getBone("root").ifPresent(azBone -> {
                azBone.setRotX(0f);
                azBone.setRotY(0f);
                azBone.setRotZ(0f);
            });
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(JSVehicleEntity animatable) {
            // Coaster cart has no animation file – transforms are set directly in setCustomAnimations.
            return null;
        }
    }
}

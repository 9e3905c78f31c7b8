/*
 * Draws a paddock sign from two baked models: an island model whose colour depends on the sign's
 * animal, and that animal's own sign model in front of it. render repeats the facility sign's pose
 * steps: face the sign's direction, centre the block, then thin the front layer and push it
 * forward. decideColorForAnimal picks the backing colour from an optional override, then the
 * animal type, then the diet. A sign with no animal, or an animal without attributes, draws
 * nothing.
 */
package jp.galtazo.client.renderer.entity.sign;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignEntity;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.obj.misc.AnimalType;

public class PaddockSignRenderer extends EntityRenderer<PaddockSignEntity> {
    public PaddockSignRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.shadowStrength = 0F;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(final @NotNull PaddockSignEntity entity) {
        return Minecraft.getInstance().getPaintingTextures().getBackSprite().atlasLocation();
    }

    @Override
    protected float getShadowRadius(final @NotNull PaddockSignEntity entityIn) {
        return 0F;
    }

    @Override
    public void render(
            final PaddockSignEntity entityIn,
            final float entityYaw,
            final float partialTicks,
            final @NotNull PoseStack poseStack,
            final @NotNull MultiBufferSource buffer,
            final int packedLight
    ) {
        final JSAnimal<?> animal = entityIn.getAnimal();
        // Both checks come before pushPose, because every later step reads the attributes and an
        // early return must not leave a pushed pose behind.
        if (animal == null || animal.getAnimalAttributes() == null) {
            return;
        }
        poseStack.pushPose();

        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);

        final Direction dir = entityIn.getDirection();
        poseStack.mulPose(Axis.YP.rotationDegrees(dir.toYRot()));
        // Mirroring X and Z is a 180-degree turn about Y, applied only to east- and west-facing
        // signs.
        if (dir == Direction.EAST || dir == Direction.WEST) {
            poseStack.scale(-1.0F, 1.0F, -1.0F);
        }

        // The half-block shift is applied before the rotation, so the models pivot about their
        // centre.
        poseStack.translate(-0.5F, -0.5F, -0.5F);

        // For this sign the variant itself is the island. The facility sign reads its island
        // separately through getIsland.
        final PaddockSignVariants.PaddockSignVariant island = entityIn.getVariant();

        final PaddockSignColor signColor = decideColorForAnimal(animal);

        // The backing model name is the island name plus the chosen colour's name, so each island
        // needs one model for every colour decideColorForAnimal can return.
        BakedModel model = JSHelper.jsClientPlatform.getBakedModel(ResourceLocation.fromNamespaceAndPath(
                island.modID(),
                "signs/paddock/island/" + island.name() + "_" + signColor.getName()
        ));

        VertexConsumer vertex = buffer.getBuffer(RenderType.entityCutout(InventoryMenu.BLOCK_ATLAS));

        Iterable<BakedQuad> quads = JSHelper.jsClientPlatform.getQuads(model, RandomSource.create());

        for (BakedQuad quad : quads) {
            vertex.putBulkData(poseStack.last(), quad, 1.0f, 1.0f, 1.0f, 1.0f, packedLight, OverlayTexture.NO_OVERLAY);
        }

        // Halving depth and then moving 0.56 in the scaled space, which is 0.28 blocks, puts the
        // thinner animal model in front of the backing model.
        poseStack.scale(1f, 1f, 0.5f);
        poseStack.translate(0f, 0f, 0.56f);

        // The front model is looked up per animal by its mod ID and animal name under
        // "signs/paddock/".
        model = JSHelper.jsClientPlatform.getBakedModel(ResourceLocation.fromNamespaceAndPath(
                animal.getAnimalAttributes().getModId(),
                "signs/paddock/" + animal.getAnimalAttributes().getAnimalName()
        ));

        vertex = buffer.getBuffer(RenderType.entityCutout(InventoryMenu.BLOCK_ATLAS));

        quads = JSHelper.jsClientPlatform.getQuads(model, RandomSource.create());

        for (BakedQuad quad : quads) {
            vertex.putBulkData(poseStack.last(), quad, 1.0f, 1.0f, 1.0f, 1.0f, packedLight, OverlayTexture.NO_OVERLAY);
        }


        // Balances the pushPose above.
        poseStack.popPose();
    }

    /**
     * Worked cases: a set override is returned as is; BIRD gives WHITE; FISH, AQUATIC_MAMMAL or
     * AMPHIBIAN give BLUE; INSECT gives PURPLE; any other type gives YELLOW for a CARNIVORE diet
     * and GREEN otherwise.
     */
    private PaddockSignColor decideColorForAnimal(final JSAnimal<?> animal) {
        final JSTravelersAttributes<?> attributes = animal.getAnimalAttributes();
        // An override beats both the type and the diet rules.
        if (attributes.getMiscProperties().getSignColorOverride() != null) {
            return attributes.getMiscProperties().getSignColorOverride();
        }
        final AnimalType type = attributes.getEntityBaseProperties().getAnimalType();
        // Only these five types choose the colour by type. Every other type falls through to the
        // diet check.
        final boolean useAnimalType = switch (type) {
            case FISH, AQUATIC_MAMMAL, BIRD, AMPHIBIAN, INSECT -> true;
            default -> false;
        };
        if (useAnimalType) {
            final boolean isAvian = type == AnimalType.BIRD;
            if (isAvian) {
                return PaddockSignColor.WHITE;
            }
            final boolean isFish = type == AnimalType.FISH || type == AnimalType.AQUATIC_MAMMAL || type == AnimalType.AMPHIBIAN;
            if (isFish) {
                return PaddockSignColor.BLUE;
            }
            // Of the five grouped types, only INSECT reaches this line.
            return PaddockSignColor.PURPLE;
        }
        final AnimalDietType dietType = animal.getAnimalAttributes().getMetabolismProperties().getDietType();
        if (dietType == AnimalDietType.CARNIVORE) {
            return PaddockSignColor.YELLOW;
        }
        // Every diet other than CARNIVORE, including a null diet, ends here.
        return PaddockSignColor.GREEN;
    }
}

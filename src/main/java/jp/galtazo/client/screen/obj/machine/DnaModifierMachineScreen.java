/*
 * Renders the DNA modifier GUI. Each background pass eases a smoothed value toward the synced
 * progress in slot 0 and uses it to fill two 11-row step sprites, one for each half of a 0–6500
 * range. When progress is zero and slot 2 holds 1, it draws a 3D preview instead of the bars. The
 * preview shows the organism encoded by the menu's first item: either a rotating plant standing on
 * grass or fake water, or the animal next to a copy of the local player for scale. The item, its
 * gene data, the built entity and the player copy are cached in fields across frames and rebuilt
 * only when the gene data or entity type changes.
 */
package jp.galtazo.client.screen.obj.machine;

import com.google.common.base.Supplier;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.galtazo.JSTheme;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.JSDoublePlantBlock;
import jp.galtazo.server.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.block.obj.plant.SegmentPart;
import jp.galtazo.server.block.obj.plant.aquatic.JSWaterloggedPlantBlock;
import jp.galtazo.server.block.obj.vanilla_overrides.JSWaterLily;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.egg.BasicSpawnEgg;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.item.obj.genetics.DnaItem;
import jp.galtazo.server.item.obj.genetics.PlantDnaItem;
import jp.galtazo.server.menu.obj.machine.DnaModifierMachineMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class DnaModifierMachineScreen extends GenericScreen<DnaModifierMachineMenu> {
    private static final String BASE_CONTAINER = "textures/gui/container/machine/dna_combinator_gui";
    private static final String BASE_SPRITE = "textures/gui/sprites/machine/dna_modifier/";

    /**
     * These thresholds are in the same units as data slot 0. Step 1 fills as progress goes from 0
     * to 3250, and step 2 fills from 3250 to 6500.
     */
    private static final int STEP1_END = 3250;
    private static final int STEP2_END = 6500;
    private static final int FINAL_STEP_END = 6500;

    /**
     * Kept across frames. Each pass moves it 20% of the remaining gap toward the real value. For
     * example, heading for 1000 from 0 it reads 200, then 360, then 488.
     */
    private float smoothProgress = 0f;
    /**
     * Cached preview entity. It is set to null whenever the item's gene data changes or the item
     * no longer maps to an entity type, which forces a rebuild.
     */
    private Entity entity;
    private ItemStack coin;
    private JSGeneData curData;

    public DnaModifierMachineScreen(DnaModifierMachineMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.titleLabelY = 4;
        // Moves the player inventory label far outside the visible area.
        // GenericScreen.renderLabels still adds the menu's offset to this value when drawing.
        this.inventoryLabelY = -5000;
    }

    private ResourceLocation tex(String path, boolean jp) { return ResourceLocation.fromNamespaceAndPath("galtazo", path + (jp ? "_jp" : "") + ".png"); }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        boolean jp = this.theme == JSTheme.JP;
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        g.blit(tex(BASE_CONTAINER,jp),
                x-33,
                y-28,
                0, 0,
                240, 194
        );

        int realProgress = this.menu.getData().get(0);
        smoothProgress = lerp(smoothProgress,realProgress, 0.2F);

        // Render a preview of the coin's organism while the machine is idle
        if (realProgress <= 0 && this.menu.getData().get(2) == 1) {
            // The early return skips the step sprites, so the preview and the progress bars never
            // draw in the same frame.
            renderPreview(g, partialTick, mouseX, mouseY);
            return;
        }

        // The height comes from getScaled over 0–3250 on an 11-row sprite. For example, a
        // smoothProgress of 1625 gives 1625*11/3250 = 5 rows.
        g.blit(tex(BASE_SPRITE + "step_1",jp),
                x + 3,
                y + 5,
                0, 0,
                12, getScaled(smoothProgress, 0, STEP1_END, 11), 12, 11
        );

        // Stays at 0 rows until smoothProgress passes 3250. A value of 4875 gives
        // (4875-3250)*11/3250 = 5 rows, and 6500 or more gives the full 11 rows.
        g.blit(tex(BASE_SPRITE + "step_2",jp),
                x + 3,
                y + 36,
                0, 0,
                12, getScaled(smoothProgress, STEP1_END, STEP2_END, 11), 12, 11
        );
    }

    /**
     * Set from the machine scale of the last built JSAnimalBase. It keeps its previous value when
     * the new entity is not a JSAnimalBase.
     */
    private float animalScale = 1F;
    /**
     * Created once, on the first frame that reaches the animal branch, and reused for every later
     * frame.
     */
    private AbstractClientPlayer comparisonPlayer;
    private void renderPreview(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        var mc = Minecraft.getInstance();
        var level = mc.level;
        // There is no client level outside a world, so nothing can be built or drawn.
        if (level == null) return;

        // The first call only captures the first menu item and draws nothing, so the preview
        // appears from the next frame on.
        if (coin == null){
            coin = this.menu.getItems().getFirst();
            return;
        }

        // Read once from the cached item. After that it changes only through the comparison below.
        if (curData == null){
            curData = JSGeneUtil.readFromStack(coin);
        }

        ItemStack peek = this.menu.getItems().getFirst();
        if (peek != null){
            JSGeneData data = JSGeneUtil.readFromStack(peek);
            // Gene data that differs from the cached copy replaces the item and the data, and
            // clears the entity so it is rebuilt for the new organism.
            if (!curData.isSameAs(data)){
                coin = peek;
                entity = null;
                curData = data;
            }
        }

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        EntityType<?> wantedEntity = null;

        // Plant branch. It resolves the block from the gene owner name and returns early, drawing
        // nothing, if the tag, the genetic entry or the block supplier is missing.
        if (coin.getItem() instanceof PlantDnaItem) {
            CompoundTag geneTag = coin.get(JSDataComponents.GENE_DATA.get());
            if (geneTag == null) return;
            JSGeneData loadedData = JSGeneUtil.fromCompound(geneTag);

            // The name is split on ':' and only its path is used as the key. For example, "a:b"
            // looks up "b".
            ResourceLocation name = ResourceLocation.bySeparator(loadedData.getDataOwnerName(),':');
            JSPlantData data = JSGenetics.PLANT_GENETIC_INFORMATION.get(name.getPath());
            if (data == null) return;

            Supplier<Block> result = data.result;
            if (result == null) return;

            int boxX = x + 44;
            int boxY = y - 22;
            int boxW = 123;
            int boxH = 95;

            double scale = mc.getWindow().getGuiScale();

            // The scissor works in framebuffer pixels measured from the bottom-left. The box is
            // therefore multiplied by the GUI scale and its Y is flipped. For example, with scale
            // 2, scaled height 240 and box bottom 100, sy is (240-100)*2 = 280.
            int sx = (int)(boxX * scale);
            int sy = (int)((mc.getWindow().getGuiScaledHeight() - (boxY + boxH)) * scale);
            int sw = (int)(boxW * scale);
            int sh = (int)(boxH * scale);

            RenderSystem.enableScissor(sx, sy, sw, sh);

            // --- Rendering ---
            PoseStack pose = g.pose();
            pose.pushPose();

            // Completes one full turn every 8000 ms, based on wall-clock time, so the speed does
            // not depend on frame rate.
            float rotY = (System.currentTimeMillis() % 8000L) / 8000F * 360F;
            float baseScale = 30.0F;
            var block = result.get();
            // Taller plants are drawn smaller to fit the box. A double plant uses 30/1.5 = 20. A
            // tall plant with 5 segments uses 30/(5/2.5) = 15.
            if (block instanceof JSDoublePlantBlock){
                baseScale/=1.5F;
            } else if (block instanceof  JSTallPlantBlock tall) {
                baseScale/=tall.getWantedSegmentCount()/2.5f;
            }
            float modelScale = baseScale;

            float x0 = boxX + boxW / 2f;
            float y0 = boxY + boxH / 2f;
            float z0 = 150.0f;

            // The negative Y scale flips the GUI's downward Y axis so the model stands upright.
            // The final -0.5 translate centres the unit block on the rotation axis.
            pose.translate(x0, y0+30, z0);
            pose.scale(modelScale, -modelScale, modelScale);
            pose.mulPose(Axis.XP.rotationDegrees(30F));
            pose.mulPose(Axis.YP.rotationDegrees(rotY));
            pose.translate(-0.5f, -0.5f, -0.5f);

            boolean isAquatic = false;
            boolean isBothWorlds = false;

            // A waterlogged plant gets water in its own cell, while a water lily gets water below
            // it. The two flags encode that difference.
            if (block instanceof JSWaterloggedPlantBlock) {
                isAquatic = true;
                isBothWorlds = true;
            }
            if (block instanceof JSWaterLily) {
                isAquatic = true;
            }

            if (isAquatic) {
                if (isBothWorlds){
                    // Raises the water one block so that the waterlogged plant, which is drawn
                    // without a further shift, ends up inside the same cell as the water.
                    pose.translate(0,1,0);
                }
                // The water is drawn at 1.05 and then scaled by 0.95, so the plant that follows is
                // drawn at about 0.9975 of the base size.
                pose.scale(1.05F,1.05F,1.05F);

                var state = JSBlocks.FAKE_WATER_BLOCK.get().defaultBlockState();
                var dispatcher = Minecraft.getInstance().getBlockRenderer();
                // 15728880 equals 0xF000F0, the same full-brightness packed light that the entity
                // preview uses.
                dispatcher.renderSingleBlock(state, pose, g.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY);


                pose.scale(0.95F,0.95F,0.95F);

                if (!isBothWorlds) {
                    // A water lily is moved 1.05 up so that it sits on top of the water block
                    // rather than inside it.
                    pose.translate(0,1.05,0);
                }

            } else {
                var state = Blocks.GRASS_BLOCK.defaultBlockState();
                var dispatcher = Minecraft.getInstance().getBlockRenderer();
                dispatcher.renderSingleBlock(state, pose, g.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY);


                // Land plants stand one block above the grass.
                pose.translate(0f, 1f, 0f);
            }


            if (block instanceof JSDoublePlantBlock) {

                BlockState blockState = block.defaultBlockState();
                BlockState lowerHalf = blockState;

                var dispatcher = Minecraft.getInstance().getBlockRenderer();
                dispatcher.renderSingleBlock(lowerHalf, pose, g.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY);

                pose.translate(0f, 1f, 0f);

                // The default state is drawn first. The same state with HALF set to UPPER is then
                // drawn one block higher.
                BlockState upperHalf = lowerHalf.setValue(JSDoublePlantBlock.HALF, DoubleBlockHalf.UPPER);
                dispatcher.renderSingleBlock(upperHalf, pose, g.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY);

            } else if (block instanceof JSTallPlantBlock basePlantBlock) {

                SegmentPart segment = SegmentPart.SEGMENT_1;
                // Moves to the top first and then steps down once per segment. With 3 segments,
                // SEGMENT_1 is drawn at height 2, its getPartAbove at height 1, and the next at
                // height 0.
                pose.translate(0f, basePlantBlock.getWantedSegmentCount(), 0f);
                for (int i = 0; i < basePlantBlock.getWantedSegmentCount(); i++){
                    pose.translate(0f, -1f, 0f);
                    BlockState blockState = block.defaultBlockState();

                    BlockState segmentState = blockState.setValue(JSTallPlantBlock.SEGMENT, segment);

                    var dispatcher = Minecraft.getInstance().getBlockRenderer();
                    dispatcher.renderSingleBlock(segmentState, pose, g.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY);
                    segment = segment.getPartAbove();
                }
            } else {

                BlockState blockState = block.defaultBlockState();
                var dispatcher = Minecraft.getInstance().getBlockRenderer();
                dispatcher.renderSingleBlock(blockState, pose, g.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY);

            }


            // Flushes the buffered geometry while the scissor is still enabled and before the pose
            // is popped, so the plant is clipped to the box.
            g.flush();
            pose.popPose();
            RenderSystem.disableScissor();
            return;

        } else if (coin.getItem() instanceof DnaItem dnaItem) {
            // Both DNA items and spawn eggs resolve to the entity type of their animal. Any other
            // item leaves wantedEntity null.
            wantedEntity = dnaItem.getAnimal().getEntityType().get();
        } else if (coin.getItem() instanceof GenderSpawnEgg spawnEgg) {
            wantedEntity = spawnEgg.getAnimal().getEntityType().get();
        } else if (coin.getItem() instanceof BasicSpawnEgg spawnEgg) {
            wantedEntity = spawnEgg.getAnimal().getEntityType().get();
        }

        if (wantedEntity == null){
            // Clears the cached entity so a later valid item builds a fresh one.
            entity = null;
            return;
        }

        // A rebuild happens when no entity is cached or the type differs. After a gene change the
        // entity was already cleared above, so this also covers that case.
        if (entity == null || (entity.getType() != (wantedEntity))){
            entity = wantedEntity.create(level);

            if (entity instanceof JSAnimalBase animalBase){
                var geneticModule = animalBase.getModules().getGeneticModule();

                // Uses the item's gene tag, or an empty compound if it has none. The entity is
                // then set to maximum growth and made static, its bounding box is recomputed for
                // that grown stage, and its machine scale is stored.
                geneticModule.setGeneData(JSGeneUtil.fromCompound(coin.getOrDefault(JSDataComponents.GENE_DATA.get(), new CompoundTag())));
                animalBase.getModules().getGrowthStageModule().setMax();
                animalBase.setStaticCreature(true);

                animalBase.setBoundingBox(animalBase.getModules().getGrowthStageModule().makeBoundingBox(animalBase.getAnimal()));

                animalScale = animalBase.getAnimal().getAnimalAttributes().getMiscProperties().getMachineScale();
            }
        }

        if (comparisonPlayer == null){
            // A RemotePlayer copy of the local player's UUID and name serves only as a size
            // reference beside the entity.
            GameProfile info = new GameProfile(mc.player.getUUID(), mc.player.getName().getString());
            comparisonPlayer = new RemotePlayer(level, info);
        }


        if (entity instanceof LivingEntity living && comparisonPlayer != null){
            float rot = 180F;

            // Sets all three yaw fields to 180 on both entities so that body and head share one
            // facing before the per-entity turn.
            for (LivingEntity e : new LivingEntity[]{comparisonPlayer,living}){
                e.setYRot(rot);
                e.yBodyRot = rot;
                e.yHeadRot = rot;
            }

            float playerH = comparisonPlayer.getBbHeight();
            float entityH = living.getBbHeight();
            float maxH = Math.max(playerH, entityH);

            // Fits the taller of the two into 35 pixels, and both use the same scale so their
            // relative size is preserved. For example, a player 1.8 tall beside an entity 3.0 tall
            // gives 35/3 ≈ 11.7 pixels per block, then times animalScale.
            float scale = 35F / maxH;
            scale *= animalScale;

            PoseStack pose = g.pose();
            MultiBufferSource.BufferSource buf = mc.renderBuffers().bufferSource();

            int boxX = x + 28;
            int boxY = y - 23;
            int boxW = 123;
            int boxH = 96;
            double guiScale = mc.getWindow().getGuiScale();
            int sx = (int)(boxX * guiScale);
            int sy = (int)((mc.getWindow().getGuiScaledHeight() - (boxY + boxH)) * guiScale);
            int sw = (int)(boxW * guiScale);
            int sh = (int)(boxH * guiScale);
            RenderSystem.enableScissor(sx, sy, sw, sh);

            // The player stands at one third and the entity at two thirds of the box width, both
            // with their feet on the box's bottom edge.
            int centerXLeft = boxX + boxW / 3;
            int centerXRight = boxX + (2 * boxW) / 3;
            int groundY = boxY + boxH;

            pose.pushPose();
            pose.translate(centerXLeft, groundY, 100);
            // The player is turned +90° and the entity −90° about Y, in opposite directions.
            pose.mulPose(Axis.YP.rotationDegrees(90));
            pose.scale(scale, -scale, scale);
            mc.getEntityRenderDispatcher().render(comparisonPlayer, 0, 0, 0, 0, 0, pose, buf, 0xF000F0);
            pose.popPose();

            pose.pushPose();
            pose.translate(centerXRight, groundY, 100);
            pose.mulPose(Axis.YN.rotationDegrees(90));
            pose.scale(scale, -scale, scale);
            mc.getEntityRenderDispatcher().render(living, 0, 0, 0, 0, 0, pose, buf, 0xF000F0);
            pose.popPose();

            // Draws the buffered entities before the scissor is turned off so both are clipped to
            // the box.
            buf.endBatch();
            RenderSystem.disableScissor();
        }
    }


    /**
     * Maps a progress value onto size within [start, end] and clamps to 0 or size outside that
     * range. For example, (2000-0)*11/3250 truncates to 6.
     */
    private int getScaled(float progress, int start, int end, int size) {
        if (progress <= start) return 0;
        if (progress >= end) return size;
        return (int) ((progress - start) * size / (end - start));
    }

    private float lerp(float a, float b, float alpha) { return a + (b - a) * alpha; }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float delta) {
        super.render(g, mouseX, mouseY, delta);

        this.renderTooltip(g, mouseX, mouseY);
    }
}

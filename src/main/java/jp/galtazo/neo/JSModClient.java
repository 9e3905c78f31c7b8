/*
 * Client-side half of the mod, loaded only on the client. Construction runs the shared client
 * init. The game-bus handlers in GameEvents run each frame or tick: they tint and shorten
 * underwater fog in the trench biome, draw the overlay and drive looking while a CameraEntity is
 * the view, and turn held keys into action packets. The mod-bus handlers in ModEvents run once at
 * startup and register layers, key mappings, colours, particles, screens and models. State crosses
 * handlers through statics: the key mappings set at startup are read every tick, and mouse motion
 * summed in the tick handler is spent in the level render handler.
 */
package jp.galtazo.neo;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.time.LocalTime;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import jp.galtazo.JSCommon;
import jp.galtazo.client.JSCommonClient;
import jp.galtazo.client.particle.DogWoodParticle;
import jp.galtazo.client.particle.FeedbackParticle;
import jp.galtazo.client.particle.SparkParticle;
import jp.galtazo.client.particle.SteamParticle;
import jp.galtazo.client.particle.VenomParticle;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.client.renderer.debug.TravelersTaskDebugRenderer;
import jp.galtazo.client.renderer.entity.JSBoatRenderer;
import jp.galtazo.client.renderer.layer.LuxLayer;
import jp.galtazo.client.renderer.model.BallModel;
import jp.galtazo.client.renderer.model.HaybaleModel;
import jp.galtazo.client.renderer.model.MeatModel;
import jp.galtazo.client.renderer.model.VenomSpitModel;
import jp.galtazo.client.renderer.model.vanilla.JSBoatModel;
import jp.galtazo.client.renderer.model.vanilla.JSChestBoatModel;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.JSBasicTriplePlant;
import jp.galtazo.server.block.obj.plant.TripleBlockPart;
import jp.galtazo.server.entity.obj.CameraEntity;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.networking.obj.JSSpecialAction;
import jp.galtazo.server.generic.networking.obj.UpdateCameraPacket;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.particle.JSParticles;
import jp.galtazo.server.world.biome.JSBiomes;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

import org.lwjgl.glfw.GLFW;

import travelers.TravelersMain;
import travelers.util.helper.TravelersPacketDistributor;

/**
 * Client entry point; the static key mappings are null until ModEvents.register runs, which is why
 * every use in the tick handler checks for null first.
 */
@Mod(value = "galtazo", dist = Dist.CLIENT)
public class JSModClient {

    public static KeyMapping SPECIAL_ACTION;
    public static KeyMapping SPEED_UP;
    public static KeyMapping SLOW_DOWN;
    public static KeyMapping SWAP_SEAT;

    /**
     * The event bus and container arguments go unread here; all registration happens through the
     * two annotated subscriber classes below.
     */
    public JSModClient(IEventBus modEventBus, ModContainer modContainer) {
        JSCommonClient.init();
    }

    /**
     * Handlers on the game bus, fired repeatedly during play rather than once at load.
     */
    @EventBusSubscriber(modid = "galtazo", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
    public static class GameEvents {

        /**
         * Last fog colour applied, kept across frames so underwater colour can ease toward its
         * target; starts at white.
         */
        private static float prevRed = 1.0F;
        private static float prevGreen = 1.0F;
        private static float prevBlue = 1.0F;

        @SubscribeEvent
        public static void fogColor(ViewportEvent.ComputeFogColor event) {
            Entity entity = event.getCamera().getEntity();

            // Only the local player's own view is tinted; a camera entity or spectated mob leaves
            // vanilla colour alone.
            if (!(entity instanceof LocalPlayer player)) {
                return;
            }

            if (!player.isEyeInFluid(FluidTags.WATER)) {
                prevRed = event.getRed();
                prevGreen = event.getGreen();
                prevBlue = event.getBlue();
                return;
            }
            Vec3 pos = player.position();
            // Above y 50, or outside the trench, the colour eases back toward vanilla at the same
            // slow rate instead of jumping.
            if (pos.y() > 50) {
                float red = event.getRed();
                float green = event.getGreen();
                float blue = event.getBlue();
                prevRed = (float) Mth.lerp(0.001, prevRed, red);
                prevGreen = (float) Mth.lerp(0.001, prevGreen, green);
                prevBlue = (float) Mth.lerp(0.001, prevBlue, blue);
                event.setRed(prevRed);
                event.setGreen(prevGreen);
                event.setBlue(prevBlue);
                return;
            }
            Holder<Biome> biome = player.level().getBiome(BlockPos.containing(pos));
            if (!biome.is(JSBiomes.TRENCH.getBiomeKey())) {
                float red = event.getRed();
                float green = event.getGreen();
                float blue = event.getBlue();
                prevRed = (float) Mth.lerp(0.001, prevRed, red);
                prevGreen = (float) Mth.lerp(0.001, prevGreen, green);
                prevBlue = (float) Mth.lerp(0.001, prevBlue, blue);
                event.setRed(prevRed);
                event.setGreen(prevGreen);
                event.setBlue(prevBlue);
                return;
            }

            if (pos.y <= 50) {
                float red = event.getRed();
                float green = event.getGreen();
                float blue = event.getBlue();

                // Depth factor: 0 at y 50, 1 at y 0 and below. At y 25, t = 25 / 50 = 0.5, so the
                // goal is halfway between vanilla and the target colour.
                float t = (float) Mth.clamp((50 - pos.y) / 50.0, 0, 1);

                int target = 0x13133D;

                // Split the packed RGB target into channels in the 0 to 1 range the event uses, by
                // shifting out each byte.
                float tr = ((target >> 16) & 0xFF) / 255.0F;
                float tg = ((target >> 8) & 0xFF) / 255.0F;
                float tb = (target & 0xFF) / 255.0F;

                float targetRed = Mth.lerp(t, red, tr);
                float targetGreen = Mth.lerp(t, green, tg);
                float targetBlue = Mth.lerp(t, blue, tb);

                // The eased value, not the depth goal, is written, so a sudden dive still shades
                // in gradually.
                prevRed = (float) Mth.lerp(0.001, prevRed, targetRed);
                prevGreen = (float) Mth.lerp(0.001, prevGreen, targetGreen);
                prevBlue = (float) Mth.lerp(0.001, prevBlue, targetBlue);

                event.setRed(prevRed);
                event.setGreen(prevGreen);
                event.setBlue(prevBlue);
            }
        }

        @SubscribeEvent
        public static void onRenderGui(RenderGuiEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.getCameraEntity() instanceof CameraEntity camera) {
                int w = mc.getWindow().getGuiScaledWidth();
                int h = mc.getWindow().getGuiScaledHeight();
                // Blending stays on only for this overlay so the texture's transparent areas show
                // the world; it is switched off at the end to restore state.
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                GuiGraphics g = event.getGuiGraphics();

                // The texture's source size is given as the screen size, so the whole texture is
                // stretched once across the window.
                g.blit(CamOverlay.TEX_LOC, 0, 0, 0, 0, w, h, w, h);
                String timeText = LocalTime.now().withNano(0).toString();
                g.drawString(mc.font, timeText, 30, h - 37, 0xFFFFFFFF);

                // Integer division by 500 flips parity every half second, so the label shows for
                // 500 ms and hides for 500 ms.
                if ((System.currentTimeMillis() / 500) % 2 == 0) {
                    g.drawString(mc.font, "REC", 30, 30, 0xFFFF0000);
                }

                String positionText = camera.position().toString();
                int textWidth = mc.font.width(positionText);
                // Right-aligned: the measured width is subtracted so the text ends 27 px from the
                // right edge.
                g.drawString(mc.font, positionText, w - 27 - textWidth, 30, 0xFFFFFFFF);

                int pad = 20;
                int len = 40;
                int thickness = 2;
                int color = 0xFFFFFFFF;
                // Each corner is one horizontal and one vertical bar sharing the corner point;
                // top-left is (20,20)-(60,22) plus (20,20)-(22,60).
                g.fill(pad, pad, pad + len, pad + thickness, color);
                g.fill(pad, pad, pad + thickness, pad + len, color);

                g.fill(w - pad - len, pad, w - pad, pad + thickness, color);
                g.fill(w - pad - thickness, pad, w - pad, pad + len, color);

                g.fill(pad, h - pad - thickness, pad + len, h - pad, color);
                g.fill(pad, h - pad - len, pad + thickness, h - pad, color);

                g.fill(w - pad - len, h - pad - thickness, w - pad, h - pad, color);
                g.fill(w - pad - thickness, h - pad - len, w - pad, h - pad, color);
                RenderSystem.disableBlend();
            }
        }


        /**
         * Scale applied to vanilla near and far fog planes; 1 means vanilla distances.
         */
        private static float prevVision = 1.0F;

        @SubscribeEvent
        public static void fogDistance(ViewportEvent.RenderFog event) {
            Entity entity = event.getCamera().getEntity();

            if (!(entity instanceof LocalPlayer player)) {
                return;
            }

            if (!player.isEyeInFluid(FluidTags.WATER)) {
                prevVision = 1F;
                return;
            }
            Vec3 pos = player.position();
            if (pos.y() > 50) {
                // Eases back toward 1 and snaps to 1 once past 0.999. After that the branch is
                // skipped and vanilla distances go through untouched. Cancelling the event is what
                // makes the game use the altered distances.
                if (prevVision != 1) {
                    prevVision = (float) Mth.lerp(0.001, prevVision, 1);
                    if (Math.abs(prevVision) > 0.999F) {
                        prevVision = 1F;
                    }
                    float distance = event.getNearPlaneDistance();
                    float distanceFar = event.getFarPlaneDistance();
                    event.setNearPlaneDistance(distance * prevVision);
                    event.setFarPlaneDistance(distanceFar * prevVision);
                    event.setCanceled(true);
                }
                return;
            }
            Holder<Biome> biome = player.level().getBiome(BlockPos.containing(pos));
            if (!biome.is(JSBiomes.TRENCH.getBiomeKey())) {
                if (prevVision != 1) {
                    prevVision = (float) Mth.lerp(0.001, prevVision, 1);
                    if (Math.abs(prevVision) > 0.999F) {
                        prevVision = 1F;
                    }
                    float distance = event.getNearPlaneDistance();
                    float distanceFar = event.getFarPlaneDistance();
                    event.setNearPlaneDistance(distance * prevVision);
                    event.setFarPlaneDistance(distanceFar * prevVision);
                    event.setCanceled(true);
                }
                return;
            }

            // Goal scale runs from 1 at y 50 down to 0.2 at y 0: y 25 gives t 0.5 and a goal of
            // 0.6.
            if (pos.y <= 50) {
                float distance = event.getNearPlaneDistance();
                float distanceFar = event.getFarPlaneDistance();
                float vision = 0.2f;
                float t = (float) Mth.clamp((50 - pos.y) / 50.0, 0, 1);
                vision = Mth.lerp(t, 1f, vision);
                if (prevVision != vision) {
                    prevVision = (float) Mth.lerp(0.001, prevVision, vision);
                    // While easing down, once the scale falls below 0.499 it jumps straight to the
                    // depth goal instead of creeping on.
                    if (Math.abs(prevVision) < 0.499F) {
                        prevVision = vision;
                    }
                }
                event.setNearPlaneDistance(distance * prevVision);
                event.setFarPlaneDistance(distanceFar * prevVision);
                event.setCanceled(true);
            }
        }

        /**
         * Smoothed mouse motion while in camera view: added to and decayed each tick, then turned
         * into rotation by the render handler.
         */
        private static float accDX = 0f, accDY = 0f;
        /**
         * Yaw at the start of the current camera session, the centre of the ±45 degree yaw clamp;
         * null forces a new capture.
         */
        private static Float baseYaw = null;
        private static CameraEntity baseCamera = null;

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();

            if (mc.player == null) return;

            final long window = mc.getWindow().getWindow();
            if (window == 0L) return;

            if (mc.getCameraEntity() instanceof CameraEntity camera) {
                // Keeps the cursor captured so mouse motion keeps steering the camera rather than
                // a free pointer.
                mc.mouseHandler.grabMouse();
                if (mc.level != null &&
                        mc.level.getGameTime() % 10 == 0) {
                    // Refreshes the overlay every 10 game ticks rather than every tick.
                    CamOverlay.update();
                }
                accDX += (float) mc.mouseHandler.getXVelocity();
                accDY += (float) mc.mouseHandler.getYVelocity();

                final float smoothing = 0.2f;
                // Decays by 20% per tick, so with no new input 10 becomes 8, then 6.4; rotation
                // fades out instead of stopping dead.
                accDX *= (1f - smoothing);
                accDY *= (1f - smoothing);
                // Sends the camera's dimension, block position and rotation to the server on every
                // tick it is active.
                TravelersPacketDistributor.sendToServer(new UpdateCameraPacket(mc.level.dimension().location(),
                    camera.getCamera().getBlockPos(), camera.getYRot(), camera.getXRot()));
                if (SPECIAL_ACTION != null) {
                    if (SPECIAL_ACTION.isDown()) {
                        // Leaving camera view clears the base yaw so the next session recaptures
                        // it. With no cooldown running, this same press also sends the special
                        // action packet below.
                        baseYaw = null;
                        mc.setCameraEntity(mc.player);
                    }
                }
            }

            // One action per tick at most, checked in order special, speed up, slow down, swap
            // seat. After a send, 10 ticks must pass before the next; the counter runs down even
            // with no key held.
            if (keyCooldown > 0) {
                keyCooldown--;
            } else if (SPECIAL_ACTION != null && SPECIAL_ACTION.isDown()) {
                TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.level.dimension().location(), "special", mc.player.getStringUUID()));
                keyCooldown = 10;
            } else if (SPEED_UP != null && SPEED_UP.isDown()) {
                TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.level.dimension().location(), "speed_up", mc.player.getStringUUID()));
                keyCooldown = 10;
            } else if (SLOW_DOWN != null && SLOW_DOWN.isDown()) {
                TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.level.dimension().location(), "slow_down", mc.player.getStringUUID()));
                keyCooldown = 10;
            } else if (SWAP_SEAT != null && SWAP_SEAT.isDown()) {
                // Swap seat is a chord: with its key held, the first number key 1 to 9 that is
                // down picks the seat, so key 3 sends "swap_seat;3". With no digit held nothing is
                // sent and no cooldown starts, so it retries next tick.
                for (int i = 0; i < 9; i++) {
                    int key = InputConstants.KEY_1 + i;
                    if (InputConstants.isKeyDown(Minecraft.getInstance().getWindow().getWindow(), key)) {
                        TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.level.dimension().location(), "swap_seat;" + (i + 1), mc.player.getStringUUID()));
                        keyCooldown = 10;
                        break;
                    }
                }
            }

            if (Minecraft.getInstance().level != null) {
                // drop cached brightness of removed or dead entities, and of those no longer in the world
                Set<UUID> present = new HashSet<>();
                Minecraft.getInstance().level.entitiesForRendering().forEach(entity -> {
                    if (!entity.isRemoved() && entity.isAlive()) {
                        present.add(entity.getUUID());
                    }
                });
                // Removing keys through the key set view deletes those map entries as well.
                LuxLayer.previousBrightness.keySet().retainAll(present);
            }

            boolean shiftDown = InputConstants.isKeyDown(window, InputConstants.KEY_LSHIFT) ||
                    InputConstants.isKeyDown(window, InputConstants.KEY_RSHIFT);
            // Mirrors the physical left or right shift state into the shared flag, written only
            // when it changes.
            if (shiftDown != JSCommon.isShiftKeyDown) {
                JSCommon.isShiftKeyDown = shiftDown;
            }

            if (JSCommon.config.rotateHeadWithVehicle) {
                LocalPlayer player = mc.player;

                if (player.getVehicle() != null) {
                    if (player.getVehicle() instanceof SeatEntity e) {
                        float targetYaw = e.lerpTargetYRot();
                        // Setting both current and previous yaw leaves no gap to interpolate, so
                        // the head turns with the seat in one step.
                        player.setYRot(targetYaw);
                        player.yRotO = targetYaw;
                    }
                }
            }
        }

        /**
         * Ticks left before another key action may be sent; set to 10 after each send.
         */
        private static int keyCooldown = 0;
        /**
         * One renderer instance reused for every frame.
         */
        private static final TravelersTaskDebugRenderer TASK_DEBUG = new TravelersTaskDebugRenderer();


        @SubscribeEvent
        public static void render(RenderLevelStageEvent event) {
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

            Minecraft mc = Minecraft.getInstance();

            if (mc.getCameraEntity() instanceof CameraEntity camera) {

                double sensitivity = mc.options.sensitivity().get();
                // Mouse sensitivity curve: f = s + 0.2, factor = 8 f³. At sensitivity 0.5, 8 ×
                // 0.7³ = 2.744, then halved, so each unit of smoothed motion turns the view 1.372
                // degrees.
                double f = sensitivity + 0.2;
                double factor = f * f * f * 8.0;

                double dx = accDX * factor * 0.5;
                double dy = accDY * factor * 0.5;

                // The base yaw is captured once per camera session, and again for a different
                // camera, so each camera captures its own facing.
                if (baseYaw == null || camera != baseCamera) {
                    baseCamera = camera;
                    baseYaw = camera.getDirection().toYRot();
                }

                float targetYaw = (float) (camera.getYRot() + dx);
                float targetPitch = (float) (camera.getXRot() + dy);

                // Yaw may swing 45 degrees either side of the session's starting direction; pitch
                // may run from 15 up to 45 down.
                targetYaw = Mth.clamp(targetYaw, baseYaw - 45f, baseYaw + 45f);
                targetPitch = Mth.clamp(targetPitch, -15f, 45f);

                float partial = event.getPartialTick().getGameTimeDeltaTicks();

                // Moves from last tick's rotation toward the clamped goal by the partial tick, so
                // turning is spread across frames.
                float newYaw = Mth.lerp(partial, camera.yRotO, targetYaw);
                float newPitch = Mth.lerp(partial, camera.xRotO, targetPitch);

                camera.setYRot(newYaw);
                camera.setXRot(newPitch);

                camera.tick();
            }

            // The task names the server sends while task debugging is on.
            Vec3 view = mc.gameRenderer.getMainCamera().getPosition();
            // The renderer is given the camera position in world coordinates.
            TASK_DEBUG.render(event.getPoseStack(), mc.renderBuffers().bufferSource(), view.x, view.y, view.z);

            // Cable outlines draw only while hitbox display is switched on.
            if (!mc.getEntityRenderDispatcher().shouldRenderHitBoxes()) {
                return;
            }
            PoseStack pose = event.getPoseStack();
            Camera cam = mc.gameRenderer.getMainCamera();

            // Only cables within 50 blocks of the player's bounding box are drawn.
            for (final FenceCable cable : mc.level.getEntitiesOfClass(FenceCable.class,
                    mc.player.getBoundingBox().inflate(50))) {
                Vec3 start = Vec3.atCenterOf(cable.getLink1());
                Vec3 end = Vec3.atCenterOf(cable.getLink2());

                MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
                VertexConsumer consumer = buffer.getBuffer(RenderType.lines());

                Vec3 dir = end.subtract(start);
                double length = dir.length();

                // Yaw turns the box's x axis toward the far link, and pitch tilts it. The constant
                // converts radians to degrees, so a span of (3,4,0) with length 5 gives a pitch of
                // -asin(0.8), about -53 degrees.
                double yaw = Math.atan2(dir.z, dir.x);
                float pitch = (float) (-Math.asin(dir.y / length) * 57.2957763671875);

                pose.pushPose();
                float offsetY = cable.getEntityData().get(FenceCable.OFFSET_Y);
                // The cable's synced vertical offset is applied first, then the move to the start
                // link relative to the camera, so the box sits in camera space.
                pose.translate(0, offsetY, 0);
                pose.translate(start.x - cam.getPosition().x,
                        start.y - cam.getPosition().y,
                        start.z - cam.getPosition().z);
                pose.mulPose(Axis.YP.rotation((float) -yaw));
                pose.mulPose(Axis.ZN.rotationDegrees(pitch));
                // The constructor orders each axis's min and max, so this box runs 0 to length
                // along the cable, y 0.05 to 0.25 and z -0.15 to 0.25.
                AABB box = new AABB(0, 0.25, -0.15, length, 0.05, 0.25);

                LevelRenderer.renderLineBox(pose, consumer, box,
                        0.2f, 0.5f, 0.2f, 1f);
                pose.popPose();
                // In debug mode each collision segment is drawn in red, moved from world to camera
                // space. The lines batch is flushed straight away.
                if (TravelersMain.isDebugging()) {
                    pose.pushPose();
                    double camX = cam.getPosition().x;
                    double camY = cam.getPosition().y;
                    double camZ = cam.getPosition().z;
                    MultiBufferSource.BufferSource newBuffer = mc.renderBuffers().bufferSource();
                    VertexConsumer newConsumer = newBuffer.getBuffer(RenderType.lines());

                    for (AABB newBox : cable.getWireSegments()) {
                        LevelRenderer.renderLineBox(pose, newConsumer, newBox.move(-camX, -camY, -camZ), 1f, 0f, 0f, 1f);
                    }
                    newBuffer.endBatch(RenderType.lines());
                    pose.popPose();
                }
            }
        }
    }

    /**
     * Handlers on the mod bus, fired once during loading to register client content.
     */
    @EventBusSubscriber(modid = "galtazo", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static class ModEvents {

        @SubscribeEvent
        public static void registerEntityLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Two layer definitions per custom boat type, one plain and one with a chest, named by
            // the renderer's helpers.
            for (final JSBoatEntity.CustomType boatType : JSBoatEntity.CustomType.values()) {
                event.registerLayerDefinition(JSBoatRenderer.createBoatModelName(boatType), JSBoatModel::createBodyModel);
                event.registerLayerDefinition(JSBoatRenderer.createChestBoatModelName(boatType),
                        JSChestBoatModel::createBodyModel);
            }
        }

        @SubscribeEvent
        public static void onClientSetup(final FMLClientSetupEvent event) {
            // Queued so the overlay loads on the main thread once parallel setup finishes.
            event.enqueueWork(CamOverlay::init);
        }

        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event) {
            // Default bindings are Z, Up, Down and Left Control, all under the mod's own category
            // in the controls screen.
            SPECIAL_ACTION = new KeyMapping("key.galtazo.toggle_variant", GLFW.GLFW_KEY_Z, "category.galtazo");
            SPEED_UP = new KeyMapping("key.galtazo.speed_up", GLFW.GLFW_KEY_UP, "category.galtazo");
            SLOW_DOWN = new KeyMapping("key.galtazo.slow_down", GLFW.GLFW_KEY_DOWN, "category.galtazo");
            SWAP_SEAT = new KeyMapping("key.galtazo.swap_seat", GLFW.GLFW_KEY_LEFT_CONTROL, "category.galtazo");
            event.register(SPECIAL_ACTION);
            event.register(SPEED_UP);
            event.register(SLOW_DOWN);
            event.register(SWAP_SEAT);
        }


        @SubscribeEvent
        public static void registerColors(RegisterColorHandlersEvent.Item event) {
            // The grass item always uses one fixed foliage tint, since an item in hand has no
            // biome to sample.
            event.register((itemStack, i) -> FoliageColor.get(0.5, 1),
                    JSBlocks.ELEPHANT_GRASS.get());

            event.register(
                    (itemStack, i) -> {
                        // Only tint layer 1 takes the dye colour stored in the variant component,
                        // or id 14 when none is set; every other layer returns -1, which leaves it
                        // untinted.
                        if (i == 1) {
                            Integer id = itemStack.getOrDefault(JSDataComponents.VARIANT_ID, 14);
                            DyeColor dyeColor = DyeColor.byId(id);
                            return dyeColor.getTextureDiffuseColor();
                        }

                        return -1;
                    },
                    JSItems.JEEP_WRANGLER.get()
            );
        }


        @SubscribeEvent
        public static void registerColors(RegisterColorHandlersEvent.Block event) {
            event.register(
                    (state, world, pos, index) -> {
                        // Every part of the three-block plant samples foliage at its bottom block
                        // (upper two down, middle one down), so the whole plant shares one tint.
                        // Without a level or position, the default foliage colour is used.
                        return world == null || pos == null
                                ? FoliageColor.getDefaultColor()
                                : BiomeColors.getAverageFoliageColor(world,
                                state.getValue(JSBasicTriplePlant.PART) == TripleBlockPart.UPPER
                                        ? pos.below().below()
                                        : state.getValue(JSBasicTriplePlant.PART) == TripleBlockPart.MIDDLE
                                        ? pos.below()
                                        : pos);
                    },
                    JSBlocks.ELEPHANT_GRASS.get()
            );
        }

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            // The five feedback particles share one provider class but each gets its own sprite
            // set.
            event.registerSpriteSet(JSParticles.VENOM_SPIT.get(), VenomParticle.Provider::new);
            event.registerSpriteSet(JSParticles.DOG_WOOD.get(), DogWoodParticle.Provider::new);
            event.registerSpriteSet(JSParticles.STEAM.get(), SteamParticle.Provider::new);
            event.registerSpriteSet(JSParticles.SPARK.get(), SparkParticle.Provider::new);
            event.registerSpriteSet(JSParticles.HUNGRY.get(), FeedbackParticle.Provider::new);
            event.registerSpriteSet(JSParticles.PANIC.get(), FeedbackParticle.Provider::new);
            event.registerSpriteSet(JSParticles.RAGE.get(), FeedbackParticle.Provider::new);
            event.registerSpriteSet(JSParticles.THIRSTY.get(), FeedbackParticle.Provider::new);
            event.registerSpriteSet(JSParticles.ZZZ.get(), FeedbackParticle.Provider::new);
        }

        /**
         * Highest priority so these egg colours are registered before other item colour handlers
         * on the same event.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void registerSpawnEggColors(RegisterColorHandlersEvent.Item event) {
            for (GenderSpawnEgg egg : GenderSpawnEgg.getMOD_EGGS()) {
                event.register((itemStack, layer) -> {
                    // A cosmetic gene on the stack wins: layer 0 takes its first colour, any other
                    // layer its second.
                    JSGeneData geneData = JSGeneUtil.readFromStack(itemStack);
                    if (geneData.getFirstCosmetic().isPresent()) {
                        final JSCosmeticGene cosmeticGene = (JSCosmeticGene) geneData.getFirstCosmetic().get();
                        return FastColor.ARGB32.opaque(layer == 0 ? cosmeticGene.getColor1() :
                                cosmeticGene.getColor2());
                    }
                    final Integer id = itemStack.get(JSDataComponents.SPAWN_TYPE.get());
                    // Otherwise the spawn-type id picks the mode. Only the female mode uses the
                    // female colours, and every other mode falls back to the male pair. opaque
                    // forces full alpha on each result.
                    final GenderSpawnEgg.SpawnEggMode mode = GenderSpawnEgg.getSpawnEggMode(id);
                    if (mode == GenderSpawnEgg.SpawnEggMode.FEMALE) {
                        return FastColor.ARGB32.opaque(layer == 0 ? egg.backgroundColorFemale
                                : egg.highlightColorFemale);
                    }

                    return FastColor.ARGB32.opaque(layer == 0 ? egg.backGroundColorMale
                            : egg.highlightColorMale);
                }, egg);
            }
        }


        @SubscribeEvent
        public static void registerScreens(final RegisterMenuScreensEvent event) {
            // Each record is passed to the generic helper so its wildcard types can be tied
            // together for registration.
            for (JSNeoClientPlatform.ScreenRecord<? extends AbstractContainerMenu, ? extends Screen> screenRecord :
                    JSNeoClientPlatform.screenList) {
                registerScreen(event, screenRecord);
            }
        }

        @SubscribeEvent
        public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(JSRenderers.VENOM_SPIT, VenomSpitModel::createBodyLayer);
            event.registerLayerDefinition(JSRenderers.MEAT, MeatModel::createBodyLayer);
            event.registerLayerDefinition(JSRenderers.BALL, BallModel::createBodyLayer);
            event.registerLayerDefinition(JSRenderers.HAYBALE, HaybaleModel::createBodyLayer);
        }


        @SubscribeEvent
        public static void registerModels(ModelEvent.RegisterAdditional event) {
            for (final JSAnimal<?> value : JSAnimals.getAnimals()) {
                // Only extinct animals get a paddock sign model, at modId:signs/paddock/<animal
                // name>.
                if (value.getAnimalAttributes().getMiscProperties().isExtinct()) {
                    final String modId = value.getAnimalAttributes().getModId();
                    event.register(
                        ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath(
                            modId, "signs/paddock/" +
                                value.getAnimalAttributes().getAnimalName())));
                }
            }

            PaddockSignVariants.getISLANDS().forEach((key, variant) -> {
                // Keys must have the namespace:path form, since split[1] needs the colon. One
                // model is registered per colour, so key ns:isle with colour c gives
                // ns:signs/paddock/island/isle_c.
                String[] split = key.split(":");
                for (final PaddockSignColor signColor : PaddockSignColor.values()) {
                    final String name = split[1] + "_" + signColor.getName();
                    event.register(
                        ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath(
                            split[0], "signs/paddock/island/" + name)));
                }
            });

            // One facility sign model per variant key, under signs/facility/ in the key's
            // namespace.
            FacilitySignVariants.getVARIANTS().forEach((key, variant) -> {
                String[] split = key.split(":");
                event.register(
                    ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath(
                        split[0], "signs/facility/" + split[1])));
            });
        }


        /**
         * The unchecked cast binds one menu type M and screen type U, so the menu type and the
         * screen constructor agree when passed to the event.
         */
        private static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>>
        void registerScreen(RegisterMenuScreensEvent event, JSNeoClientPlatform.ScreenRecord<?, ?> raw) {
            @SuppressWarnings("unchecked")
            JSNeoClientPlatform.ScreenRecord<M, U> rec = (JSNeoClientPlatform.ScreenRecord<M, U>) raw;
            event.register(rec.getType().get(), rec.getConstructor()::create);
        }
    }
}

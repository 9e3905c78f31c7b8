/*
 * Client-side Forge event handlers that tie several game features to the client's tick, GUI,
 * highlight and world-render events. While the view is attached to a non-editor CameraEntity, the
 * tick handler adds mouse motion to shared static fields, decays it and sends camera updates to
 * the server, and the level-render handler later turns those fields into clamped yaw and pitch.
 * The tick handler also turns key presses into server action packets under one shared cooldown,
 * prunes LuxLayer brightness entries and copies the Shift state into JSCommon. The render handlers
 * draw cables, coaster tracks and placement or wire previews, and anchor outlines can be hidden.
 */
package jp.galtazo.client.event;

import collinvht.travelers.server.util.helper.TravelersPacketDistributor;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.time.LocalTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.CableRenderTool;
import jp.galtazo.client.renderer.CoasterTrackRenderTool;
import jp.galtazo.client.renderer.debug.JSDebugRenderer;
import jp.galtazo.client.renderer.layer.LuxLayer;
import jp.galtazo.client.screen.obj.hud.CoasterBuilderHud;
import jp.galtazo.client.screen.obj.hud.VehicleHud;
import jp.galtazo.client.util.CamOverlay;
import jp.galtazo.client.util.CoasterBuilderVisibility;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animals.obj.locator.JSGenderTextureLocator;
import jp.galtazo.server.animal.animals.obj.locator.JSVariantLocator;
import jp.galtazo.server.block.obj.bases.MultiBlockPreview;
import jp.galtazo.server.block.obj.coaster.CoasterAnchorBlock;
import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;
import jp.galtazo.server.entity.obj.CameraEntity;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.generic.networking.obj.JSSpecialAction;
import jp.galtazo.server.generic.networking.obj.UpdateCameraPacket;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.WireItem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galtazo", value = Dist.CLIENT)
public class JSClientGameEvents {

    @SubscribeEvent
    public static void onClientJoinLevel(ClientPlayerNetworkEvent.LoggingIn event) {
        // The three locator caches and the camera look reference are cleared on each login, so
        // nothing from an earlier session carries over.
        JSAnimalBaseLocator.getCache().invalidateAll();
        JSGenderTextureLocator.getCache().invalidateAll();
        JSVariantLocator.getCache().invalidateAll();
        // Clearing baseYaw and baseCamera makes the next camera frame capture a fresh reference
        // facing.
        baseYaw = null;
        baseCamera = null;
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();
        CoasterBuilderHud.render(event.getGuiGraphics());
        VehicleHud.render(event.getGuiGraphics(), w, h);
        // The overlay, clock, blinking label, position text and corner brackets are drawn only
        // while the view belongs to a camera that is not in editor mode.
        if (mc.m_91288_() instanceof CameraEntity camera && !camera.isEditorCamera()) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            GuiGraphics g = event.getGuiGraphics();

            g.m_280163_(CamOverlay.TEX_LOC, 0, 0, 0.0F, 0.0F, w, h, w, h);
            // Dropping the nanoseconds keeps the clock text to whole seconds.
            String timeText = LocalTime.now().withNano(0).toString();
            g.m_280488_(mc.f_91062_, timeText, 30, h - 37, 0xFFFFFFFF);

            long currentTime = System.currentTimeMillis();
            // The label blinks in half-second steps: at 1250 ms, 1250 / 500 = 2 is even, so it
            // shows; at 1700 ms, 3 is odd, so it hides.
            boolean isDisplayOn = (currentTime / 500) % 2 == 0;
            if (isDisplayOn) {
                g.m_280488_(mc.f_91062_, "REC", 30, 30, 0xFFFF0000);
            }
            String str = camera.m_20182_().toString();
            int textWidth = mc.f_91062_.m_92895_(str);
            // The position text is right-aligned by subtracting its measured width, so its right
            // edge sits 27 pixels in from the screen edge.
            g.m_280488_(mc.f_91062_, str, w - 27 - textWidth, 30, 0xFFFFFFFF);
            int pad = 20;
            int len = 40;
            int thickness = 2;
            int color = 0xFFFFFFFF;
            // Each corner gets one horizontal and one vertical bar, 40 by 2 pixels, inset 20 from
            // both edges; the top-left horizontal bar spans x 20 to 60 and y 20 to 22.
            g.m_280509_(pad, pad, pad + len, pad + thickness, color);             // TL-H
            g.m_280509_(pad, pad, pad + thickness, pad + len, color);             // TL-V
            g.m_280509_(w - pad - len, pad, w - pad, pad + thickness, color);     // TR-H
            g.m_280509_(w - pad - thickness, pad, w - pad, pad + len, color);     // TR-V
            g.m_280509_(pad, h - pad - thickness, pad + len, h - pad, color);     // BL-H
            g.m_280509_(pad, h - pad - len, pad + thickness, h - pad, color);     // BL-V
            g.m_280509_(w - pad - len, h - pad - thickness, w - pad, h - pad, color); // BR-H
            g.m_280509_(w - pad - thickness, h - pad - len, w - pad, h - pad, color); // BR-V
            RenderSystem.disableBlend();
        }
    }
    /**
     * Accumulated mouse motion, written each client tick and read on the next world render to move
     * the camera.
     */
    private static float accDX = 0f;
    private static float accDY = 0f;
    /**
     * Reference yaw for the camera clamp, and the camera it was taken from; null means no
     * reference has been captured yet.
     */
    private static Float baseYaw = null;
    private static CameraEntity baseCamera = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so this logic runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // The window handle is needed for the raw key polls below; with no window (0) the whole
        // tick, including the brightness pruning, is skipped.
        long window = mc.m_91268_().m_85439_();
        if (window == 0L) return;

        if (mc.m_91288_() instanceof CameraEntity camera && !camera.isEditorCamera()) {

            mc.f_91067_.m_91601_();

            // The overlay refresh runs only on ticks where the level's counter is a multiple of
            // 10.
            if (mc.f_91073_ != null && mc.f_91073_.m_46467_() % 10 == 0) {
                CamOverlay.update();
            }

            accDX += (float) mc.f_91067_.getXVelocity();
            accDY += (float) mc.f_91067_.getYVelocity();

            // After each tick's motion is added, both totals keep 80% of their value, so a single
            // 10-unit movement leaves 8, then 6.4, then 5.12 on later ticks.
            float smoothing = 0.2f;
            accDX *= (1.0f - smoothing);
            accDY *= (1.0f - smoothing);

            // A camera update is sent every tick while such a camera is active, carrying the
            // dimension, the position from the camera's getCamera() object and the camera's
            // current yaw and pitch.
            TravelersPacketDistributor.sendToServer(new UpdateCameraPacket(mc.f_91073_.m_46472_().m_135782_(), camera.getCamera().m_58899_(), camera.m_146908_(), camera.m_146909_()));

            // Clearing baseYaw here forces a new reference next time; if the cooldown is zero, the
            // same press can also reach the special-action branch below in this tick.
            if (JSKeybinds.SPECIAL_ACTION != null && JSKeybinds.SPECIAL_ACTION.m_90857_()) {
                baseYaw = null;
                mc.m_91118_(mc.f_91074_);
            }
        }

        // While the cooldown runs, no action keys are read; otherwise only the first matching key
        // in this chain sends a packet, and it sets a 10-tick cooldown.
        if (JSKeybinds.keyCooldown > 0) {
            JSKeybinds.keyCooldown--;
        } else if (JSKeybinds.SPECIAL_ACTION != null && JSKeybinds.SPECIAL_ACTION.m_90857_()) {
            TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.f_91073_.m_46472_().m_135782_(), "special", mc.f_91074_.m_20149_()));
            JSKeybinds.keyCooldown = 10;
        } else if (JSKeybinds.SPEED_UP != null && JSKeybinds.SPEED_UP.m_90857_()) {
            TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.f_91073_.m_46472_().m_135782_(), "speed_up", mc.f_91074_.m_20149_()));
            JSKeybinds.keyCooldown = 10;
        } else if (JSKeybinds.SLOW_DOWN != null && JSKeybinds.SLOW_DOWN.m_90857_()) {
            TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.f_91073_.m_46472_().m_135782_(), "slow_down", mc.f_91074_.m_20149_()));
            JSKeybinds.keyCooldown = 10;
        } else if (JSKeybinds.SWAP_SEAT != null && JSKeybinds.SWAP_SEAT.m_90857_()) {
            // The first digit key held from 1 to 9 picks the seat: with 3 held, i is 2, key 51
            // matches and "swap_seat;3" is sent. If no digit is held, nothing is sent and the
            // cooldown stays at zero.
            for (int i = 0; i < 9; i++) {
                int key = 49 + i; // GLFW_KEY_1 〜 GLFW_KEY_9
                if (InputConstants.m_84830_(window, key)) {
                    TravelersPacketDistributor.sendToServer(new JSSpecialAction(mc.f_91073_.m_46472_().m_135782_(), "swap_seat;" + (i + 1), mc.f_91074_.m_20149_()));
                    JSKeybinds.keyCooldown = 10;
                    break;
                }
            }
        }

        if (mc.f_91073_ != null) {
            // Brightness entries for removed or dead entities, and for entities no longer in the
            // world, are dropped so the map does not keep them.
            Set<UUID> present = new HashSet<>();
            mc.f_91073_.m_104735_().forEach(entity -> {
                if (!entity.m_213877_() && entity.m_6084_()) {
                    present.add(entity.m_20148_());
                }
            });
            LuxLayer.previousBrightness.keySet().retainAll(present);
        }

        // GLFW_KEY_LEFT_SHIFT / GLFW_KEY_RIGHT_SHIFT
        boolean newDown = InputConstants.m_84830_(window, 340) || InputConstants.m_84830_(window, 344);
        // The shared flag is written only when the polled Shift state differs from the stored one.
        if (newDown != JSCommon.isShiftKeyDown) JSCommon.isShiftKeyDown = newDown;
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // The event fires once per stage, so these stage checks send each drawing task to its own
        // pass: cables, tracks and previews after entities, and everything else after particles.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            CableRenderTool.renderAll(event.getPoseStack());
            CoasterTrackRenderTool.renderAll(event.getPoseStack());
            renderFenceWirePreview(mc, event.getPoseStack());
            renderMultiBlockPreview(mc, event.getPoseStack());
        }

        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        if (mc.m_91288_() instanceof CameraEntity camera && !camera.isEditorCamera()) {
            double sensitivity = mc.f_91066_.m_231964_().m_231551_();
            // The factor grows with the cube of the value read into sensitivity: at 0.5, f is 0.7,
            // f³ is 0.343, the factor is 2.744, and dx becomes accDX × 1.372.
            double f = sensitivity + 0.2D;
            double factor = f * f * f * 8.0D;
            double dx = accDX * factor * 0.5D;
            double dy = accDY * factor * 0.5D;
            // Null, or a different camera, means no reference yet. The snapped horizontal facing is
            // captured once, and yaw then stays within 45° either side of it.
            if (baseYaw == null || camera != baseCamera) {
                baseCamera = camera;
                baseYaw = camera.m_6350_().m_122435_();
            }
            float targetYaw = (float) (camera.m_146908_() + dx);
            float targetPitch = (float) (camera.m_146909_() + dy);
            // With a reference of 90°, the target yaw is kept between 45° and 135°; the target
            // pitch is always kept between -15° and 45°.
            targetYaw = Mth.m_14036_(targetYaw, baseYaw - 45f, baseYaw + 45f);
            targetPitch = Mth.m_14036_(targetPitch, -15f, 45f);
            float partial = event.getPartialTick();
            // The final angles come from the partial tick, the camera's stored fields and the
            // clamped targets.
            float newYaw = Mth.m_14179_(partial, camera.f_19859_, targetYaw);
            float newPitch = Mth.m_14179_(partial, camera.f_19860_, targetPitch);
            camera.m_146922_(newYaw);
            camera.m_146926_(newPitch);
            camera.m_8119_();
        }

        if (JSCommon.isDebugging()) {
            JSDebugRenderer.renderDebug(event.getPoseStack(), event.getCamera());
        }

        // The cable boxes below are drawn only when this check returns true.
        if (!mc.m_91290_().m_114377_()) return;

        PoseStack pose = event.getPoseStack();
        Camera cam = mc.f_91063_.m_109153_();
        // Only cables inside the player's bounding box grown by 50 blocks are drawn.
        for (FenceCable cable : mc.f_91073_.m_45976_(FenceCable.class, mc.f_91074_.m_20191_().m_82400_(50.0))) {
            Vec3 entityPos = cable.m_20182_();
            float hx = cable.m_20088_().m_135370_(FenceCable.HALF_VEC_X);
            float hy = cable.m_20088_().m_135370_(FenceCable.HALF_VEC_Y);
            float hz = cable.m_20088_().m_135370_(FenceCable.HALF_VEC_Z);
            Vec3 halfVec = new Vec3(hx, hy, hz);
            // The entity holds half of the span vector, so start and end lie at equal distances on
            // either side of its position.
            Vec3 start = entityPos.m_82546_(halfVec);
            Vec3 end = entityPos.m_82549_(halfVec);
            MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());
            Vec3 dir = end.m_82546_(start);
            double length = dir.m_82553_();
            // Yaw is in radians from the span's x and z parts, and pitch is in degrees (57.29… is
            // 180/π): for a span (3, 4, 0), the length is 5, the yaw is 0 and the pitch is
            // -asin(0.8), about -53.13°.
            double yaw = Math.atan2(dir.f_82481_, dir.f_82479_);
            float pitch = (float) (-Math.asin(dir.f_82480_ / length) * 57.2957763671875);
            pose.m_85836_();
            // The translation is relative to the camera position, since the pose stack here is
            // camera-based.
            pose.m_85837_(start.f_82479_ - cam.m_90583_().f_82479_, start.f_82480_ - cam.m_90583_().f_82480_, start.f_82481_ - cam.m_90583_().f_82481_);
            pose.m_252781_(Axis.f_252436_.m_252961_((float) -yaw));
            pose.m_252781_(Axis.f_252393_.m_252977_(pitch));
            // The box runs along the local x axis for the full span length, after the yaw and
            // pitch rotations have lined that axis up with the cable.
            AABB box = new AABB(0, 0.25, -0.15, length, 0.05, 0.25);
            LevelRenderer.m_109646_(pose, consumer, box, 0.2F, 0.5F, 0.2F, 1.0F);
            pose.m_85849_();
        }
    }

    @SubscribeEvent
    public static void hideCoasterAnchorOutline(RenderHighlightEvent.Block event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        // Anchor outlines are cancelled only when CoasterBuilderVisibility says the player should
        // not see them.
        if (CoasterBuilderVisibility.shouldShow(mc.f_91074_)) return;
        if (mc.f_91073_.m_8055_(event.getTarget().m_82425_()).m_60734_() instanceof CoasterAnchorBlock) {
            event.setCanceled(true);
        }
    }

    private static void renderMultiBlockPreview(Minecraft mc, PoseStack poseStack) {
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        ItemStack held = mc.f_91074_.m_21205_();
        if (!(held.m_41720_() instanceof BlockItem blockItem)) return;

        if (!(blockItem.m_40614_() instanceof MultiBlockPreview preview)) return;

        HitResult hit = mc.f_91077_;
        if (!(hit instanceof BlockHitResult blockHit)) return;
        // A BlockHitResult can still report a miss, so both checks are needed before the hit
        // position is used.
        if (hit.m_6662_() != HitResult.Type.BLOCK) return;

        // The preview starts at the block next to the hit block, on the side of the face that was
        // hit.
        BlockPos placementPos = blockHit.m_82425_().m_121945_(blockHit.m_82434_());
        Direction facing = mc.f_91074_.m_6350_().m_122424_();

        List<BlockPos> footprint = preview.getPreviewFootprint(mc.f_91073_, placementPos, facing);
        if (footprint.isEmpty()) return;

        Camera cam = mc.f_91063_.m_109153_();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        VertexConsumer lines = buffer.m_6299_(RenderType.m_110504_());

        poseStack.m_85836_();
        // Shifting by the negative camera position lets the boxes below use world coordinates
        // directly.
        poseStack.m_85837_(-cam.m_90583_().f_82479_, -cam.m_90583_().f_82480_, -cam.m_90583_().f_82481_);

        for (BlockPos pos : footprint) {
            boolean clear = mc.f_91073_.m_8055_(pos).m_247087_();
            // Positions for which the block-state check is true are outlined green (0.1, 0.9,
            // 0.1), and the rest red (0.9, 0.1, 0.1).
            float r = clear ? 0.1f : 0.9f;
            float g = clear ? 0.9f : 0.1f;
            AABB box = new AABB(pos).m_82406_(0.002);
            LevelRenderer.m_109646_(poseStack, lines, box, r, g, 0.1f, 0.8f);
        }

        poseStack.m_85849_();
        buffer.m_109912_(RenderType.m_110504_());
    }

    private static void renderFenceWirePreview(Minecraft mc, PoseStack poseStack) {
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        ItemStack held = mc.f_91074_.m_21205_();
        if (!(held.m_41720_() instanceof WireItem wireItem)) return;

        // The wire's first end is read from a position stored on the held stack; with none stored,
        // there is nothing to preview.
        BlockPos pos1 = JSDataComponents.get(held, JSDataComponents.POSITION);
        if (pos1 == null) return;
        if (!(mc.f_91073_.m_8055_(pos1).m_60734_() instanceof AbstractPoleBlock)) return;

        HitResult hit = mc.f_91077_;
        if (!(hit instanceof BlockHitResult blockHit)) return;
        if (hit.m_6662_() != HitResult.Type.BLOCK) return;

        BlockPos pos2 = blockHit.m_82425_();
        // The aimed block must be a different pole from the stored one, so one pole is never wired
        // to itself.
        if (pos2.equals(pos1)) return;
        if (!(mc.f_91073_.m_8055_(pos2).m_60734_() instanceof AbstractPoleBlock)) return;

        // An empty wire list from computePreviewWires means no preview is drawn.
        List<Vec3[]> wires = WireItem.computePreviewWires(mc.f_91073_, pos1, pos2, wireItem.getCableType());
        if (wires.isEmpty()) return;

        CableRenderTool.renderPreviewWires(poseStack, wires, wireItem.getCableType());
    }
}

package jp.galtazo.server.block.obj.machine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;
import jp.galtazo.server.entity.obj.CameraEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** Security cameras hung on walls and looked through from the client. */
class SecurityCameraTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * A player hangs a camera on the side of a wall (it faces away from the wall; the top of a block or a
     * support without a full face refuses it and keeps the item). On the client, using the camera switches the
     * view to a camera entity at the block; moving the mouse turns it, never more than 45 degrees from the way
     * the camera faces, and each client tick sends the view's angles to the server, which stores them on the
     * camera's block entity. Using another camera from that view switches to it, and it turns around its own
     * facing.
     */
    @Test
    void lookThroughAWallCamera() {
        StandInHost.Server s = StandInHost.startServer();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(3.5, 64, 0.5);
        BlockPos wall = new BlockPos(0, 64, 0);
        level.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(wall.above(), Blocks.STONE.defaultBlockState(), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.SIMPLE_CAMERA.get().asItem(), 3));
        assertEquals(InteractionResult.FAIL, s.useItemOn(p, MAIN, wall.above(), Direction.UP));
        assertTrue(level.getBlockState(wall.above(2)).isAir());
        level.setBlock(new BlockPos(0, 64, 5), JSBlocks.LOW_POWERED_POLE.get().defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, s.useItemOn(p, MAIN, new BlockPos(0, 64, 5), Direction.EAST), "a pole has no full face");
        assertEquals(3, p.getItemInHand(MAIN).getCount());

        s.useItemOn(p, MAIN, wall, Direction.EAST);
        BlockPos pos = wall.east();
        BlockState state = level.getBlockState(pos);
        assertTrue(state.is(JSBlocks.SIMPLE_CAMERA.get()));
        assertEquals(Direction.EAST, state.getValue(BlockStateProperties.HORIZONTAL_FACING));
        BasicCameraEntity server = assertInstanceOf(BasicCameraEntity.class, level.getBlockEntity(pos));

        Minecraft mc = Minecraft.getInstance();
        ClientLevel before = mc.level;
        LocalPlayer beforePlayer = mc.player;
        try {
            // the client's copy of the world around the camera
            ClientLevel client = new ClientLevel(Level.OVERWORLD, 0L);
            client.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
            client.setBlock(pos, state, 3);
            mc.level = client;
            mc.player = new LocalPlayer(client, new GameProfile(UUID.randomUUID(), "viewer"));
            mc.player.setPos(3.5, 64, 0.5);
            PacketDistributor.setClientPlayer(p);

            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.EAST, pos, false);
            assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, client.getBlockState(pos).useWithoutItem(client, mc.player, hit));
            CameraEntity camera = assertInstanceOf(CameraEntity.class, mc.getCameraEntity());
            assertSame(client.getBlockEntity(pos), camera.getCamera());
            assertEquals(1.5, camera.getX(), 1e-6);
            assertEquals(64.75, camera.getY(), 1e-6);

            // a long mouse sweep to the right
            mc.mouseHandler.onMove(mc.getWindow().getWindow(), 2000, 0);
            for (int i = 0; i < 5; i++) {
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), mc.getTimer()));
            }
            float facing = Direction.EAST.toYRot();
            assertEquals(facing + 45f, camera.getYRot(), 1e-3, "turned as far as it goes");
            assertEquals(camera.getYRot(), server.getRotY(), 1e-3, "the server got the angle");
            assertNotEquals(0f, server.getRotY());

            mc.mouseHandler.onMove(mc.getWindow().getWindow(), -4000, 0);
            for (int i = 0; i < 5; i++) {
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), mc.getTimer()));
            }
            assertEquals(facing - 45f, camera.getYRot(), 1e-3);
            assertEquals(facing - 45f, server.getRotY(), 1e-3);

            // from this view, using a second camera (facing north) switches to it, and it turns around its own facing
            s.useItemOn(p, MAIN, wall, Direction.NORTH);
            BlockPos second = wall.north();
            client.setBlock(second, level.getBlockState(second), 3);
            client.getBlockState(second).useWithoutItem(client, mc.player, new BlockHitResult(Vec3.atCenterOf(second), Direction.NORTH, second, false));
            CameraEntity secondCamera = assertInstanceOf(CameraEntity.class, mc.getCameraEntity());
            assertNotSame(camera, secondCamera);
            mc.mouseHandler.onMove(mc.getWindow().getWindow(), 20000, 0);
            for (int i = 0; i < 5; i++) {
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), mc.getTimer()));
            }
            assertEquals(Direction.NORTH.toYRot() + 45f, secondCamera.getYRot(), 1e-3);
        } finally {
            mc.setCameraEntity(null);
            mc.level = before;
            mc.player = beforePlayer;
            PacketDistributor.setClientPlayer(null);
        }
    }
}

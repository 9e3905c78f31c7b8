package jp.galtazo.neo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;

import jp.galtazo.JSCommon;
import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;
import jp.galtazo.server.entity.obj.CameraEntity;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import org.lwjgl.glfw.GLFW;

/** The key mappings the client registers and what the client tick does with pressed keys. */
class JSModClientKeysTest {
    private final Minecraft mc = Minecraft.getInstance();
    private StandInLoader loader;
    private StandInHost.Server server;
    private ServerPlayer serverPlayer;
    private long window;

    @BeforeEach
    void setUp() {
        loader = StandInHost.boot();
        server = StandInHost.startServer();
        serverPlayer = server.player(0, 64, 0);
        ClientLevel level = new ClientLevel(Level.OVERWORLD, 42L);
        mc.level = level;
        mc.player = new LocalPlayer(level, new GameProfile(serverPlayer.getUUID(), "tester"));
        PacketDistributor.setClientPlayer(serverPlayer);
        window = mc.getWindow().getWindow();
        // The client is shared by every test of the run: no screen may take the keys, and a key cooldown
        // left by another test runs out first.
        mc.setScreen(null);
        releaseKeys();
        for (int i = 0; i < 10; i++)
            loader.clientTick();
    }

    @AfterEach
    void tearDown() {
        releaseKeys();
        mc.level = null;
        mc.player = null;
        PacketDistributor.setClientPlayer(null);
    }

    /**
     * The four key mappings are registered; holding the toggle-variant key (Z) with a spawn egg in hand
     * switches the egg's cosmetic variant on the server, at most once per 10 ticks.
     */
    @Test
    void toggleVariantKeyCyclesTheHeldSpawnEggsCosmetic() {
        assertEquals(List.of(JSModClient.SPECIAL_ACTION, JSModClient.SPEED_UP, JSModClient.SLOW_DOWN, JSModClient.SWAP_SEAT), loader.getKeyMappings());

        JSAnimal<?> animal = JSAnimals.getAnimals().stream()
                .filter(a -> a.getAnimalAttributes().getGeneticProperties().getSupportedGenes().stream().filter(g -> g instanceof JSCosmeticGene).count() >= 2)
                .findFirst().orElseThrow();
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(animal.getItems().getSpawnEgg().get()));

        mc.keyboardHandler.keyPress(window, GLFW.GLFW_KEY_Z, 0, 1, 0);
        loader.clientTick();
        Optional<JSGene> first = cosmetic();
        assertTrue(first.isPresent());
        assertTrue(animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes().contains(first.get()));

        for (int i = 0; i < 10; i++)
            loader.clientTick();
        assertEquals(first, cosmetic(), "the key is held through the cooldown");
        loader.clientTick();
        assertTrue(cosmetic().isPresent());
        assertNotEquals(first, cosmetic());
    }

    /** Either shift key held is mirrored into JSCommon.isShiftKeyDown on the client tick. */
    @Test
    void shiftStateIsMirroredOnTheClientTick() {
        mc.keyboardHandler.keyPress(window, InputConstants.KEY_LSHIFT, 0, 1, 0);
        loader.clientTick();
        assertTrue(JSCommon.isShiftKeyDown);
        mc.keyboardHandler.keyPress(window, InputConstants.KEY_LSHIFT, 0, 0, 0);
        loader.clientTick();
        assertFalse(JSCommon.isShiftKeyDown);
    }

    /**
     * Using a camera block on the client puts the view in the camera; while it is the view, each client tick
     * sends its aim to the server's camera block and the overlay is drawn; the toggle key returns the view
     * to the player.
     */
    @Test
    void cameraViewSendsItsAimAndTheToggleKeyLeavesIt() {
        ClientLevel level = mc.level;
        LocalPlayer player = mc.player;
        BlockPos pos = new BlockPos(3, 64, 3);
        BlockState state = JSBlocks.SIMPLE_CAMERA.get().defaultBlockState();
        server.level().setBlock(pos, state, 3);
        level.setBlock(pos, state, 3);

        state.useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        CameraEntity camera = assertInstanceOf(CameraEntity.class, mc.getCameraEntity());
        try {
            camera.setYRot(30f);
            camera.setXRot(10f);
            loader.clientTick();
            BasicCameraEntity block = (BasicCameraEntity) server.level().getBlockEntity(pos);
            assertEquals(30f, block.getRotY());
            assertEquals(10f, block.getRotX());
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics(mc, mc.renderBuffers().bufferSource())));

            mc.keyboardHandler.keyPress(window, GLFW.GLFW_KEY_Z, 0, 1, 0);
            loader.clientTick();
            assertSame(player, mc.getCameraEntity());
        } finally {
            mc.setCameraEntity(null);
        }
    }

    private void releaseKeys() {
        for (int key : new int[] {GLFW.GLFW_KEY_Z, GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_LEFT_CONTROL, InputConstants.KEY_LSHIFT})
            mc.keyboardHandler.keyPress(window, key, 0, 0, 0);
    }

    private Optional<JSGene> cosmetic() {
        return JSGeneUtil.readFromStack(serverPlayer.getItemInHand(InteractionHand.MAIN_HAND)).getFirstCosmetic();
    }
}

package jp.galtazo.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashSet;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import jp.galtazo.StandInHost;
import jp.galtazo.client.screen.obj.TriggerTourScreen;
import jp.galtazo.client.screen.obj.machine.feeder.HerbivoreFeederScreen;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.block.entity.obj.machine.feeder.AbstractFeederEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Machine screens opened the way the client does when the server opens a menu: the client's menu
 * is made from the open request's extra data (the block position), the screen from the constructor the
 * mod registered for the menu type, then Minecraft.setScreen.
 */
class JSScreensTest {
    private static final int ESCAPE = 256;

    private StandInLoader loader;
    private StandInHost.Server server;
    private ServerPlayer serverPlayer;
    private ClientLevel clientLevel;
    private LocalPlayer localPlayer;
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void setUp() {
        loader = StandInHost.boot();
        server = StandInHost.startServer();
        serverPlayer = server.player(0, 64, 0);
        clientLevel = new ClientLevel(Level.OVERWORLD, 42L);
        localPlayer = new LocalPlayer(clientLevel, new GameProfile(serverPlayer.getUUID(), "tester"));
        mc.level = clientLevel;
        mc.player = localPlayer;
        PacketDistributor.setClientPlayer(serverPlayer);
    }

    @AfterEach
    void tearDown() {
        mc.setScreen(null);
        mc.level = null;
        mc.player = null;
        PacketDistributor.setClientPlayer(null);
    }

    /** Every machine block's menu opens its registered screen, which draws and closes on Escape. */
    @Test
    void everyMachineScreenOpensDrawsAndClosesOnEscape() {
        Set<MenuType<?>> opened = new HashSet<>();
        int x = 0;
        for (Block block : BuiltInRegistries.BLOCK) {
            if (!(block instanceof EntityBlock) || !BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals("galtazo"))
                continue;
            BlockPos pos = new BlockPos(x += 3, 64, 0);
            Screen screen = open(block.defaultBlockState(), pos);
            if (screen == null)
                continue;
            assertSame(screen, mc.screen);
            screen.render(new GuiGraphics(mc, mc.renderBuffers().bufferSource()), 10, 10, 0.5f);
            mc.keyboardHandler.keyPress(mc.getWindow().getWindow(), ESCAPE, 0, 1, 0);
            assertNull(mc.screen);
            opened.add(serverPlayer.containerMenu.getType());
        }
        assertEquals(loader.getMenuScreens().keySet(), opened);
    }

    /** Releasing the feeder's slider sets the position on the client's feeder and, through UpdateMachine, on the server's. */
    @Test
    void feederSliderSendsItsPositionToTheServer() {
        BlockPos pos = new BlockPos(5, 64, 5);
        HerbivoreFeederScreen screen = assertInstanceOf(HerbivoreFeederScreen.class, open(JSBlocks.HERBIVORE_FEEDER.get().defaultBlockState(), pos));
        // The slider spans 0 to 60 over x 125..161 right of the centred panel, at y 8..14 below its top.
        int left = (screen.width - 176) / 2;
        int top = (screen.height - 166) / 2;
        click(left + 125 + 2 + 0.25 * 32, top + 10);
        assertEquals(15, ((AbstractFeederEntity) clientLevel.getBlockEntity(pos)).getContainerData().get(0));
        assertEquals(15, ((AbstractFeederEntity) server.level().getBlockEntity(pos)).getContainerData().get(0));
    }

    /** The tour trigger's upper slider sets the stop time (0 to 1200 ticks), the lower one the speed (0 to 100). */
    @Test
    void tourTriggerSlidersSetStopTimeAndSpeed() {
        // Within the menu's reach (8 blocks) of the player at 0 64 0: the server takes the settings only there.
        BlockPos pos = new BlockPos(3, 64, 3);
        TriggerTourScreen screen = assertInstanceOf(TriggerTourScreen.class, open(JSBlocks.TOUR_RAIL_TRIGGER.get().defaultBlockState(), pos));
        int left = (screen.width - 176) / 2;
        int top = (screen.height - 166) / 2;
        click(left + 30 + 2 + 0.5 * 121, top + 27);
        click(left + 30 + 2 + 0.25 * 121, top + 42);
        TriggerTourRailEntity trigger = (TriggerTourRailEntity) server.level().getBlockEntity(pos);
        assertEquals(600, trigger.getContainerData().get(0));
        assertEquals(25, trigger.getContainerData().get(1));
    }

    /**
     * Places the block on both sides, opens its menu on the server and, when the mod registered a screen for
     * that menu type, the client's copy of the menu and its screen; null when there is no screen to open.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Screen open(BlockState state, BlockPos pos) {
        server.level().setBlock(pos, state, 3);
        if (!(server.level().getBlockEntity(pos) instanceof MenuProvider provider))
            return null;
        serverPlayer.openMenu(provider, pos);
        AbstractContainerMenu serverMenu = serverPlayer.containerMenu;
        MenuScreens.ScreenConstructor constructor = serverMenu == null ? null : loader.getMenuScreens().get(serverMenu.getType());
        if (constructor == null)
            return null;
        clientLevel.setBlock(pos, state, 3);
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
        extraData.writeBlockPos(pos);
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, localPlayer.getInventory(), extraData);
        Screen screen = constructor.create(menu, localPlayer.getInventory(), provider.getDisplayName());
        mc.setScreen(screen);
        return screen;
    }

    /** A left click at a GUI position, through the mouse handler (window pixels are GUI pixels times the GUI scale). */
    private void click(double guiX, double guiY) {
        long window = mc.getWindow().getWindow();
        double scale = mc.getWindow().getGuiScale();
        mc.mouseHandler.onMove(window, guiX * scale, guiY * scale);
        mc.mouseHandler.onPress(window, 0, 1, 0);
        mc.mouseHandler.onPress(window, 0, 0, 0);
    }
}

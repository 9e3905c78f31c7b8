package jp.galtazo.server.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.neo.JSNeoClientPlatform;
import jp.galtazo.neo.JSNeoPlatform;
import jp.galtazo.neo.server.JSNeoItemGroup;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.item.JSItemGroups;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.Test;

/** The loader services the shared code calls, found through the service files. */
class JSPlatformServicesTest {
    /**
     * The NeoForge implementations are found; they build the mod's creative tabs, report loaded mods, open a
     * machine's menu for a player, and keep the screens JSScreens registers until the client's screen
     * registration hands them to the host.
     */
    @Test
    void neoForgeServicesAreFoundAndServeTheMod() {
        StandInLoader loader = StandInHost.boot();
        assertInstanceOf(JSNeoPlatform.class, JSHelper.jsPlatform);
        assertInstanceOf(JSNeoClientPlatform.class, JSHelper.jsClientPlatform);

        JSNeoItemGroup items = assertInstanceOf(JSNeoItemGroup.class, JSItemGroups.ITEMS.get());
        assertEquals(Component.translatable("itemGroup.galtazo.items"), items.getDisplayName());
        assertSame(JSItems.PADDOCK_SIGN.get(), items.getIconItem().getItem());

        assertTrue(JSHelper.jsPlatform.isModLoaded("galtazo"));
        assertTrue(JSHelper.jsPlatform.isModLoaded("travelers"));
        assertFalse(JSHelper.jsPlatform.isModLoaded("journeymap"));

        // Every screen JSScreens registers reaches the host, bound to its menu type, in order.
        List<MenuType<?>> recorded = JSNeoClientPlatform.screenList.stream().<MenuType<?>>map(r -> r.getType().get()).toList();
        assertEquals(11, recorded.size());
        assertEquals(recorded, List.copyOf(loader.getMenuScreens().keySet()));
        assertTrue(recorded.contains(JSMenus.DNA_MODIFIER.get()));

        StandInHost.Server server = StandInHost.startServer();
        BlockPos pos = new BlockPos(2, 64, 2);
        server.level().setBlock(pos, JSBlocks.DNA_MODIFIER.get().defaultBlockState(), 3);
        GenericMachineEntity machine = (GenericMachineEntity) server.level().getBlockEntity(pos);
        ServerPlayer player = server.player(2, 65, 3);
        machine.openMenu(player);
        GenericMachineMenu menu = assertInstanceOf(GenericMachineMenu.class, player.containerMenu);
        assertSame(machine, menu.blockEntity);
        assertSame(JSMenus.DNA_MODIFIER.get(), menu.getType());
    }
}

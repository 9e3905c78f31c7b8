/*
 * Common platform hooks for NeoForge. They build creative tabs backed by a mod item-group
 * subclass, open block menus and check whether another mod is loaded.
 */
package jp.galtazo.neo;

import com.google.common.base.Supplier;

import jp.galtazo.neo.server.JSNeoItemGroup;
import jp.galtazo.server.item.obj.JSItemGroupAdder;
import jp.galtazo.server.util.JSPlatform;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.NotNull;

public class JSNeoPlatform implements JSPlatform {
    @Override
    public CreativeModeTab registerMenu(Component name, Supplier<Item> icon, JSItemGroupAdder onShowSet) {
        // The anonymous subclass returns the given adder from initTabs. The icon lambda resolves
        // the item only when the tab requests its icon.
        return CreativeModeTab.builder().withTabFactory(builder -> new JSNeoItemGroup(builder) {
            @Override
            public JSItemGroupAdder initTabs() {
                return onShowSet;
            }
        }).title(name).icon(() -> icon.get().getDefaultInstance()).build();
    }

    @Override
    public void openMenu(@NotNull Player player, BlockPos blockPos, MenuProvider genericMachineEntity) {
        // Uses the overload that also sends the block position to the client along with the menu.
        player.openMenu(genericMachineEntity, blockPos);
    }

    @Override
    public boolean isModLoaded(String modID) {
        // Reads the list of loaded mods that NeoForge keeps for this session.
        return ModList.get().isLoaded(modID);
    }
}

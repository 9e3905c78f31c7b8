/*
 * Declares platform services the shared code calls without binding to one implementation: creating
 * a creative tab, opening a menu at a block position, and checking whether another mod is present
 * by name.
 */
package jp.galtazo.server.util;

import com.google.common.base.Supplier;

import jp.galtazo.server.item.obj.JSItemGroupAdder;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public interface JSPlatform {
    CreativeModeTab registerMenu(Component label, Supplier<Item> item, JSItemGroupAdder adder);
    /**
     * The player must not be null. The position is passed along with the provider.
     */
    void openMenu(@NotNull Player player, BlockPos pos, MenuProvider provider);

    boolean isModLoaded(String name);
}

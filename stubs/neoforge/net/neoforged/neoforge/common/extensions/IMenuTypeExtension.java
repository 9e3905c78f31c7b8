// Stand-in for NeoForge: net.neoforged.neoforge.common.extensions.IMenuTypeExtension, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension {
    // A menu type whose client-side menus are made by the factory from the server's extra data.
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }
}

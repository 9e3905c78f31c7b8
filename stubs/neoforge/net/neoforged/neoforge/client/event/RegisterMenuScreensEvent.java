// Stand-in for NeoForge: net.neoforged.neoforge.client.event.RegisterMenuScreensEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Mod bus, client: mods say which screen shows each of their menu types; one screen per menu type.
public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
    private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens;

    public RegisterMenuScreensEvent(Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens) {
        this.screens = screens;
    }

    public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> menuType,
                                                                                           MenuScreens.ScreenConstructor<M, U> screenConstructor) {
        if (screens.containsKey(menuType))
            throw new IllegalStateException("Duplicate screen registration for menu type " + menuType);
        screens.put(menuType, screenConstructor);
    }
}

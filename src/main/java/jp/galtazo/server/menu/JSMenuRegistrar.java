package jp.galtazo.server.menu;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Registers menu types under an id and hands back a supplier for the
 * registered {@link MenuType}.
 */
public interface JSMenuRegistrar {
    <T extends AbstractContainerMenu> Supplier<MenuType<T>> register(ResourceLocation id, JSMenuFactory<T> factory);
}

/*
 * Declares client-side services the rest of the code calls without binding to one implementation:
 * linking a screen factory to a menu type, looking up baked models by name and reading their
 * quads.
 */
package jp.galtazo.server.util;

import java.util.List;
import java.util.function.Supplier;

import jp.galtazo.client.screen.JSScreens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * U must be both a Screen and a MenuAccess for the same menu type M.
 */
public interface JSClientPlatform {
    <
        M extends AbstractContainerMenu,
        U extends Screen & MenuAccess<M>
    > void registerScreen(Supplier<MenuType<M>> type, JSScreens.ScreenConstructor<M, U> screen);

    /**
     * The random source is passed through for quad selection.
     */
    List<BakedQuad> getQuads(BakedModel model, RandomSource source);
    BakedModel getBakedModel(ResourceLocation modelName);
}

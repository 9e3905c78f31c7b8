/*
 * Client-side platform hooks for NeoForge. registerScreen only records a menu type together with
 * its screen constructor in a shared static list, which is read later when screens are registered.
 * The other two methods read baked models from the client's model manager and return their
 * face-independent quads.
 */
package jp.galtazo.neo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import jp.galtazo.client.screen.JSScreens;
import jp.galtazo.server.util.JSClientPlatform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.model.data.ModelData;

public class JSNeoClientPlatform implements JSClientPlatform {

    //Act as relations for registration later
    public static final ArrayList<ScreenRecord<? extends AbstractContainerMenu, ? extends Screen>> screenList = new ArrayList<>();

    @Override
    public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void registerScreen(Supplier<MenuType<M>> type, JSScreens.ScreenConstructor<M, U> screenConstructor) {
        // The supplier is stored without being resolved, so no menu type is looked up at this
        // point.
        screenList.add(new ScreenRecord<>(type, screenConstructor));
    }

    @Override
    public List<BakedQuad> getQuads(BakedModel model, RandomSource randomSource) {
        // A null state and a null side request the quads that are not tied to any culled face.
        // Empty model data and a null render type add no extra context.
        return model.getQuads(null, null, randomSource, ModelData.EMPTY, null);
    }

    @Override
    public BakedModel getBakedModel(ResourceLocation location) {
        // Looks the location up as a standalone model, so it must match a model registered in that
        // form.
        return Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.standalone(location));
    }

    /**
     * Pairs a menu type supplier with the constructor that builds its screen, and keeps both
     * generic types tied to the same menu.
     */
    public static class ScreenRecord<M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> {
        private final JSScreens.ScreenConstructor<M, U> constructor;
        private final Supplier<MenuType<M>> type;

        public ScreenRecord(Supplier<MenuType<M>> type, JSScreens.ScreenConstructor<M, U> screenConstructor) {
            this.type = type;
            this.constructor = screenConstructor;
        }

        public JSScreens.ScreenConstructor<M, U> getConstructor() {
            return constructor;
        }

        public Supplier<MenuType<M>> getType() {
            return type;
        }
    }

}

/*
 * Implements JSPlatform on Fabric. Mod checks go to FabricLoader, item groups are built with
 * FabricItemGroup's builder and wrapped in an anonymous JSFabricItemGroup, and menus are opened
 * through an ExtendedScreenHandlerFactory. Each wrapper holds the caller's objects and delegates
 * to them later, so the icon supplier, the item adder and the menu source are used when the game
 * calls into the wrapper, not while these methods run.
 */
package jp.galtazo.fabric;

import com.google.common.base.Supplier;

import jp.galtazo.fabric.server.JSFabricItemGroup;
import jp.galtazo.server.item.obj.JSItemGroupAdder;
import jp.galtazo.server.util.JSPlatform;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSFabricPlatform implements JSPlatform {
    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public class_1761 registerMenu(class_2561 title, Supplier<class_1792> icon, JSItemGroupAdder displayItemsGenerator) {
        // The icon supplier sits inside a lambda, so icon.get() runs only when the builder invokes
        // that lambda; initTabs returns the same adder that was passed in.
        return new JSFabricItemGroup(FabricItemGroup.builder().method_47321(title).method_47320(() -> icon.get().method_7854())) {
            @Override
            public JSItemGroupAdder initTabs() {
                return displayItemsGenerator;
            }
        };
    }

    @Override
    public void openMenu(@NotNull class_1657 player, class_2338 blockPos, class_3908 genericMachineEntity) {
        // The anonymous factory forwards menu creation and method_5476 to genericMachineEntity,
        // and getScreenOpeningData returns the captured blockPos as the extra opening data,
        // whichever player is passed.
        player.method_17355(new ExtendedScreenHandlerFactory<class_2338>() {
            @Override
            public @Nullable class_1703 createMenu(int i, class_1661 inventory, class_1657 player) {
                return genericMachineEntity.createMenu(i, inventory, player);
            }

            @Override
            public @NotNull class_2561 method_5476() {
                return genericMachineEntity.method_5476();
            }

            @Override
            public class_2338 getScreenOpeningData(class_3222 player) {
                return blockPos;
            }
        });
    }
}

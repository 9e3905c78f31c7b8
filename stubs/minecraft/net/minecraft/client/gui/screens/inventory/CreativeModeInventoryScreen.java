// Stand-in for Minecraft: net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen, written from the mod's calls (not Minecraft's code):
// the creative inventory, whose picker menu lists the items of the selected tab (the first, selected when the screen opens).
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private float scrollOffs;

    public CreativeModeInventoryScreen(ItemPickerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    // the screen opens on the first registered tab
    @Override
    protected void init() {
        super.init();
        selectTab(BuiltInRegistries.CREATIVE_MODE_TAB.stream().findFirst().orElseThrow());
    }

    // Shows the tab: the picker menu lists its items, from the top.
    private void selectTab(CreativeModeTab tab) {
        refreshCurrentTabContents(tab.getDisplayItems());
    }

    private void refreshCurrentTabContents(Collection<ItemStack> items) {
        menu.items.clear();
        menu.items.addAll(items);
        scrollOffs = 0.0f;
        menu.scrollTo(scrollOffs);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public final List<ItemStack> items = new ArrayList<>();

        public ItemPickerMenu(Player player) {
            super(null, 0);
        }

        public void scrollTo(float position) {
        }

        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            return ItemStack.EMPTY;
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    }
}

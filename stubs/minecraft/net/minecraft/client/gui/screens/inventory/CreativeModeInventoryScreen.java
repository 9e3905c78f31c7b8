// Stand-in for Minecraft: net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen, written from the mod's calls (not Minecraft's code):
// the creative inventory, whose picker menu lists the items of the selected tab (selected when the screen opens).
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
    // the tab shown, kept while the screen is closed; the first registered tab until one is selected
    private static CreativeModeTab selectedTab;
    private float scrollOffs;

    public CreativeModeInventoryScreen(ItemPickerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void init() {
        super.init();
        selectTab(selectedTab != null ? selectedTab : BuiltInRegistries.CREATIVE_MODE_TAB.stream().findFirst().orElseThrow());
    }

    // Shows the tab: the picker menu lists its items, from the top.
    private void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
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

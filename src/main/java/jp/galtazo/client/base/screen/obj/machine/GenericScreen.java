/*
 * Serves as the base for machine screens. It draws the menu title in the configured theme color
 * and the player inventory label in a fixed color, each shifted by offsets the menu supplies.
 * render draws the normal container screen first and then the hovered-slot tooltip, so tooltips
 * end up on top.
 */
package jp.galtazo.client.base.screen.obj.machine;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public abstract class GenericScreen<T extends GenericMachineMenu> extends AbstractContainerScreen<T> {
    protected final JSTheme theme;

    public GenericScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The theme is read once when the screen is built, so a later config change only shows on
        // a newly opened screen.
        this.theme = JSCommon.config.theme;
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        super.render(guiGraphics, mouseX, mouseY, delta);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The menu's label offsets are added to the default label positions and then cast to int,
        // which truncates any fractional part. Only the title uses the theme color.
        guiGraphics.drawString(font, getTitle(), (int) (this.titleLabelX + menu.getLabelOffset().x),
                (int) (this.titleLabelY + menu.getLabelOffset().y), theme.getColor(), false);
        guiGraphics.drawString(font, this.playerInventoryTitle, (int) (this.inventoryLabelX + menu.getPlayerInventoryLabelOffset().x),
                (int) (this.inventoryLabelY + menu.getPlayerInventoryLabelOffset().y), 4210752, false);
    }

    /**
     * Shorthand for building resource ids through JSCommon.createId.
     */
    public static ResourceLocation loc(String location) {
        return JSCommon.createId(location);
    }
}

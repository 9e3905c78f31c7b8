/*
 * Shared base for the machine screens. It reads the GUI theme from the config once per screen,
 * draws tooltips after each frame, and places the title and inventory labels at offsets supplied
 * by the machine menu. Subclasses supply only the background through renderBg.
 */
package jp.galtazo.client.screen.obj.machine;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public abstract class GenericScreen<T extends GenericMachineMenu> extends AbstractContainerScreen<T> {
    /**
     * Read once in the constructor, so a later config change affects only screens opened
     * afterwards.
     */
    protected final JSTheme theme;

    public GenericScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.theme = JSCommon.config.theme;
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        // Only the horizontal position decides whether a click is outside. The vertical position,
        // guiTop and the mouse button are ignored.
        return mouseX < guiLeft || mouseX >= guiLeft + this.imageWidth;
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        super.render(guiGraphics, mouseX, mouseY, delta);
        // Drawn after super.render so the tooltip appears over the slots and background.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The title uses the theme's colour, while the inventory label uses a fixed 4210752
        // (0x404040). Both are drawn without shadow.
        guiGraphics.drawString(font, this.getTitle(), (int) (this.titleLabelX + this.menu.getLabelOffset().x), (int) (this.titleLabelY + this.menu.getLabelOffset().y),theme.getColor(), false);
        guiGraphics.drawString(font, this.playerInventoryTitle, (int) (this.inventoryLabelX + this.menu.getPlayerInventoryLabelOffset().x), (int) (this.inventoryLabelY + this.menu.getPlayerInventoryLabelOffset().y), 4210752, false);
    }

    public static ResourceLocation loc(String location){
        return JSCommon.createId(location);
    }
}

package jp.galtazo.client.screen.obj.machine;

import jp.galtazo.JSTheme;
import jp.galtazo.server.menu.obj.machine.BugZapperMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

/**
 * Screen of the bug zapper: its single mosquito slot above the player inventory. The zapper
 * reports no progress, so only the themed background is drawn.
 */
public class BugZapperScreen extends GenericScreen<BugZapperMenu> {
    private static final String BASE_CONTAINER = "textures/gui/container/machine/bug_zapper_gui";
    // The menu lifts the inventory by 13 and the hotbar by 3 pixels, so the panel is shorter
    // than the usual 166.
    private static final int WIDTH = 177;
    private static final int HEIGHT = 163;

    public BugZapperScreen(BugZapperMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    private static ResourceLocation tex(boolean japanese) {
        // The Japanese theme uses the texture with "_jp" before the extension.
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_CONTAINER + (japanese ? "_jp" : "") + ".png");
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        boolean japanese = theme == JSTheme.JP;
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        graphics.blit(tex(japanese), i - 1, j, 0, 0, WIDTH, HEIGHT);
    }
}

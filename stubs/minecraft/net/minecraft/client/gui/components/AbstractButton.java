// Stand-in for Minecraft: net.minecraft.client.gui.components.AbstractButton, written from the mod's calls (not Minecraft's code):
// a widget whose click (or Enter/Space while focused) calls onPress.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    private static final int KEY_ENTER = 257;
    private static final int KEY_SPACE = 32;
    private static final int KEY_KP_ENTER = 335;

    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (active && visible && (keyCode == KEY_ENTER || keyCode == KEY_SPACE || keyCode == KEY_KP_ENTER)) {
            // Unlike Minecraft, no click sound plays before onPress.
            onPress();
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only the label is drawn; Minecraft also draws the button sprite.
        renderString(guiGraphics, Minecraft.getInstance().font, active ? 0xFFFFFF : 0xA0A0A0);
    }

    public void renderString(GuiGraphics guiGraphics, Font font, int color) {
        renderScrollingString(guiGraphics, font, 2, color);
    }
}

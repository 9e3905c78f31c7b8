package jp.galtazo.client.screen.obj.guidebook;

import jp.galtazo.JSTheme;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Base page with no-op hooks; subclasses override only the events they need, and the screen
 * forwards each event to the current page.
 */
public class GuidebookPage {

    protected GuidebookScreen holder;
    protected final JSTheme theme;

    /**
     * The holder must be non-null, since its theme is read during construction.
     */
    public GuidebookPage(GuidebookScreen holder) {
        this.holder = holder;
        // Read once from the holder here, so a later setHolder call leaves the theme unchanged.
        this.theme = holder.getTheme();
    }

    /** Renders the guidebook's primary content. Rendered before the components */
    public void render(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

    /** Called every tick */
    public void tick() {}

    /** Called on mouse scroll */
    public void mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {}

    /** Called on key press */
    public void keyPressed(int keyCode, int scanCode, int modifiers) {}

    /** Called on key release */
    public void keyReleased(int keyCode, int scanCode, int modifiers) {}

    /** Called on char type */
    public void charTyped(char codePoint, int modifiers) {}

    /** Includes page-specific buttons. Occurs on screen init. */
    public void init() {}

    public void setHolder(GuidebookScreen guidebookScreen) {
        this.holder = guidebookScreen;
    }

    public JSTheme getTheme() {
        return theme;
    }
}

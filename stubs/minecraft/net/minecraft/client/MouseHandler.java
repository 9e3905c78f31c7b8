// Stand-in for Minecraft: net.minecraft.client.MouseHandler, written from the mod's calls (not Minecraft's code).
// Mouse events (onPress, onMove) reach the open screen in GUI coordinates.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private double pendingDX;
    private double pendingDY;
    private int activeButton = -1;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Does nothing here, whereas Minecraft's grabMouse captures and centres the cursor and closes
     * the open screen.
     */
    public void grabMouse() {
    }

    /** Horizontal movement since the previous call. */
    public double getXVelocity() {
        double dx = pendingDX;
        pendingDX = 0;
        return dx;
    }

    /** Vertical movement since the previous call. */
    public double getYVelocity() {
        double dy = pendingDY;
        pendingDY = 0;
        return dy;
    }

    public void onMove(long window, double x, double y) {
        double dx = x - xpos;
        double dy = y - ypos;
        xpos = x;
        ypos = y;
        pendingDX += dx;
        pendingDY += dy;
        Screen screen = minecraft.screen;
        if (screen != null && activeButton != -1) {
            double scale = guiScale();
            screen.mouseDragged(guiX(), guiY(), activeButton, dx * scale, dy * scale);
        }
    }

    public void onPress(long window, int button, int action, int modifiers) {
        Screen screen = minecraft.screen;
        if (action == 1) {
            activeButton = button;
            if (screen != null) {
                screen.mouseClicked(guiX(), guiY(), button);
            }
        } else {
            activeButton = -1;
            if (screen != null) {
                screen.mouseReleased(guiX(), guiY(), button);
            }
        }
    }

    private double guiScale() {
        return (double) minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getWidth();
    }

    private double guiX() {
        return xpos * guiScale();
    }

    private double guiY() {
        return ypos * minecraft.getWindow().getGuiScaledHeight() / minecraft.getWindow().getHeight();
    }
}

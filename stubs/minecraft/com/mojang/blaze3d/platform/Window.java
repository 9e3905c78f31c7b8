// Stand-in for Minecraft: com.mojang.blaze3d.platform.Window, written from the mod's calls (not Minecraft's code): a window handle and its size, no native window.
package com.mojang.blaze3d.platform;

public class Window {
    private final long handle;
    private final int width;
    private final int height;
    private final double guiScale;

    public Window(long handle, int width, int height, double guiScale) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public long getWindow() {
        return handle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public int getGuiScaledWidth() {
        return (int) Math.ceil(width / guiScale);
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(height / guiScale);
    }
}

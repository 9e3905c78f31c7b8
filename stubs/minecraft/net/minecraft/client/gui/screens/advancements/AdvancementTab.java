// Stand-in for Minecraft: net.minecraft.client.gui.screens.advancements.AdvancementTab, written from the mod's calls (not Minecraft's code):
// one tab of the advancement screen, with its root widget, scroll position and tree bounds (the fields the mod's mixin reads).
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.advancements.DisplayInfo;

public class AdvancementTab {
    private final DisplayInfo display;
    private final AdvancementWidget root;
    private double scrollX;
    private double scrollY;
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MIN_VALUE;
    private boolean centered;

    public AdvancementTab(DisplayInfo display, AdvancementWidget root) {
        this.display = display;
        this.root = root;
    }
}

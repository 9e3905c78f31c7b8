// Stand-in for Minecraft: net.minecraft.client.KeyboardHandler, written from the mod's calls (not Minecraft's code).
// Key events set the key state (InputConstants, KeyMapping) and reach the open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;

public class KeyboardHandler {
    public static final int RELEASE = 0;

    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** action: 0 release, 1 press, 2 repeat. */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        boolean down = action != RELEASE;
        InputConstants.setKeyDown(window, key, down);
        Screen screen = minecraft.screen;
        if (screen != null) {
            if (down) {
                screen.keyPressed(key, scanCode, modifiers);
            } else {
                screen.keyReleased(key, scanCode, modifiers);
            }
        } else if (down) {
            KeyMapping.set(key, true);
        }
        if (!down) {
            KeyMapping.set(key, false);
        }
    }
}

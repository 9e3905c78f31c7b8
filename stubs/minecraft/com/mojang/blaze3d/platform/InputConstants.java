// Stand-in for Minecraft: com.mojang.blaze3d.platform.InputConstants, written from the mod's calls (not Minecraft's code).
// Key state per window is fed by KeyboardHandler.keyPress instead of being polled from a native window.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class InputConstants {
    // GLFW key codes, as the mod passes them.
    public static final int KEY_1 = 49;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_RSHIFT = 344;

    private static final Map<Long, Set<Integer>> KEYS_DOWN = new HashMap<>();

    private InputConstants() {
    }

    public static boolean isKeyDown(long window, int key) {
        Set<Integer> down = KEYS_DOWN.get(window);
        return down != null && down.contains(key);
    }

    public static void setKeyDown(long window, int key, boolean down) {
        Set<Integer> keys = KEYS_DOWN.computeIfAbsent(window, w -> new HashSet<>());
        if (down) {
            keys.add(key);
        } else {
            keys.remove(key);
        }
    }
}

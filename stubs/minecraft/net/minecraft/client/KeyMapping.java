// Stand-in for Minecraft: net.minecraft.client.KeyMapping, written from the mod's calls (not Minecraft's code).
// Its state is set by input events (KeyboardHandler.keyPress calls set for the key code).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, List<KeyMapping>> BY_KEY = new HashMap<>();

    private boolean down;

    public KeyMapping(String name, int keyCode, String category) {
        BY_KEY.computeIfAbsent(keyCode, k -> new ArrayList<>()).add(this);
    }

    public static void set(int keyCode, boolean down) {
        for (KeyMapping mapping : BY_KEY.getOrDefault(keyCode, List.of())) {
            mapping.setDown(down);
        }
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}

/*
 * Shared static slots for four key mappings, which stay null until assigned, plus one cooldown
 * counter.
 */
package jp.galtazo.client.event;

import net.minecraft.client.KeyMapping;

public class JSKeybinds {
    public static KeyMapping SPECIAL_ACTION;
    public static KeyMapping SPEED_UP;
    public static KeyMapping SLOW_DOWN;
    public static KeyMapping SWAP_SEAT;
    /**
     * Package-private and starting at zero, so only classes in this package can change it.
     */
    static int keyCooldown = 0;

}

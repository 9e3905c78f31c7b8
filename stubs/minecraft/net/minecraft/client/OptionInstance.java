// Stand-in for Minecraft: net.minecraft.client.OptionInstance, written from the mod's calls (not Minecraft's code): one settable option value.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) {
        this.value = initial;
    }

    public T get() {
        return value;
    }
}

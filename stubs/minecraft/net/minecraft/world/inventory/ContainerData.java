// Stand-in for Minecraft: net.minecraft.world.inventory.ContainerData (a few ints a menu shows, such as machine progress), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}

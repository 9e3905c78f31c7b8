// Stand-in for Minecraft: net.minecraft.world.entity.player.Abilities, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.player;

// What a player may do: instabuild is creative mode (no item use-up), mayBuild is false in adventure mode.
public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
    public boolean mayBuild = true;
}

// Stand-in for Minecraft: net.minecraft.world.damagesource.DamageType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.damagesource;

// A kind of damage; msgId names it in death messages.
public record DamageType(String msgId) {
}

// Stand-in for Minecraft: net.minecraft.core.particles.ItemParticleOption (item-textured particles), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) {
    }
}

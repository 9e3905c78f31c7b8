// Stand-in for Minecraft: net.minecraft.core.particles.ItemParticleOption (item-textured particles), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack item;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) {
        this.type = type;
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public ParticleType<ItemParticleOption> getType() {
        return type;
    }
}

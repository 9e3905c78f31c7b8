// Stand-in for Minecraft: net.minecraft.world.entity.ai.memory.MemoryModuleType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;

// The key of one kind of memory in a brain.
public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");

    private final String name;

    public MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

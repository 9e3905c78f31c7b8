// Stand-in for Minecraft: net.minecraft.world.entity.monster.RangedAttackMob, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

// A mob that attacks from a distance; the power is how far the attack was charged (0 to 1).
public interface RangedAttackMob {
    void performRangedAttack(LivingEntity target, float power);
}

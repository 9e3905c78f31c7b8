// Stand-in for Minecraft: net.minecraft.world.entity.ai.targeting.TargetingConditions, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

// Which entities count as targets: alive, not the looker, within range (0 means any distance), able to be
// attacked by the looker for combat conditions.
public class TargetingConditions {
    public static final TargetingConditions DEFAULT = forCombat();

    private final boolean combat;
    private double range = -1.0;

    private TargetingConditions(boolean combat) {
        this.combat = combat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public TargetingConditions copy() {
        TargetingConditions copy = new TargetingConditions(combat);
        copy.range = range;
        return copy;
    }

    public TargetingConditions range(double range) {
        TargetingConditions copy = copy();
        copy.range = range;
        return copy;
    }

    public boolean test(LivingEntity looker, LivingEntity target) {
        if (looker == target || !target.isAlive() || target.isSpectator()) {
            return false;
        }
        if (looker == null) {
            return true;
        }
        if (combat && (!looker.canAttack(target) || target.isInvulnerable())) {
            return false;
        }
        return range <= 0.0 || looker.distanceToSqr(target) <= range * range;
    }
}

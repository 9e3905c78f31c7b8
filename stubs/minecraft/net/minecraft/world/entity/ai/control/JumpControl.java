// Stand-in for Minecraft: net.minecraft.world.entity.ai.control.JumpControl, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

// Turns a jump request into the mob's jumping flag for one tick.
public class JumpControl {
    protected final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void jump() {
        this.jump = true;
    }

    public void tick() {
        mob.setJumping(jump);
        jump = false;
    }
}

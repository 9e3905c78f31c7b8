package jp.galtazo.server.entity.obj.other;

import net.minecraft.world.entity.LivingEntity;

/**
 * An interface for an entity which can spit venom or similar
 */
public interface Spitter {
    /**
     * Called with the living entity to spit at.
     */
    void spit(LivingEntity target);
}

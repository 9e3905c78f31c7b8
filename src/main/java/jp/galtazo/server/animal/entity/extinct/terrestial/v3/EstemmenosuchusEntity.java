/*
 * An animal entity that keeps all JSAnimalBase behaviour except nextStep, which places the next
 * step mark ahead of moveDist by a gap proportional to speed.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v3;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class EstemmenosuchusEntity extends JSAnimalBase {
    public EstemmenosuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Returns moveDist plus 3.7 times getSpeed(). With getSpeed() at 0.3, that adds 1.11.
     */
    @Override
    protected float nextStep() {
        // Speed is read on every call, so the gap tracks the entity's current movement speed.
        float speed = this.getSpeed();
        return this.moveDist + 3.7f * speed;
    }
}

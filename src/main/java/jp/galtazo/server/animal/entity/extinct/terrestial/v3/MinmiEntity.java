/*
 * A JSAnimalBase animal whose only change is nextStep, where the next step mark moves further past
 * moveDist as the entity moves faster.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v3;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class MinmiEntity extends JSAnimalBase {
    public MinmiEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Adds 3.7 times getSpeed() to moveDist. An getSpeed() of 0.2 gives moveDist + 0.74.
     */
    @Override
    protected float nextStep() {
        // Read fresh on each call rather than cached, so speed changes apply at once.
        float speed = this.getSpeed();
        return this.moveDist + 3.7f * speed;
    }
}

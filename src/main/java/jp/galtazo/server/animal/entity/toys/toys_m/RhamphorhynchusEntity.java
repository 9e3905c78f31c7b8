/*
 * Declares a JSAvianBase flyer that overrides its takeoff chance, its maximum flight height of 30,
 * its attack animation length of 15 and a value scaled from m_6113_(); it keeps the base class's
 * sounds.
 */
package jp.galtazo.server.animal.entity.toys.toys_m;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class RhamphorhynchusEntity extends JSAvianBase {
    public RhamphorhynchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected float getTakeoffChance() {
        return 0.1f;
    }

    /**
     * With a factor of 7.0, a value of 0.2 from m_6113_() gives f_19788_ + 1.4.
     */
    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        return this.f_19788_ + 7.0f * speed;
    }

    @Override
    protected double getMaxFlyHeight() {
        return 30;
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }
}

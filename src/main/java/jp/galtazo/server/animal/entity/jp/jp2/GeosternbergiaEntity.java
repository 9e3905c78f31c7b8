/*
 * Avian animal on JSAvianBase that sets just two values: a step distance of f_19788_ plus 7 times
 * m_6113_(), e.g. f_19788_ + 3.5 at speed 0.5, and an attack animation length of 15.
 */
package jp.galtazo.server.animal.entity.jp.jp2;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class GeosternbergiaEntity extends JSAvianBase {

    public GeosternbergiaEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        return f_19788_ + (7f * speed);
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }
}

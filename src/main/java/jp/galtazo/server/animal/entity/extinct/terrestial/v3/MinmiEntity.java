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
     * Adds 3.7 times m_6113_() to f_19788_. An m_6113_() of 0.2 gives f_19788_ + 0.74.
     */
    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        return this.f_19788_ + 3.7f * speed;
    }
}

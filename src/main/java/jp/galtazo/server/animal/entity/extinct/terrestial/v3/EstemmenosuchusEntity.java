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
     * Returns f_19788_ plus 3.7 times m_6113_(). With m_6113_() at 0.3, that adds 1.11.
     */
    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        return this.f_19788_ + 3.7f * speed;
    }
}

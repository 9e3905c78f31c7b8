/*
 * Amphibious entity on JSAmphibiousBase that only changes three flags: usesAir and sinkToBottom
 * return false, and shallowSwimming returns true.
 */
package jp.galtazo.server.animal.entity.misc.misc_other;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class EudyptesEntity extends JSAmphibiousBase {
    public EudyptesEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Each override returns a constant, so these answers never change with the entity's state.
     */
    @Override
    protected boolean usesAir() {
        return false;
    }
    @Override
    public boolean shallowSwimming(){
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return  false;
    }
}

/*
 * Declares a JSAnimalBase creature whose only change is a fixed attack animation length of 20; its
 * sounds and all other behaviour come unchanged from the base class.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v3;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class PostosuchusEntity extends JSAnimalBase {
    public PostosuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }
}

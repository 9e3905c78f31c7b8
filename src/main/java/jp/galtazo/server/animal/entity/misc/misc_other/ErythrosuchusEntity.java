/*
 * Declares an entity type with no behaviour of its own: the constructor only passes its entity
 * type and level to JSAnimalBase.
 */
package jp.galtazo.server.animal.entity.misc.misc_other;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class ErythrosuchusEntity extends JSAnimalBase {
    public ErythrosuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
}

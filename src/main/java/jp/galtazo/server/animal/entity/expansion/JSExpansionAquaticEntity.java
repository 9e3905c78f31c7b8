/*
 * Aquatic entity type for expansion animals, whose constructor accepts a JSON object but ignores
 * it and hands only the entity type and level to the aquatic base.
 */
package jp.galtazo.server.animal.entity.expansion;

import com.google.gson.JsonObject;

import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class JSExpansionAquaticEntity extends JSAquaticBase {
    public JSExpansionAquaticEntity(JsonObject obj, EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
}

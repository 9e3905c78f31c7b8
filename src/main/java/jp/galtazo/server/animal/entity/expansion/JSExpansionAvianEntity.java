/*
 * Avian entity type for expansion animals, whose constructor accepts a JSON object but ignores it
 * and hands only the entity type and level to the avian base.
 */
package jp.galtazo.server.animal.entity.expansion;

import com.google.gson.JsonObject;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class JSExpansionAvianEntity extends JSAvianBase {
    public JSExpansionAvianEntity(JsonObject obj, EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
}

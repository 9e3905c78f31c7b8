/*
 * Gives a Geosternbergia mob on JSAvianBase the same step spacing and attack animation length of
 * 15 as Tapejara, and keeps the sounds of the base class.
 */
package jp.galtazo.server.animal.entity.extinct.avian.v4;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class GeosternbergiaEntity extends JSAvianBase {

    public GeosternbergiaEntity(EntityType<? extends PathfinderMob> pType, Level pLevel) {
        super(pType, pLevel);
    }

    @Override
    protected float nextStep() {
        // With speed 0.1 and moveDist 3, the next step falls at 3.7.
        float speed = this.getSpeed();
        return this.moveDist + (speed * 7);
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }
}

/*
 * Builds the facility sign for JSSignItem: an entity of the registered facility sign type at the
 * position across the clicked face, turned toward that face, which useOn then checks with
 * survives() and adds to the level.
 */
package jp.galtazo.server.item.obj.entity;

import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.sign.FacilitySignEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.level.Level;

/**
 * Hangs a facility sign on the side face of a block, like a painting.
 */
public class FacilitySignItem extends JSSignItem {

    public FacilitySignItem(Properties properties) {
        super(properties);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected HangingEntity createSign(Level level, BlockPos pos, Direction direction) {
        // The generic cast is unchecked at runtime because of erasure; it only gives the
        // registered type the form the sign constructor takes.
        FacilitySignEntity sign = new FacilitySignEntity((EntityType<? extends HangingEntity>) JSEntities.FACILITY_SIGN.get(), level, pos);
        sign.setDirection(direction);
        return sign;
    }
}

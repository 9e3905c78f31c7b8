/*
 * Makes a block that slows movement across it through a 0.4 speed factor set in its properties,
 * and also holds players back with makeStuckInBlock each time entityInside runs.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class JSMudBlock extends Block {
    public JSMudBlock(BlockBehaviour.Properties properties) {
        // speedFactor is set on the passed properties before super, so every instance gets 0.4
        // whatever the caller supplied.
        super(properties.speedFactor(0.4f));
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // The inherited behaviour runs first for every entity, before the player-only slowdown.
        super.entityInside(state, level, pos, entity);
        // Only players get the makeStuckInBlock call with (0.6, 0.1, 0.6); other entities get just
        // the inherited behaviour.
        if (entity instanceof Player) {
            entity.makeStuckInBlock(state, new Vec3(0.6, 0.1D, 0.6));
        }
    }
}

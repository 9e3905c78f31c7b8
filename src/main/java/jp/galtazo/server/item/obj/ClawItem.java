package jp.galtazo.server.item.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Melee weapon; its damage and speed come from the attribute modifiers in its properties. Like a
 * sword, it cannot break blocks in creative mode.
 */
public class ClawItem extends Item {
    public ClawItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return !player.isCreative();
    }
}

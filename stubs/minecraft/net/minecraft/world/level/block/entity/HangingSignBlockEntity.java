// Stand-in for Minecraft: net.minecraft.world.level.block.entity.HangingSignBlockEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class HangingSignBlockEntity extends SignBlockEntity {
    public HangingSignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.HANGING_SIGN, pos, state);
    }
}

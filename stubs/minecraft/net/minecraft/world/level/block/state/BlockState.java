// Stand-in for Minecraft: net.minecraft.world.level.block.state.BlockState, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        super(owner, values, definition);
    }

    @Override
    protected BlockState asState() {
        return this;
    }
}

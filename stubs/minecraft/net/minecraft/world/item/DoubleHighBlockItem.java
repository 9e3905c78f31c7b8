// Stand-in for Minecraft: net.minecraft.world.item.DoubleHighBlockItem (item of a two-block-high block such as a door; the block places its upper half), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}

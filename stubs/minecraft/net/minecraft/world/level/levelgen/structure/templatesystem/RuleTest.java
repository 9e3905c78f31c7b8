// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

// a test on a block state, e.g. which blocks an ore replaces
public abstract class RuleTest {
    public abstract boolean test(BlockState state, RandomSource random);
}

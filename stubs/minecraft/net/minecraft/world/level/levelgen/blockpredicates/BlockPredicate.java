// Stand-in for Minecraft: net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;

// a test on one position of a level being generated
public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    BlockPredicate ONLY_IN_AIR_PREDICATE = (level, pos) -> level.isEmptyBlock(pos);

    static BlockPredicate allOf(BlockPredicate... predicates) {
        List<BlockPredicate> all = List.of(predicates);
        return (level, pos) -> {
            for (BlockPredicate p : all) {
                if (!p.test(level, pos)) {
                    return false;
                }
            }
            return true;
        };
    }
}

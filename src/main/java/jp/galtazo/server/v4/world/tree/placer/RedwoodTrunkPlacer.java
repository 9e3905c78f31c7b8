/*
 * Builds a large tree trunk: a central log column, rings of buttress logs that reach lower the
 * farther they sit from the centre, branches with leaves in the upper part, and a leaf cap at the
 * top. placeTrunk walks the column bottom-up one layer at a time. For each layer it calls the
 * offset helpers for every ring position and createNewBranch for branches. Branches and the top
 * cap both put leaves through placeLeavesAround, which fills air neighbours two steps deep. The
 * offset helpers share one mutable position, and each call sets it before use.
 */
package jp.galtazo.server.v4.world.tree.placer;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import jp.galtazo.server.v4.block.JSV4Blocks;
import jp.galtazo.server.v4.world.tree.JSV4TrunkPlacerTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

import org.jetbrains.annotations.NotNull;

/**
 * Extends the game's trunk placer, so the inherited setDirtAt, placeLog and placeLogIfFree do the
 * block checks and write through the supplied setter.
 */
public class RedwoodTrunkPlacer extends TrunkPlacer {
    /**
     * Decodes a map with the three height keys and builds the placer through the constructor,
     * whose parameters come in the same order as the group fields; encoding reads them back
     * through the getters in trunkPlacerParts2.
     */
    public static final MapCodec<RedwoodTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec((instance) -> trunkPlacerParts2(instance).apply(instance, RedwoodTrunkPlacer::new));
    /**
     * Copies of the constructor arguments that the codec getters read, so they must match what the
     * superclass received for an encode and decode round trip to give the same placer.
     */
    protected int baseHeight;
    protected int heightRandA;
    protected int heightRandB;
    /**
     * just like {@link TrunkPlacer#trunkPlacerParts(RecordCodecBuilder.Instance)}, but reading this class's own fields.
     */
    protected static <P extends RedwoodTrunkPlacer> Products.P3<RecordCodecBuilder.Mu<P>, Integer, Integer, Integer> trunkPlacerParts2(RecordCodecBuilder.Instance<P> instance) {
        // Each key is required and must be an integer from 0 to 64 inclusive; a value such as 70
        // makes decoding fail rather than being clamped.
        return instance.group(
                Codec.intRange(0, 64).fieldOf("base_height").forGetter((placer) -> placer.baseHeight),
                Codec.intRange(0, 64).fieldOf("height_rand_a").forGetter((placer) -> placer.heightRandA),
                Codec.intRange(0, 64).fieldOf("height_rand_b").forGetter((placer) -> placer.heightRandB)
                );
    }

    /**
     * Hands the values to the superclass, which draws the tree height from them, and keeps its own
     * copies for serialization.
     */
    public RedwoodTrunkPlacer(int pBaseHeight, int pHeightRandA, int pHeightRandB) {
        super(pBaseHeight, pHeightRandA, pHeightRandB);
        this.baseHeight = pBaseHeight;
        this.heightRandA = pHeightRandA;
        this.heightRandB = pHeightRandB;
    }

    @NotNull
    @Override
    protected TrunkPlacerType<?> type() {
        // The game uses the returned type to find the codec when a tree configuration holding this
        // placer is saved or loaded.
        return JSV4TrunkPlacerTypes.REDWOOD.get();
    }

    @NotNull
    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(@NotNull LevelSimulatedReader level, @NotNull BiConsumer<BlockPos, BlockState> pBlockSetter, @NotNull RandomSource pRandom, int freeTreeHeight, @NotNull BlockPos pPos, @NotNull TreeConfiguration pConfig) {
        var list = new ArrayList<FoliagePlacer.FoliageAttachment>();

        // The random offset helper takes a ServerLevelAccessor, so the pattern variable is what
        // lets the rest of the method call it.
        if (level instanceof ServerLevelAccessor pLevel) {

            // Held as a double so the fractional limits below keep their fractions. For
            // freeTreeHeight 30, freeTreeHeight / 4 is 7.5 and lets layer 7 through, where integer
            // division would give 7 and stop at layer 6.
            double pFreeTreeHeight = freeTreeHeight;
            BlockPos blockpos = pPos.below();
            // Prepares a 2x2 ground patch under the origin: the origin column and its east, south
            // and south-east neighbours.
            setDirtAt(pLevel, pBlockSetter, pRandom, blockpos, pConfig);
            setDirtAt(pLevel, pBlockSetter, pRandom, blockpos.east(), pConfig);
            setDirtAt(pLevel, pBlockSetter, pRandom, blockpos.south(), pConfig);
            setDirtAt(pLevel, pBlockSetter, pRandom, blockpos.south().east(), pConfig);

            // Shared by every offset call; each helper overwrites it before reading it, so no
            // position carries over between calls.
            BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

            // Runs bottom-up from layer 0 to freeTreeHeight - 1. The order matters because a
            // buttress log is placed only on a block that is neither air nor tree-replaceable. So
            // a log set in one layer can hold up the same column in the next, provided the setter
            // writes into the level read here.
            for (int i = 0; i < pFreeTreeHeight; i ++) {
                // The centre column gets a log on every layer, subject only to the inherited
                // free-position check, with no support test and no random skip.
                placeLogIfFreeWithOffset(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, 0);

                // The top layer holds only the centre log; all rings and branches stop one layer
                // lower.
                if (i < pFreeTreeHeight - 1) {
                    // Inner ring of the neighbours of the centre. From layer (int)(freeTreeHeight
                    // / 1.2 - 1) upward, each position is random. For freeTreeHeight 30 that is 30
                    // / 1.2 - 1 = 24, so layers 0 to 23 are solid where supported and layers 24 to
                    // 28 are random.
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, 0, (int) (pFreeTreeHeight / 1.2 - 1));
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, 0, (int) (pFreeTreeHeight / 1.2 - 1));
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, 1, (int) (pFreeTreeHeight / 1.2 - 1));
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, -1, (int) (pFreeTreeHeight / 1.2 - 1));

                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, -1, (int) (pFreeTreeHeight / 1.2 - 1));
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, 1, (int) (pFreeTreeHeight / 1.2 - 1));
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, -1, (int) (pFreeTreeHeight / 1.2 - 1));
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, 1, (int) (pFreeTreeHeight / 1.2 - 1));
                    placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, -1, (int) (pFreeTreeHeight / 1.2 - 1));

                    // Branches start above one third of the height: for freeTreeHeight 30 the
                    // first is layer 11, since the test is i > 10. Each such layer adds four short
                    // branches with extraLength -4. Above half the height (layer 16 onward for 30)
                    // it adds four longer ones with extraLength 3.
                    if (i > pFreeTreeHeight / 3) {
                        createNewBranch(pLevel, -4, pBlockSetter, pRandom, pPos, pConfig, list, i);
                        createNewBranch(pLevel, -4, pBlockSetter, pRandom, pPos, pConfig, list, i);
                        createNewBranch(pLevel, -4, pBlockSetter, pRandom, pPos, pConfig, list, i);
                        createNewBranch(pLevel, -4, pBlockSetter, pRandom, pPos, pConfig, list, i);
                        if (i > pFreeTreeHeight / 2) {
                            createNewBranch(pLevel, 3, pBlockSetter, pRandom, pPos, pConfig, list, i);
                            createNewBranch(pLevel, 3, pBlockSetter, pRandom, pPos, pConfig, list, i);
                            createNewBranch(pLevel, 3, pBlockSetter, pRandom, pPos, pConfig, list, i);
                            createNewBranch(pLevel, 3, pBlockSetter, pRandom, pPos, pConfig, list, i);
                        }
                        if (i > pFreeTreeHeight) {
                            createNewBranch(pLevel, 1, pBlockSetter, pRandom, pPos, pConfig, list, i);
                            createNewBranch(pLevel, 1, pBlockSetter, pRandom, pPos, pConfig, list, i);
                            createNewBranch(pLevel, 1, pBlockSetter, pRandom, pPos, pConfig, list, i);
                            createNewBranch(pLevel, 1, pBlockSetter, pRandom, pPos, pConfig, list, i);
                        }
                    }

                    // Second ring: the twelve positions two blocks out along an axis, with a side
                    // offset of up to 1. It applies only below freeTreeHeight / 1.2 - 1, which is
                    // layers 0 to 23 for 30. Its random part starts at (int)(freeTreeHeight / 2.5
                    // + 1), which is 13 for 30.
                    if (i < pFreeTreeHeight / 1.2 - 1) {
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 2, i, -1, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 2, i, 0, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 2, i, 1, (int) (pFreeTreeHeight / 2.5 + 1));

                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -2, i, -1, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -2, i, 0, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -2, i, 1, (int) (pFreeTreeHeight / 2.5 + 1));

                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, -2, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, -2, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, -2, (int) (pFreeTreeHeight / 2.5 + 1));

                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, 2, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, 2, (int) (pFreeTreeHeight / 2.5 + 1));
                        placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, 2, (int) (pFreeTreeHeight / 2.5 + 1));

                        // Third ring: twelve positions three blocks out plus the four (±2, ±2)
                        // corners, below freeTreeHeight / 3 - 1 (layers 0 to 8 for 30). Its random
                        // part starts at (int)(freeTreeHeight / 3.5 + 1), which is 9 for 30, so at
                        // that height this ring has no random layers.
                        if (i < pFreeTreeHeight / 3 - 1) {
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 3, i, -1, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 3, i, 0, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 3, i, 1, (int) (pFreeTreeHeight / 3.5 + 1));

                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -3, i, -1, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -3, i, 0, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -3, i, 1, (int) (pFreeTreeHeight / 3.5 + 1));

                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, -3, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, -3, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, -3, (int) (pFreeTreeHeight / 3.5 + 1));

                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, 3, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, 3, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, 3, (int) (pFreeTreeHeight / 3.5 + 1));

                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -2, i, 2, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -2, i, -2, (int) (pFreeTreeHeight / 3.5 + 1));

                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 2, i, -2, (int) (pFreeTreeHeight / 3.5 + 1));
                            placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 2, i, 2, (int) (pFreeTreeHeight / 3.5 + 1));

                            // Outermost ring: twelve positions four blocks out plus eight corners
                            // at (±2, ±3) and (±3, ±2), below freeTreeHeight / 4 (layers 0 to 7
                            // for 30). Its random part starts at (int)(freeTreeHeight / 5 - 1),
                            // which is 5 for 30. Being nested, it also needs the third ring's
                            // limit, which is the tighter one when freeTreeHeight is below 12.
                            if (i < pFreeTreeHeight / 4) {
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 4, i, -1, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 4, i, 0, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 4, i, 1, (int) (pFreeTreeHeight / 5 - 1));

                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -4, i, -1, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -4, i, 0, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -4, i, 1, (int) (pFreeTreeHeight / 5 - 1));

                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, -4, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, -4, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, -4, (int) (pFreeTreeHeight / 5 - 1));

                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 1, i, 4, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 0, i, 4, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -1, i, 4, (int) (pFreeTreeHeight / 5 - 1));

                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -2, i, -3, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 2, i, -3, (int) (pFreeTreeHeight / 5 - 1));

                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -2, i, 3, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 2, i, 3, (int) (pFreeTreeHeight / 5 - 1));

                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -3, i, -2, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 3, i, -2, (int) (pFreeTreeHeight / 5 - 1));

                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, -3, i, 2, (int) (pFreeTreeHeight / 5 - 1));
                                placeLogIfFreeWithOffsetRandomly(pLevel, pBlockSetter, pRandom, mutableBlockPos, pConfig, pPos, 3, i, 2, (int) (pFreeTreeHeight / 5 - 1));

                            }
                        }
                    }
                }

            }

            // Leaf cap at freeTreeHeight above the origin, one layer over the top log. Eight calls
            // sit at the horizontal neighbours of the centre and one sits over the centre one
            // layer higher, so the block right above the top log is filled by that call's downward
            // neighbour.
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX() + 1, (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ() + 1), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX() - 1, (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ() - 1), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX(), (int) (pPos.getY() + pFreeTreeHeight + 1), pPos.getZ()), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX(), (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ() + 1), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX(), (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ() - 1), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX() + 1, (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ()), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX() - 1, (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ()), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX() - 1, (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ() + 1), pConfig, true);
            placeLeavesAround(pLevel, pBlockSetter, pRandom, new BlockPos(pPos.getX() + 1, (int) (pPos.getY() + pFreeTreeHeight), pPos.getZ() - 1), pConfig, true);

        }
        return list;
    }

    /**
     * Draws one random horizontal direction and lays logs outward along it, starting on the
     * caller's layer, with height counted from pPos.
     */
    public void createNewBranch(LevelSimulatedReader pLevel, int extraLength, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource random, BlockPos pPos, TreeConfiguration pConfig, List<FoliagePlacer.FoliageAttachment> list, int height) {
        double angle = random.nextDouble() * Math.PI * 2;
        // The bound draws a fresh nextInt(6) on every iteration, so the length is a run of draws
        // rather than one fixed number. With extraLength -4 the bound is -2 to 3, and step 0 runs
        // only when the draw is at least 3, half the time. With extraLength 3 the bound is 5 to
        // 10, so steps 0 to 4 always run.
        for (int step = 0; step < 2 + random.nextInt(6) + extraLength; step ++) {
            // The cast truncates toward zero: step 0 lands at dx 1 because (int) 1.5 is 1, and for
            // angle π, step 3 gives 1.5 - 3 = -1.5, so dx is -1.
            int dx = (int) (1.5 + Math.cos(angle) * (float) step);
            int dz = (int) (1.5 + Math.sin(angle) * (float) step);
            // The branch stays level for steps 0 to 4, rises one block for steps 5 to 9 and two
            // blocks from step 10 on.
            BlockPos blockpos = pPos.offset(dx, height + Math.min(2, step / 5), dz);
            // The log is set before the leaf pass, so with a setter that writes into the level,
            // the second-level fill finds the log's own position not air and leaves it alone.
            placeLog(pLevel, pBlockSetter, random, blockpos, pConfig);
            placeLeavesAround(pLevel, pBlockSetter, random, blockpos, pConfig, true);

        }
    }

    /**
     * Checks the six face neighbours in the order above, south, west, north, east, below. With
     * firstGen true, each newly filled neighbour gets one more pass with firstGen false, so leaves
     * reach positions up to two steps away and the recursion never goes deeper. blockpos itself is
     * never set by the first pass.
     */
    private void placeLeavesAround(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource random, BlockPos blockpos, TreeConfiguration pConfig, boolean firstGen) {
        BlockPos above = blockpos.above();
        BlockPos below = blockpos.below();
        BlockPos south = blockpos.south();
        BlockPos west = blockpos.west();
        BlockPos north = blockpos.north();
        BlockPos east = blockpos.east();

        if (isValid(pLevel, above)) {
            // Leaves are written with DISTANCE 1, the value for a leaf next to a log, instead of a
            // distance worked out from the nearest log.
            pBlockSetter.accept(above, JSV4Blocks.REDWOOD.LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
            if (firstGen) placeLeavesAround(pLevel, pBlockSetter, random, above, pConfig, false);

        }
        if (isValid(pLevel, south)) {
            pBlockSetter.accept(south, JSV4Blocks.REDWOOD.LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
            if (firstGen) placeLeavesAround(pLevel, pBlockSetter, random, south, pConfig, false);
        }
        if (isValid(pLevel, west)) {
            pBlockSetter.accept(west, JSV4Blocks.REDWOOD.LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
            if (firstGen) placeLeavesAround(pLevel, pBlockSetter, random, west, pConfig, false);
        }
        if (isValid(pLevel, north)) {
            pBlockSetter.accept(north, JSV4Blocks.REDWOOD.LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
            if (firstGen) placeLeavesAround(pLevel, pBlockSetter, random, north, pConfig, false);
        }
        if (isValid(pLevel, east)) {
            pBlockSetter.accept(east, JSV4Blocks.REDWOOD.LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
            if (firstGen) placeLeavesAround(pLevel, pBlockSetter, random, east, pConfig, false);
        }
        if (isValid(pLevel, below)) {
            pBlockSetter.accept(below, JSV4Blocks.REDWOOD.LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
            if (firstGen) placeLeavesAround(pLevel, pBlockSetter, random, below, pConfig, false);
        }

    }

    /**
     * Only air passes, so leaves never replace water, plants or any other block already there.
     */
    public boolean isValid(LevelSimulatedReader pLevel, BlockPos pPos) {
        return  pLevel.isStateAtPosition(pPos, BlockBehaviour.BlockStateBase::isAir);
    }

    /**
     * Moves the shared position to pOffsetPos plus the offsets and places a log there if the
     * inherited free-position check allows it; there is no support or random test here.
     */
    private void placeLogIfFreeWithOffset(LevelSimulatedReader pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, BlockPos.MutableBlockPos pPos, TreeConfiguration pConfig, BlockPos pOffsetPos, int pOffsetX, int pOffsetY, int pOffsetZ) {
        pPos.setWithOffset(pOffsetPos, pOffsetX, pOffsetY, pOffsetZ);
        placeLogIfFree(pLevel, pBlockSetter, pRandom, pPos, pConfig);
    }

    /**
     * Works like placeLogIfFreeWithOffset but needs support below. pOffsetY is the layer index and
     * is compared directly with startAt.
     */
    private void placeLogIfFreeWithOffsetRandomly(ServerLevelAccessor pLevel, BiConsumer<BlockPos, BlockState> pBlockSetter, RandomSource pRandom, BlockPos.MutableBlockPos pPos, TreeConfiguration pConfig, BlockPos pOffsetPos, int pOffsetX, int pOffsetY, int pOffsetZ, int startAt) {
        pPos.setWithOffset(pOffsetPos, pOffsetX, pOffsetY, pOffsetZ);
        // skip positions that have nothing solid underneath
        if (pLevel.isStateAtPosition(pPos.below(), (blockState) -> {
            // A tree-replaceable block or air below counts as no support; a log, dirt or stone
            // below lets placement go on.
            if (blockState.is(BlockTags.REPLACEABLE_BY_TREES)) {
                return true;
            }
            return blockState.isAir();
        })) return;

        // from startAt upwards, only every other log on average is placed
        if (pOffsetY >= startAt) {
            // The draw is made only for supported positions at or above startAt. Skipped positions
            // use no random value, so the numbers seen by later calls depend on which positions
            // had support.
            if (pRandom.nextInt(10) >= 5) return;
        }

        // The inherited placeLogIfFree still runs its own free-position check and can refuse the
        // spot.
        placeLogIfFree(pLevel, pBlockSetter, pRandom, pPos, pConfig);
    }
}

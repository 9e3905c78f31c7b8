/*
 * Grows a conifer-like tree: a straight log column with random horizontal branches on its lower
 * part, leaf rings from a fifth of the height upward that narrow toward the top, and a small leaf
 * tuft above the last log. Branches end in sparse leaf clusters. Every choice draws from the
 * RandomSource that is passed in, and every leaf block comes from the configuration's foliage
 * provider. Logs go through placeLog, and leaves are written only into air. No foliage attachments
 * are returned, because this class places all of the foliage itself.
 */
package jp.galtazo.server.world.tree.placer;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import jp.galtazo.server.world.tree.JSTrunkPlacerTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

import org.jetbrains.annotations.NotNull;

public class CheirolepidianTrunkGrower extends TrunkPlacer {

    /**
     * Reuses the shared trunk height fields, so the codec carries only base height and the two
     * random additions.
     */
    public static final MapCodec<CheirolepidianTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(builder ->
            trunkPlacerParts(builder).apply(builder, CheirolepidianTrunkGrower::new));

    public CheirolepidianTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @NotNull
    @Override
    protected TrunkPlacerType<?> type() {
        // Depends on the BRACHYPHYLLUM-style supplier being registered before any tree of this
        // type is placed.
        return JSTrunkPlacerTypes.CHEIROLEPIDIAN.get();
    }

    @NotNull
    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(@NotNull LevelSimulatedReader level,
                                                            @NotNull BiConsumer<BlockPos, BlockState> blockSetter,
                                                            @NotNull RandomSource random,
                                                            int freeTreeHeight,
                                                            BlockPos pos,
                                                            @NotNull TreeConfiguration config) {

        // Sets the block under the base to dirt before any logs go up.
        setDirtAt(level, blockSetter, random, pos.below(), config);

        // Uses the trunk height that the tree feature rolled and checked for free space.
        int height = freeTreeHeight;
        // One mutable cursor climbs the trunk. Helpers receive immutable copies, so they cannot
        // move it.
        BlockPos.MutableBlockPos cursor = pos.mutable();

        for (int y = 0; y < height; y++) {
            // 幹を上へ伸ばす
            placeLog(level, blockSetter, random, cursor, config);

            // 横枝を適度に配置
            // 条件: 下部〜中段あたりに集中させる
            if (y >= 2 && y <= (height * 3 / 5)) {
                // For height 10, branches are tried on rows 2 to 6 (10*3/5 is 6 in integer math).
                // The chance is 0.48 at row 2 and 0.34 at row 6.
                float chance = 0.55f - ((float) y / height) * 0.35f; // 上に行くほど枝が減る
                if (random.nextFloat() < chance) {
                    // たまに同じ高さに2本まで
                    int count = random.nextFloat() < 0.25f ? 2 : 1;
                    // Directions and lengths are drawn independently for each branch, so two
                    // branches in one row can point the same way and overlap.
                    for (int i = 0; i < count; i++) {
                        Direction dir = Direction.Plane.HORIZONTAL.getRandomDirection(random);
                        // 横枝の長さは高さで決める
                        int len = branchLengthForY(random, y, height);
                        growBranch(level, blockSetter, random, cursor.immutable(), dir, config, len);
                    }
                }
            }

            // 下部からの針葉カーテン（上ほど狭く）
            if (y >= height / 5) {
                // Integer division: height 10 starts rings at row 2, and height 4 starts them at
                // row 0.
                placeConiferLeafRing(level, blockSetter, random, cursor.immutable(), config, y, height);
            }

            // After the last pass the cursor is one above the top log, which is where the tuft
            // starts.
            cursor.move(Direction.UP);
        }

        // 上端のふわっとした針葉（ミニキャップ）
        placeTopTuft(level, blockSetter, random, cursor.immutable(), config);

        // 葉は独自描画済みなので空返し
        return List.of();
    }

    // 上に行くほど枝が短くなる
    private int branchLengthForY(RandomSource random, int y, int height) {
        // Example with height 10: row 2 gives floor(0.8*4)=3, so base 5 and length 5 or 6. Row 6
        // gives floor(0.4*4)=1, so base 3 and length 3 or 4.
        float t = (float) y / height; // 0:bottom → 1:top
        float inv = 1.0f - t;
        int base = 2 + (int) Math.floor(inv * 4); // 下は長め、上は短め
        return Math.max(2, base + random.nextInt(2)); // 少しゆらぎ
    }

    // 水平方向の横枝を伸ばし、先端に針葉クラスタ
    private void growBranch(LevelSimulatedReader level,
                            BiConsumer<BlockPos, BlockState> blockSetter,
                            RandomSource random,
                            BlockPos trunkPos,
                            Direction dir,
                            TreeConfiguration config,
                            int length) {
        // The branch starts one block out from the trunk, beside the current trunk row.
        BlockPos.MutableBlockPos p = trunkPos.relative(dir).mutable();
        for (int i = 0; i < length; i++) {
            placeLog(level, blockSetter, random, p, config);

            // 高さミックス: たまに上下に1ブロックだけ外れる
            float r = random.nextFloat();
            // Each step moves the tip exactly once, so vertical moves use up length without
            // pushing the branch outward. On the first step, any roll of 0.55 or more also fails
            // the 0.25 test, so only later steps can rise. Leaves go at the spot after the final
            // move, one step past the last log.
            if (i == 0 && r < 0.55f) {
                p.move(Direction.DOWN);
            } else if (r < 0.25f) {
                p.move(Direction.UP);
            } else {
                p.move(dir);
            }
        }
        // 先端にスパースな針葉のかたまり
        placeBranchTipLeaves(level, blockSetter, random, p.immutable(), config);
    }

    // 下部からの針葉カーテン。上に行くほど半径を削る
    private void placeConiferLeafRing(LevelSimulatedReader level,
                                      BiConsumer<BlockPos, BlockState> blockSetter,
                                      RandomSource random,
                                      BlockPos pos,
                                      TreeConfiguration config,
                                      int y,
                                      int height) {
        // One leaf state is drawn per ring and shared by the drip block as well.
        BlockState leaf = config.foliageProvider.getState(random, pos);

        int maxRadius = 4;   // 下半分
        int minRadius = 1;   // 上に行くにつれて細く
        float t = (float) y / height; // 0 → 1
        // For height 10, row 2 gives (int)0.6=0, so radius 4. Row 5 gives (int)1.5=1, so radius 3.
        // Row 9 gives (int)2.7=2, so radius 2. A 35% chance then adds 1.
        int baseRadius = Math.max(minRadius, maxRadius - (int) (t * (maxRadius - minRadius)));
        // 少し不規則にしてモコりを抑える
        int radius = baseRadius + (random.nextFloat() < 0.35f ? 1 : 0);

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // マンハッタン距離の簡易円＋ランダム穴
                int manhattan = Math.abs(dx) + Math.abs(dz);
                // nextInt(2) is drawn for every cell, so cells one beyond the diamond's edge get
                // in about half the time. After that, 15% of all accepted cells are dropped.
                if (manhattan <= radius + random.nextInt(2)) {
                    if (random.nextFloat() < 0.15f) continue; // 全体的にスパース
                    if (dx == 0 && dz == 0) continue;

                    BlockPos leafPos = pos.offset(dx, 0, dz);
                    if (level.isStateAtPosition(leafPos, BlockBehaviour.BlockStateBase::isAir)) {
                        blockSetter.accept(leafPos, leaf);
                    }
                }
            }
        }

        // 半々の確率でカーテンの“側から”1つぶら下げ（1ブロック下がるだけ）
        if (baseRadius >= 3 && random.nextFloat() < 0.5f) {
            // Runs only on rows whose base radius is at least 3. For radius 4, it drops a leaf
            // three blocks out in one random direction and one block down.
            Direction d = Direction.Plane.HORIZONTAL.getRandomDirection(random);
            BlockPos p = pos.below().relative(d, baseRadius - 1);
            if (level.isStateAtPosition(p, BlockBehaviour.BlockStateBase::isAir)) {
                blockSetter.accept(p, leaf);
            }
        }
    }

    // 枝先の針葉クラスタ（十字＋ちょい上）
    private void placeBranchTipLeaves(LevelSimulatedReader level,
                                      BiConsumer<BlockPos, BlockState> blockSetter,
                                      RandomSource random,
                                      BlockPos pos,
                                      TreeConfiguration config) {
        // The center is always attempted. Each horizontal side then gets a leaf with 70% odds, and
        // a raised side leaf with 40% odds.
        BlockState leaf = config.foliageProvider.getState(random, pos);

        // 中心
        placeIfAir(level, blockSetter, pos, leaf);

        // 十字にいくつか
        if (random.nextBoolean()) placeIfAir(level, blockSetter, pos.above(), leaf);
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (random.nextFloat() < 0.7f) {
                placeIfAir(level, blockSetter, pos.relative(d), leaf);
            }
            if (random.nextFloat() < 0.4f) {
                placeIfAir(level, blockSetter, pos.above().relative(d), leaf);
            }
        }
    }

    // 頂上のふわっとした塊
    private void placeTopTuft(LevelSimulatedReader level,
                              BiConsumer<BlockPos, BlockState> blockSetter,
                              RandomSource random,
                              BlockPos pos,
                              TreeConfiguration config) {
        // The column of three starts at the cell just above the top log, so the tuft sits entirely
        // above the trunk.
        BlockState leaf = config.foliageProvider.getState(random, pos);
        // 3層の小さな“バルーン”
        placeIfAir(level, blockSetter, pos, leaf);
        placeIfAir(level, blockSetter, pos.above(), leaf);
        placeIfAir(level, blockSetter, pos.above(2), leaf);

        // 横にほんの少し張り出し
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (random.nextBoolean()) placeIfAir(level, blockSetter, pos.relative(d), leaf);
            // Side leaves on the tuft's two lowest layers, with 50% odds at the base and 60% one
            // block up.
            if (random.nextFloat() < 0.6f) placeIfAir(level, blockSetter, pos.above().relative(d), leaf);
        }
    }

    /**
     * Air-only write shared by the branch tips and the tuft. The rings and drip repeat the same
     * check inline.
     */
    private void placeIfAir(LevelSimulatedReader level,
                            BiConsumer<BlockPos, BlockState> blockSetter,
                            BlockPos pos,
                            BlockState state) {
        if (level.isStateAtPosition(pos, BlockBehaviour.BlockStateBase::isAir)) {
            blockSetter.accept(pos, state);
        }
    }
}

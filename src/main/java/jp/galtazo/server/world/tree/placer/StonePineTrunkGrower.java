/*
 * Builds a tree for world generation in three steps: a single log column up to half the free
 * height, then two or three short limbs rising diagonally from the fork, then a flat, roughly
 * round leaf dome. CODEC rebuilds instances from the standard trunk-placer height fields.
 * placeTrunk is the entry point; it writes every block through the supplied setter and calls
 * fillCanopyDome last, which checks each leaf spot with isValid. It returns an empty attachment
 * list, so all leaves come from the dome.
 */
package jp.galtazo.server.world.tree.placer;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.world.tree.JSTrunkPlacerTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

import org.jetbrains.annotations.NotNull;

public class StonePineTrunkGrower extends TrunkPlacer {

    /**
     * trunkPlacerParts supplies the base height and the two random height parts in the same order
     * the constructor takes them.
     */
    public static final MapCodec<StonePineTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(
            instance -> trunkPlacerParts(instance).apply(instance, StonePineTrunkGrower::new)
    );

    public StonePineTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected @NotNull TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.ARAUCARIOXYLON.get();
    }

    /**
     * freeTreeHeight is used directly as the trunk height. For example, height 9 gives forkY 4:
     * logs go at pos through pos+3, and the fork log at pos+4.
     */
    public @NotNull List<FoliagePlacer.FoliageAttachment> placeTrunk(@NotNull final LevelSimulatedReader level, @NotNull final BiConsumer<BlockPos, BlockState> blockSetter,
                                                                     @NotNull final RandomSource random, final int freeTreeHeight, final BlockPos pos, @NotNull final TreeConfiguration config) {

        // 地面に土を敷く
        setDirtAt(level, blockSetter, random, pos.below(), config);

        // トランク高さ（既存のtrunkPlacer仕様）
        final int trunkHeight = freeTreeHeight;

        // ▼ Araucarioxylon特有のカスタムパラメータ
        final int forkY = (int) (trunkHeight * 0.50); // 枝分かれ開始
        // limbLen also sets the dome height: the dome is centred at forkY + limbLen above pos,
        // level with the limb tips.
        final int limbLen = 3;                           // 枝の初期長さ
        final int numLimbs = 2 + random.nextInt(2);    // 2〜3本
        // Taller trees get wider domes: height 9 gives 3 + 9/4 = 5.
        final int canopyRadius = 3 + (trunkHeight / 4); // おおきめ

        BlockState log = JSBlocks.ARAUCARIOXYLON.LOG.get().defaultBlockState();
        BlockState leaves = JSBlocks.ARAUCARIOXYLON.LEAVES.get().defaultBlockState();

        // ==========================================================
        // （枝分かれなのに幹は1本）
        // ==========================================================
        // 幹（forkYまで伸びる1本）
        for (int i = 0; i < forkY; i++) {
            placeLog(level, blockSetter, random, pos.above(i), config);
        }

        // 枝分かれ開始地点
        final BlockPos forkBase = pos.above(forkY);
        // The fork log is placed apart from the loop because the loop stops below forkY. When
        // forkY is 0 this is the only trunk log.
        placeLog(level, blockSetter, random, forkBase, config);

        // 複数の枝を生成（すべて見た目は「幹のように上に伸びる」）
        for (int l = 0; l < numLimbs; l++) {
            // 角度（扇形に広げる）
            double baseAngle = (Math.PI * 2 / numLimbs) * l;
            // Limbs are spaced evenly around a full circle (0 and π for two; 0, 2π/3 and 4π/3 for
            // three), each turned by a random offset of up to ±0.225 rad.
            double angle = baseAngle + (random.nextFloat() - 0.5) * 0.45;

            double sinA = Math.sin(angle);
            double cosA = Math.cos(angle);

            // 枝は「本数が増える」だけ。見た目は強く外に出さない
            for (int j = 1; j <= limbLen; j++) {

                // 外向きの成長量（極めて小さめ）
                int bx = (int) Math.round(sinA * j);
                // Rounding snaps the limb onto the grid. An angle near π/2 gives sin 1 and cos 0,
                // so the steps are (1,1,0), (2,2,0) and (3,3,0).
                int bz = (int) Math.round(cosA * j);

                // 縦方向はほぼ幹と同じ高さかわずかに上
                int by = j; // 上に伸びる＝幹とほぼ同じ

                // Each limb climbs one block per step as it moves outward. An angle of 0 gives
                // (0,1,1), (0,2,2) and (0,3,3) from forkBase. Like placeLog, a limb log goes only
                // where a tree may grow.
                BlockPos branchPos = forkBase.offset(bx, by, bz);
                if (TreeFeature.validTreePos(level, branchPos)) blockSetter.accept(branchPos, log);
            }
        }

        // 葉の中心位置（枝先）
        final BlockPos domeCenter = pos.above(forkY + limbLen);

        // 幅広い葉を設置
        fillCanopyDome(level, blockSetter, domeCenter, canopyRadius, random);

        return ImmutableList.of();
    }

    private void fillCanopyDome(LevelSimulatedReader level,
                                BiConsumer<BlockPos, BlockState> blockSetter,
                                BlockPos center,
                                int radius,
                                RandomSource random) {

        BlockState leaves = JSBlocks.ARAUCARIOXYLON.LEAVES.get().defaultBlockState();

        // Scans a square of side 2·radius+1 around the centre and keeps only the cells inside the
        // circle.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {

                // 円形マスク
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The limit is rolled again for each column, between 0.9 and 1.05 times the
                // radius, so the edge comes out ragged. Radius 5 gives 4.5 to 5.25.
                double edgeLimit = radius * (0.9 + random.nextFloat() * 0.15);

                if (dist > edgeLimit) continue;

                // ▲ 縦範囲（上広め）
                // 中心ほど上にたくさん
                int top = 0;
                // n is the distance scaled to the radius. With radius 5, a cell 1 block out has n
                // 0.2 and gets layers -1 to 2. A cell 4 blocks out has n 0.8 and gets layer 0
                // only.
                double n = dist / radius;
                if (n < 0.35) top = 2;
                else if (n < 0.60) top = 1;

                // 内側は下にも広げる
                int bottom = (n < 0.60) ? -1 : 0;

                for (int dy = bottom; dy <= top; dy++) {
                    BlockPos leafPos = center.offset(dx, dy, dz);
                    // Only air cells take leaves, so limb logs and other blocks inside the dome
                    // stay in place.
                    if (!isValid(level, leafPos)) continue;

                    blockSetter.accept(leafPos, leaves);
                }
            }
        }
    }

    private boolean isValid(LevelSimulatedReader level, BlockPos pos) {
        return level.isStateAtPosition(pos, BlockBehaviour.BlockStateBase::isAir);
    }
}

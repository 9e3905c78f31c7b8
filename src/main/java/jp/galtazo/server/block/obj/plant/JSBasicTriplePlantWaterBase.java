/*
 * Defines a three-block plant stacked as LOWER, MIDDLE and UPPER parts, of which only the LOWER
 * part may be waterlogged. m_5573_ builds the LOWER state, and m_6402_ or placeAt then writes the
 * two upper parts dry. canPlace and performSpread also write through placeAt. The survival check
 * m_7898_ ties the parts together, with each part needing the right part of this block below it,
 * and m_6861_ reruns it on the whole stack.
 */
package jp.galtazo.server.block.obj.plant;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSBasicTriplePlantWaterBase extends JSBasicTriplePlant implements LiquidBlockContainer, SimpleWaterloggedBlock {

    /* Specifics */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Set once per instance. It is true in the two-argument boolean-first overload, false through
     * the delegating overloads, and the needsWater argument elsewhere.
     */
    private final boolean requiresNearWater;

    /* Constructor */
    public JSBasicTriplePlantWaterBase(BlockBehaviour.Properties properties, boolean needsLight, boolean spreadsAtDay) {
        // Forwards needsWater as false. The four-argument constructor it calls applies the same XZ
        // offset again and already sets maxSamePlant to 15.
        this(properties.m_222979_(BlockBehaviour.OffsetType.XZ), needsLight, spreadsAtDay, false);
        maxSamePlant = 15;
    }

    public JSBasicTriplePlantWaterBase(boolean isGrass, BlockBehaviour.Properties properties) {
        // Unlike the properties-first overloads, the two boolean-first ones leave the default
        // state and maxSamePlant as the parent constructor sets them.
        super(isGrass, properties);
        requiresNearWater = true;
    }

    public JSBasicTriplePlantWaterBase(boolean isGrass, BlockBehaviour.Properties properties, boolean needsWater) {
        super(isGrass, properties);
        requiresNearWater = needsWater;
    }

    public JSBasicTriplePlantWaterBase(BlockBehaviour.Properties properties, boolean needsLight, boolean spreadAtDay, boolean needsWater) {
        super(properties.m_222979_(BlockBehaviour.OffsetType.XZ), needsLight, spreadAtDay);
        requiresNearWater = needsWater;
        // A new state starts as a dry LOWER part, and m_5573_ later sets WATERLOGGED from the
        // fluid at the placement cell.
        m_49959_(f_49792_.m_61090_().m_61124_(PART, TripleBlockPart.LOWER).m_61124_(WATERLOGGED, false));
        maxSamePlant = 15;
    }

    public JSBasicTriplePlantWaterBase(BlockBehaviour.Properties properties) {
        this(properties.m_222979_(BlockBehaviour.OffsetType.XZ), true, true, false);
        maxSamePlant = 15;
    }

    /* Methods */
    public static void placeAt(LevelAccessor pLevel, BlockState pState, BlockPos pPos, int pFlags) {
        // Writes all three parts with the same flags. LOWER keeps what copyWaterloggedFrom derives
        // at pPos, while MIDDLE and UPPER are forced dry because m_7898_ rejects a waterlogged
        // MIDDLE or UPPER part.
        BlockPos middle = pPos.m_7494_();
        BlockPos upper = middle.m_7494_();
        pLevel.m_7731_(pPos, copyWaterloggedFrom(pLevel, pPos, pState.m_61124_(PART, TripleBlockPart.LOWER)), pFlags);
        pLevel.m_7731_(middle, pState.m_61124_(PART, TripleBlockPart.MIDDLE).m_61124_(WATERLOGGED, false), pFlags);
        pLevel.m_7731_(upper, pState.m_61124_(PART, TripleBlockPart.UPPER).m_61124_(WATERLOGGED, false), pFlags);
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Registers exactly PART and WATERLOGGED without calling the parent's version.
        pBuilder.m_61104_(PART, WATERLOGGED);
    }

    @Override
    public @NotNull FluidState m_5888_(BlockState pState) {
        // Only a waterlogged LOWER part reports the f_76193_ fluid state. The other parts defer to
        // the parent whatever their flag says.
        return pState.m_61143_(PART) == TripleBlockPart.LOWER && pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    /**
     * This method and the next two return false for every argument.
     */
    public boolean m_6044_(@NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @NotNull Fluid pFluid) {
        return false;
    }

    public boolean canPlaceLiquid(Player player, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @NotNull Fluid pFluid) {
        return false;
    }

    public boolean m_7361_(@NotNull LevelAccessor pLevel, @NotNull BlockPos pPos, @NotNull BlockState pState, @NotNull FluidState pFluidState) {
        return false;
    }

    @Override
    public boolean m_6266_(@NotNull BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // The supporting state passes whenever its own m_60804_ test at pPos does, with no tag or
        // block check.
        return pState.m_60804_(pLevel, pPos);
    }

    @Override
    public boolean m_7898_(@NotNull BlockState pState, @NotNull LevelReader pLevel, @NotNull BlockPos pPos) {
        // Each part checks only the part below it, so the stack is valid when all three checks
        // pass. Only the LOWER part is tested against the ground through the parent's rule.
        TripleBlockPart part = pState.m_61143_(PART);
        if (part == TripleBlockPart.UPPER) {
            if (pState.m_61143_(WATERLOGGED))
                return false;

            BlockState below = pLevel.m_8055_(pPos.m_7495_());
            return below.m_60713_(this) && below.m_61143_(PART) == TripleBlockPart.MIDDLE;
        } else if (part == TripleBlockPart.MIDDLE) {

            if (pState.m_61143_(WATERLOGGED))
                return false;

            if (pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_))
                return false;

            BlockState below = pLevel.m_8055_(pPos.m_7495_());
            return below.m_60713_(this) && below.m_61143_(PART) == TripleBlockPart.LOWER;
        } else {
            // The LOWER part fails when the f_13131_ fluid is below it or in the cell its MIDDLE
            // part occupies. Fluid in its own cell is not tested here.
            if (pLevel.m_6425_(pPos.m_7495_()).m_205070_(FluidTags.f_13131_))
                return false;

            if (pLevel.m_6425_(pPos.m_7494_()).m_205070_(FluidTags.f_13131_))
                return false;

            if (requiresNearWater && part == TripleBlockPart.LOWER) {

                // For example, a dry LOWER part with requiresNearWater passes this step if any of
                // the four horizontal neighbours of the cell below holds the f_13131_ fluid. The
                // loop stops at the first match, and the parent's rule must still hold.
                boolean inOrNearWater = pState.m_61143_(WATERLOGGED);

                if (!inOrNearWater) {
                    for (Direction direction : Direction.Plane.HORIZONTAL) {
                        if (pLevel.m_6425_(pPos.m_7495_().m_121945_(direction)).m_205070_(FluidTags.f_13131_)) {
                            inOrNearWater = true;
                            break;
                        }
                    }
                }

                return inOrNearWater && super.m_7898_(pState, pLevel, pPos);
            }
            return super.m_7898_(pState, pLevel, pPos);
        }
    }

    @Override
    public @NotNull BlockState m_7417_(BlockState pState, @NotNull Direction pFacing, @NotNull BlockState pFacingState, @NotNull LevelAccessor pLevel, @NotNull BlockPos pCurrentPos, @NotNull BlockPos pFacingPos) {
        // Only a waterlogged LOWER part makes the extra m_186469_ call, using f_76193_ and the
        // value m_6718_ returns for this level. The parent handles the update for every part.
        if (pState.m_61143_(PART) == TripleBlockPart.LOWER && pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));

        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public void m_6861_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull Block blockIn, @NotNull BlockPos fromPos, boolean isMoving) {

        // A failing waterlogged LOWER part is replaced by the default state of Blocks.f_49990_
        // instead of going through m_46961_, so the fluid cell remains.
        if (!m_7898_(state, world, pos)) {

            if (state.m_61143_(PART) == TripleBlockPart.LOWER && state.m_61143_(WATERLOGGED))
                world.m_46597_(pos, Blocks.f_49990_.m_49966_());
            else
                world.m_46961_(pos, false);
        }

        // This runs even when the LOWER part was just replaced. Offset 1 is handled before offset
        // 2, so the UPPER check sees the level as the MIDDLE step left it.
        if (state.m_61143_(PART) == TripleBlockPart.LOWER) {
            for (int i = 1; i <= 2; i++) {
                BlockState is = world.m_8055_(pos.m_6630_(i));
                if (is.m_60713_(this) && !m_7898_(is, world, pos.m_6630_(i)))
                    world.m_46961_(pos.m_6630_(i), false);
            }
        }
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext pContext) {
        // The fluid is read before the parent builds its state. WATERLOGGED is true only when the
        // fluid type is exactly Fluids.f_76193_, and a null parent result stays null.
        FluidState fluidState = pContext.m_43725_().m_6425_(pContext.m_8083_());
        BlockState state = super.m_5573_(pContext);
        return state != null ? state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_) : null;
    }

    @Override
    public void m_6402_(@NotNull Level pLevel, BlockPos pPos, @NotNull BlockState pState, @Nullable LivingEntity pPlacer, @NotNull ItemStack pStack) {
        // The two upper parts come from the default state, not from pState, and are written dry
        // with flag 3.
        BlockPos middle = pPos.m_7494_();
        BlockPos upper = middle.m_7494_();

        pLevel.m_7731_(middle, m_49966_().m_61124_(PART, TripleBlockPart.MIDDLE).m_61124_(WATERLOGGED, false), 3);
        pLevel.m_7731_(upper, m_49966_().m_61124_(PART, TripleBlockPart.UPPER).m_61124_(WATERLOGGED, false), 3);
    }

    @Override
    public boolean canPlace(LevelAccessor pLevel, BlockState pState, BlockPos pPos, int pFlags) {
        // Both upper cells must pass m_46859_ or m_46801_, and pState must then survive at pPos. A
        // true result means placeAt has already written all three parts, so this is not a pure
        // check.
        if (!pLevel.m_46859_(pPos.m_7494_()) && !pLevel.m_46801_(pPos.m_7494_()))
            return false;
        if (!pLevel.m_46859_(pPos.m_6630_(2)) && !pLevel.m_46801_(pPos.m_6630_(2)))
            return false;
        if (!m_7898_(pState, pLevel, pPos))
            return false;

        placeAt(pLevel, pState, pPos, pFlags);
        return true;
    }

    @Override
    public void m_214148_(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Without spreads, every attempt starts from the LOWER part's cell, whichever part
        // received the call.
        if (spreads) {
            super.m_214148_(level, random, pos, state);
            return;
        }
        BlockPos basePos = getBasePos(pos, state);
        // The bound m_216339_(1, 4) is drawn again on each pass, so the attempt count is not fixed
        // in advance. A false m_46749_ result ends all remaining attempts.
        for (int i = 0; i < random.m_216339_(1, 4); i++) {
            if (!level.m_46749_(basePos))
                return;

            if (isBonemealSpreadSuccess(level, basePos))
                performSpread(level, random, basePos, state);
        }
    }

    /**
     * Maps a part to its LOWER cell. For example, an UPPER part at y=70 gives y=68, and a MIDDLE
     * part at y=70 gives y=69.
     */
    private BlockPos getBasePos(BlockPos pos, BlockState state) {
        return switch (state.m_61143_(PART)) {
            case LOWER -> pos;
            case MIDDLE -> pos.m_7495_();
            case UPPER -> pos.m_6625_(2);
        };
    }

    /**
     * Every branch needs fewer neighbours than maxSamePlant and isWaterInRange. With spreadsAtDay,
     * m_46461_ must also hold, and the value read above must be at least 9 when requiresLight is
     * set or at most 8 when it is not, so a value of 9 passes only the first of these.
     */
    private boolean isBonemealSpreadSuccess(Level level, BlockPos pos) {
        if (requiresLight) {
            if (spreadsAtDay) {
                return level.m_46461_() && level.m_46803_(pos.m_7494_()) >= 9 && getNumberOfNeibours(level, pos) < maxSamePlant && isWaterInRange(level, pos);
            } else {
                return getNumberOfNeibours(level, pos) < maxSamePlant && isWaterInRange(level, pos);
            }
        } else {
            if (spreadsAtDay) {
                return level.m_46461_() && level.m_46803_(pos.m_7494_()) <= 8 && getNumberOfNeibours(level, pos) < maxSamePlant && isWaterInRange(level, pos);
            } else {
                return getNumberOfNeibours(level, pos) < maxSamePlant && isWaterInRange(level, pos);
            }
        }
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos targetPos = getSpreadPosition(level, random, pos, state, spreadRadius, spreadHeight);
        BlockState targetPlant = level.m_8055_(targetPos);

        // This compares blocks, not states, so any part of this plant at the target stops the
        // spread.
        if (targetPlant.m_60734_() == this)
            return;

        boolean isWater = targetPlant.m_60713_(Blocks.f_49990_) && targetPlant.m_60819_().m_205070_(FluidTags.f_13131_);
        // The target must be empty or a plain water block. Water decides WATERLOGGED on the new LOWER part.
        if (!targetPlant.m_60795_() && !isWater)
            return;

        // The two cells above, where placeAt writes MIDDLE and UPPER, must pass m_247087_, and the
        // block below must be in BlockTags.f_144274_.
        if (!level.m_8055_(targetPos.m_7494_()).m_247087_() || !level.m_8055_(targetPos.m_7494_().m_7494_()).m_247087_())
            return;

        if (!level.m_8055_(targetPos.m_7495_()).m_204336_(BlockTags.f_144274_))
            return;

        // The survival check runs on the exact state placeAt receives, so the requiresNearWater
        // rule also applies to spread plants.
        BlockState newState = m_49966_().m_61124_(PART, TripleBlockPart.LOWER).m_61124_(WATERLOGGED, isWater);
        if (m_7898_(newState, level, targetPos))
            placeAt(level, newState, targetPos, 3);

    }
}

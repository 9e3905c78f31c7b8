/*
 * A 3 by 3 gate whose base entity carries a variant number that selects one of three textures.
 * Variants are enabled on each new base entity. A useOn from IBlockWrenchInteract on any cell
 * finds the base entity, advances its variant, marks it changed and forces an update.
 */
package jp.galtazo.server.block.obj.entity;

import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.block.obj.IBlockWrenchInteract;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VehicleGateBlock extends MultiGateBlock implements IBlockWrenchInteract
{
    /**
     * Highest variant id; ids run from 0 to this value before wrapping.
     */
    private static final int maxVariants = 2;

    public VehicleGateBlock(Properties properties)
    {
        super(properties, 3, 3, true, "vehicle_gate");
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        // Non-base cells get null from the parent, which is returned as is.
        BlockEntity entity = super.newBlockEntity(pos, state);
        if (entity != null && entity instanceof MultiGateBlockEntity e)
        {
            e.enableVariants();
        }
        return entity;
    }

    @Override
    public String getGateTexture(MultiGateBlockEntity multiGateBlockEntity)
    {
        // Ids 1 and 2 pick the alternate textures; 0 and any other id fall back to the gate name.
        return switch (multiGateBlockEntity.getVariantId())
        {
            case 1 -> "vehicle_gate_alt1";
            case 2 -> "vehicle_gate_alt2";
            default -> super.getGateName();
        };
    }

    @Override
    public @NotNull InteractionResult useOn(BlockState state, BlockPos clickedPos, Level level, UseOnContext context)
    {
        if (state.getValue(IS_BASE))
        {
            if (level.getBlockEntity(clickedPos) instanceof MultiGateBlockEntity e)
            {
                int variantId = e.getVariantId();

                // The post-increment compares the old id, so 0 becomes 1, 1 becomes 2 and 2 wraps
                // to 0.
                if (variantId++ >= maxVariants)
                {
                    variantId = 0;
                }

                e.setVariantId(variantId);
                e.setChanged();
                e.forceUpdate();

                return InteractionResult.SUCCESS;
            }
        }
        else
        {
            // A non-base cell finds its base through the shared position table and runs the same
            // cycle; an unknown cell or a missing entity passes.
            BlockPos position = MultiGateBlockEntity.getBLOCK_POS_BLOCK_ENTITY().get(clickedPos);
            if (position == null)
            {
                return InteractionResult.PASS;
            }

            MultiGateBlockEntity e = (MultiGateBlockEntity) level.getBlockEntity(position);

            if (e == null)
            {
                return InteractionResult.PASS;
            }

            int variantId = e.getVariantId();

            if (variantId++ >= maxVariants)
            {
                variantId = 0;
            }

            e.setVariantId(variantId);
            e.setChanged();
            e.forceUpdate();

            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}

/*
 * Defines a 3 by 3 gate that opens for cars. Its block entity has variants enabled, and its
 * texture name follows the entity's variant id. A wrench use on any cell finds the base entity,
 * steps the variant through 0, 1, 2 and back to 0, marks it changed and calls forceUpdate.
 */
package jp.galtazo.server.base.block.obj.entity;

import jp.galtazo.server.base.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.base.block.obj.IBlockWrenchInteract;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VehicleGateBlock extends MultiGateBlock implements IBlockWrenchInteract {

    /**
     * The highest variant id; the step after it wraps to 0.
     */
    private static final int maxVariants = 2;

    public VehicleGateBlock(Properties properties) {
        super(properties,3,3,true,"vehicle_gate");
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        BlockEntity entity = super.newBlockEntity(pos, state);

        // super creates an entity only for the base, so parts skip this.
        if(entity != null && entity instanceof MultiGateBlockEntity e){
            e.enableVariants();
        }
        return entity;
    }

    @Override
    public String getGateTexture(MultiGateBlockEntity multiGateBlockEntity) {
        // Ids 1 and 2 pick alternate names; 0 or any other id falls back to the gate name.
        return switch (multiGateBlockEntity.getVariantId()){
            case 1 -> "vehicle_gate_alt1";
            case 2 -> "vehicle_gate_alt2";
            default -> super.getGateName();
        };
    }

    @NotNull
    @Override
    public InteractionResult useOn(BlockState state, BlockPos clickedPos, Level level, UseOnContext context) {
        if(state.getValue(IS_BASE)){
            if (level.getBlockEntity(clickedPos) instanceof MultiGateBlockEntity e) {
                int variantId = e.getVariantId();
                // The post-increment compares the old id: 0 becomes 1, 1 becomes 2, and 2 or
                // higher wraps to 0.
                if(variantId++ >= maxVariants){
                    variantId = 0;
                }
                e.setVariantId(variantId);
                e.setChanged();
                e.forceUpdate();
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        // A part resolves its base through the static position map. An unmapped part or a missing
        // entity passes the use on.
        BlockPos position = MultiGateBlockEntity.getBLOCK_POS_BLOCK_ENTITY().get(clickedPos);
        if(position == null) return InteractionResult.PASS;
        MultiGateBlockEntity e = (MultiGateBlockEntity) level.getBlockEntity(position);
        if(e == null) return InteractionResult.PASS;

        int variantId = e.getVariantId();
        if(variantId++ >= maxVariants){
            variantId = 0;
        }
        e.setVariantId(variantId);
        e.setChanged();
        e.forceUpdate();
        return InteractionResult.SUCCESS;
    }
}

/*
 * A 3-by-3 gate that opens for cars, plays the fence gate opening sound and has three texture
 * variants, numbered 0 to 2. Its block entity is created with variants enabled. Using a wrench on
 * any cell advances the base entity's variant and pushes an update.
 */
package jp.galtazo.server.block.obj.gate;

import java.util.function.Supplier;

import jp.galtazo.server.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.block.obj.bases.IBlockWrenchInteract;
import jp.galtazo.server.block.obj.bases.MultiBlockLink;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Vehicle gate whose texture variant can be cycled with a wrench
 */
public class VehicleGateBlock extends MultiGateBlock implements IBlockWrenchInteract {
    /**
     * The highest variant id; with 0 as the default there are three textures in the cycle.
     */
    private static final int maxVariants = 2;

    public VehicleGateBlock(BlockBehaviour.Properties properties) {
        super(properties, 3, 3, true, "vehicle_gate");
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        var entity = super.m_142194_(pos, state);
        if (entity != null && entity instanceof MultiGateBlockEntity e) {
            e.enableVariants();
        }
        return entity;
    }

    @Override
    public Supplier<SoundEvent> getSound() {
        return JSSounds.FENCE_GATE_OPEN;
    }

    @Override
    public String getGateTexture(MultiGateBlockEntity multiGateBlockEntity) {
        // Id 0, or any id other than 1 and 2, falls back to gateName, which is "vehicle_gate".
        return switch (multiGateBlockEntity.getVariantId()) {
            case 1 -> "vehicle_gate_alt1";
            case 2 -> "vehicle_gate_alt2";
            default -> super.getGateName();
        };
    }

    @Override
    public @NotNull InteractionResult useOn(BlockState state, BlockPos clickedPos,
                                            Level level, UseOnContext context) {
        BlockPos base = MultiBlockLink.findBase(level, clickedPos, state);
        if (base == null) return InteractionResult.PASS;
        if (level.m_7702_(base) instanceof MultiGateBlockEntity e) {
            int variantId = e.getVariantId();
            // The post-increment compares the old value: 0 becomes 1, 1 becomes 2, and 2 passes
            // the test and wraps to 0.
            if (variantId++ >= maxVariants) {
                variantId = 0;
            }
            e.setVariantId(variantId);
            // After the new id is stored, m_6596_ and forceUpdate are called on the entity so the
            // change is carried onward.
            e.m_6596_();
            e.forceUpdate();
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}

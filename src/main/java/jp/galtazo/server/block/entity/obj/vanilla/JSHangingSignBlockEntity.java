/*
 * Hanging sign block entity that keeps the vanilla hanging sign behaviour but reports the mod's
 * registered HANGING_SIGN type, looked up from JSBlockEntities on each getType call.
 */
package jp.galtazo.server.block.entity.obj.vanilla;

import jp.galtazo.server.block.entity.JSBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class JSHangingSignBlockEntity extends HangingSignBlockEntity {
    public JSHangingSignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public @NotNull BlockEntityType<?> getType() {
        return JSBlockEntities.HANGING_SIGN.get();
    }
}

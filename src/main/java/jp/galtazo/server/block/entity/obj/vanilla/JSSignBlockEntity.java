/*
 * Sign block entity that keeps the vanilla sign behaviour but reports the mod's registered SIGN
 * type, looked up from JSBlockEntities on each getType call.
 */
package jp.galtazo.server.block.entity.obj.vanilla;

import jp.galtazo.server.block.entity.JSBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class JSSignBlockEntity extends SignBlockEntity {
    public JSSignBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(pPos, pBlockState);
    }

    @Override
    public @NotNull BlockEntityType<?> getType() {
        return JSBlockEntities.SIGN.get();
    }
}

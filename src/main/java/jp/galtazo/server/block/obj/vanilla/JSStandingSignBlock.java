/*
 * Standing sign that differs from the vanilla block only in its block entity; the constructor
 * accepts properties, then wood type, and reverses them for StandingSignBlock.
 */
package jp.galtazo.server.block.obj.vanilla;

import jp.galtazo.server.block.entity.obj.vanilla.JSSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jetbrains.annotations.NotNull;

public class JSStandingSignBlock extends StandingSignBlock {

    public JSStandingSignBlock(BlockBehaviour.Properties pProperties, WoodType pWoodType) {
        super(pWoodType, pProperties);
    }

    /**
     * Returns a JSSignBlockEntity, the same type JSWallSignBlock creates, and never null, as the
     * annotation promises.
     */
    @NotNull
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new JSSignBlockEntity(pPos, pState);
    }
}

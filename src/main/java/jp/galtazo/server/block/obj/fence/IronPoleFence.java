/*
 * Defines a pole with one attachment point at its origin. It is named as a corrugated iron fence
 * plus a suffix, and every suffix draws with one shared model. Any other IronPoleFence counts as
 * compatible, and the pole can be waterlogged.
 */
package jp.galtazo.server.block.obj.fence;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Metal poles used for corrugated iron fences
 */
public class IronPoleFence extends AbstractPoleBlock {
    private final String fenceNameSuffix;
    private final MapCodec<IronPoleFence> codec;

    public IronPoleFence(String fenceNameSuffix, BlockBehaviour.Properties properties) {
        super(properties);
        this.fenceNameSuffix = fenceNameSuffix;
        // The codec rebuilds poles with this instance's suffix, so decoded blocks keep it. It is
        // built once for each instance.
        this.codec = JSCodecs.simpleCodec(properties1 -> new IronPoleFence(this.fenceNameSuffix, properties1));
        addAttachmentPoint(0f, 0f, 0f, AttachmentType.BOTH);
    }

    @Override
    public void initWires() {
        // points is cleared first, so calling this again leaves a single attachment point instead
        // of adding a duplicate.
        points.clear();
        addAttachmentPoint(0f, 0f, 0f, AttachmentType.BOTH);
    }

    @Override
    public String fenceName() {
        return "corrugated_iron_fence" + fenceNameSuffix;
    }

    @Override
    public String modelName() {
        return "iron_pole_fence";
    }

    @Override
    public boolean isCompatibleWith(BlockState state) {
        return state.m_60734_() instanceof IronPoleFence;
    }

    @Override
    public boolean canWaterlog() {
        return true;
    }

    @Override
    public @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }
}

/*
 * Defines a log pole with two attachment points, 0.2 above and 0.1 below its origin, named from
 * its wood name: for example, "oak" gives "oak_log_fence". All wood kinds share one model.
 */
package jp.galtazo.server.block.obj.fence;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Like {@link IronPoleFence}, but logs!
 */
public class LogFencePole extends AbstractPoleBlock {
    private final String woodName;
    private final MapCodec<LogFencePole> codec;

    public LogFencePole(String woodName, BlockBehaviour.Properties properties) {
        super(properties);
        this.woodName = woodName;
        this.codec = JSCodecs.simpleCodec(properties1 -> new LogFencePole(this.woodName, properties1));
        addAttachmentPoint(0, 0.2f, 0, AttachmentType.BOTH);
        addAttachmentPoint(0, -0.1f, 0, AttachmentType.BOTH);
    }

    @Override
    public void initWires() {
        // Clearing first keeps exactly these two points however often this runs; the constructor
        // adds the same pair.
        points.clear();
        addAttachmentPoint(0, 0.2f, 0, AttachmentType.BOTH);
        addAttachmentPoint(0, -0.1f, 0, AttachmentType.BOTH);

    }

    @Override
    public String fenceName() {
        return woodName + "_log_fence";
    }

    @Override
    public String modelName() {
        return "log_fence";
    }

    @Override
    public boolean isCompatibleWith(BlockState state) {
        // Returns true for any LogFencePole, whatever its woodName.
        return state.m_60734_() instanceof LogFencePole;
    }

    @Override
    public @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }
}

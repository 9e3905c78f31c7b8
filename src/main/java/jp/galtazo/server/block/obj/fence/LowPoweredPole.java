/*
 * A powered pole with two wire attachment points, at y offsets -0.45 and 0.05, and its own codec
 * and fence name.
 */
package jp.galtazo.server.block.obj.fence;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.BaseEntityBlock;

import org.jetbrains.annotations.NotNull;

public class LowPoweredPole extends AbstractPoweredPole {
	private final MapCodec<LowPoweredPole> codec = simpleCodec(LowPoweredPole::new);

	public LowPoweredPole(Properties properties) {
		super(properties);
		addAttachmentPoint(0, -0.45F, 0);
		addAttachmentPoint(0, 0.05F, 0);
	}

	@Override
	public String fenceName() {
		return "powered_light_steel_fence";
	}

	@Override
	protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
		return codec;
	}
}

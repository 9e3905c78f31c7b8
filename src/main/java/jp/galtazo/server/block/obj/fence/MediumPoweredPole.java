/*
 * A powered pole with a single wire attachment point at y offset -0.15, and its own codec and
 * fence name.
 */
package jp.galtazo.server.block.obj.fence;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.BaseEntityBlock;

import org.jetbrains.annotations.NotNull;

public class MediumPoweredPole extends AbstractPoweredPole {
	private final MapCodec<MediumPoweredPole> codec = simpleCodec(MediumPoweredPole::new);

	public MediumPoweredPole(Properties properties) {
		super(properties);
		addAttachmentPoint(0, -0.15F, 0);
	}

	@Override
	public String fenceName() {
		return "powered_medium_steel_fence";
	}

	@Override
	protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
		return codec;
	}
}

/*
 * Five outcomes that toInteractionResult converts to InteractionResult.
 */
package jp.galtazo.server.block.obj.bases;

import net.minecraft.world.InteractionResult;

/**
 * Our own simpler version of InteractionResult
 */
public enum JSInteraction
{
	SUCCESS,
	CONSUME,
	PASS,
	FAIL,
	PASS_TO_DEFAULT;

	public InteractionResult toInteractionResult(boolean didWork)
	{
		return switch (this)
		{
			// Only SUCCESS uses didWork. PASS and PASS_TO_DEFAULT both become PASS, so only the
			// enum itself tells them apart.
			case SUCCESS -> InteractionResult.sidedSuccess(didWork);
			case CONSUME -> InteractionResult.CONSUME;
			case FAIL -> InteractionResult.FAIL;
			case PASS, PASS_TO_DEFAULT -> InteractionResult.PASS;
		};
	}
}

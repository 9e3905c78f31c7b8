/*
 * Defines the GLASS_DOOR block set type through JSBlockCompat.blockSetType, using one sound type
 * and two sound events.
 */
package jp.galtazo.server.block.obj.bases;

import jp.galtazo.compat.block.JSBlockCompat;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSBlockSetTypes {
	/**
	 * The same two sound events alternate across all eight event slots.
	 */
	public static final BlockSetType GLASS_DOOR = JSBlockCompat.blockSetType(
			"glass_door",
			SoundType.f_56744_,
			SoundEvents.f_11984_,
			SoundEvents.f_11985_,
			SoundEvents.f_11984_,
			SoundEvents.f_11985_,
			SoundEvents.f_11984_,
			SoundEvents.f_11985_,
			SoundEvents.f_11984_,
			SoundEvents.f_11985_
	);
}

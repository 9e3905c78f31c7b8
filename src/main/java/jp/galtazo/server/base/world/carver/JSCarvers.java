/*
 * Creates a registry helper for custom world carvers, bound to the built-in carver registry;
 * nothing is registered through it here.
 */
package jp.galtazo.server.base.world.carver;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

import travelers.util.helper.TravelersRegistry;

public class JSCarvers
{
	/**
	 * Holds world carvers, registered under the galtazo namespace.
	 */
	public static final TravelersRegistry<WorldCarver<?>> FEATURES =
			new TravelersRegistry<>(BuiltInRegistries.CARVER, "galtazo");
}

/*
 * Registers trunk placer types with the NeoForge register event handed to init. The event is kept
 * in a static field only while initV1 runs, so register finds it null if called at any other time.
 */
package jp.galtazo.neo.server;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.neoforged.neoforge.registries.RegisterEvent;

public class JSNeoTreeGrowers {
    private static RegisterEvent curEvent = null;

    public static void init(RegisterEvent registerEvent) {
        curEvent = registerEvent;
        initV1();
        curEvent = null;
    }

    private static void initV1() {

    }

    private static <P extends TrunkPlacer> Supplier<TrunkPlacerType<P>> register(ResourceLocation id, MapCodec<P> codec) {
        // Memoizing makes the registry and the returned supplier share one TrunkPlacerType
        // instance, built on the first get.
        final var value = Suppliers.memoize(() -> new TrunkPlacerType<>(codec));
        curEvent.register(Registries.TRUNK_PLACER_TYPE, id, value::get);
        return value;
    }
}

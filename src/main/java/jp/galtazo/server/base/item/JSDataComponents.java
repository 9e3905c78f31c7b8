/*
 * Declares the mod's typed item data components and registers each one through a shared registry
 * wrapper. init() sets every field by calling registerComponentType. That method gives the
 * registry a factory which applies the given customisation to a fresh DataComponentType.Builder.
 * It then returns a supplier that casts the registered entry back to its value type. Every
 * component pairs a persistent Codec, used when item data is saved, with a stream codec used to
 * sync it to clients, and caches its encoding.
 */
package jp.galtazo.server.base.item;

import com.google.common.base.Supplier;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;

import travelers.util.helper.TravelersRegistry;

/**
 * Holds this mod's item data component types, registered under the "galtazo" namespace. Every
 * field stays null until init() runs.
 */
public class JSDataComponents {
    /**
     * Every component registered in init() goes through this one wrapper over the vanilla data
     * component registry.
     */
    public static final TravelersRegistry<DataComponentType<?>> DATA_COMPONENTS = new TravelersRegistry<>(BuiltInRegistries.DATA_COMPONENT_TYPE, "galtazo");

    public static Supplier<DataComponentType<Integer>> SPAWN_TYPE;
    public static Supplier<DataComponentType<Float>> HEALTH;
    public static Supplier<DataComponentType<Integer>> DNA_QUALITY;
    public static Supplier<DataComponentType<Integer>> VARIANT_ID;
    public static Supplier<DataComponentType<String>> VARIANT;
    public static Supplier<DataComponentType<String>> SPECIES_NAME;
    public static Supplier<DataComponentType<Integer>> FULL_CONTAINER;
    public static Supplier<DataComponentType<CompoundTag>> GENE_DATA;
    public static Supplier<DataComponentType<CompoundTag>> TOUR_CHECKPOINTS;
    public static Supplier<DataComponentType<Integer>> GENE_EXTRACTOR_TRIES;
    public static Supplier<DataComponentType<BlockPos>> POSITION;
    public static Supplier<DataComponentType<Integer>> MODE;
    public static Supplier<DataComponentType<String>> UUID;

    public static void init() {
        // The saved value must lie in 0 to 3 inclusive, so 2 round-trips but 4 fails the
        // persistent codec. Over the network it travels as a VarInt, which does not apply that
        // range.
        SPAWN_TYPE = registerComponentType("spawnegg_type",
                builder -> builder.persistent(ExtraCodecs.intRange(0, 3))
                        .networkSynchronized(ByteBufCodecs.VAR_INT)
                        .cacheEncoding()
        );

        // POSITIVE_FLOAT validates in both directions, so a saved health of 0.0 or below fails to
        // encode or decode. Network sync sends a plain float without that check.
        HEALTH = registerComponentType("health",
                builder -> builder.persistent(ExtraCodecs.POSITIVE_FLOAT)
                        .networkSynchronized(ByteBufCodecs.FLOAT)
                        .cacheEncoding()
        );

        // Non-negative is enforced only by the persistent codec. The network form is a fixed
        // four-byte INT, unlike the VarInt used by SPAWN_TYPE.
        DNA_QUALITY = registerComponentType("dna_quality",
                builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT)
                        .networkSynchronized(ByteBufCodecs.INT)
                        .cacheEncoding()
        );

        // An empty string fails the persistent codec. On the wire the value is sent as
        // length-prefixed UTF-8 with no emptiness check.
        VARIANT = registerComponentType("variant",
                builder -> builder.persistent(ExtraCodecs.NON_EMPTY_STRING)
                        .networkSynchronized(ByteBufCodecs.STRING_UTF8)
                        .cacheEncoding()
        );

        VARIANT_ID = registerComponentType("variant_id",
                builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT)
                        .networkSynchronized(ByteBufCodecs.INT)
                        .cacheEncoding()
        );

        // Saved stacks carry the registry id "entity_name", not the field name. Changing that
        // string would stop existing saved data from mapping to this component.
        SPECIES_NAME = registerComponentType("entity_name",
                builder -> builder.persistent(ExtraCodecs.NON_EMPTY_STRING)
                        .networkSynchronized(ByteBufCodecs.STRING_UTF8)
                        .cacheEncoding()
        );

        FULL_CONTAINER = registerComponentType("container_full",
                builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT)
                        .networkSynchronized(ByteBufCodecs.INT)
                        .cacheEncoding()
        );

        // The whole CompoundTag is stored and synced as-is, so any tag structure is accepted.
        // Readers must tolerate keys being absent. The id "gene_id_1" is what saved data uses.
        GENE_DATA = registerComponentType("gene_id_1",
                builder -> builder.persistent(CompoundTag.CODEC)
                        .networkSynchronized(ByteBufCodecs.COMPOUND_TAG)
                        .cacheEncoding()
        );

        TOUR_CHECKPOINTS = registerComponentType("tour_checkpoints",
                builder -> builder.persistent(CompoundTag.CODEC)
                        .networkSynchronized(ByteBufCodecs.COMPOUND_TAG)
                        .cacheEncoding()
        );

        GENE_EXTRACTOR_TRIES = registerComponentType("gene_extractor_tries",
                builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT)
                        .networkSynchronized(ByteBufCodecs.INT)
                        .cacheEncoding()
        );

        // Uses the vanilla BlockPos codecs for both saved and synced forms, so no extra range
        // check applies beyond theirs.
        POSITION = registerComponentType("blockpos",
                builder -> builder.persistent(BlockPos.CODEC)
                        .networkSynchronized(BlockPos.STREAM_CODEC)
                        .cacheEncoding()
        );

        // Stored under "debug_stick_mode", although the field is named MODE.
        MODE = registerComponentType("debug_stick_mode",
                builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT)
                        .networkSynchronized(ByteBufCodecs.INT)
                        .cacheEncoding()
        );

        UUID = registerComponentType("uuid",
                builder -> builder.persistent(ExtraCodecs.NON_EMPTY_STRING)
                        .networkSynchronized(ByteBufCodecs.STRING_UTF8)
                        .cacheEncoding()
        );
    }

    /**
     * The registry only knows DataComponentType<?>, so this method returns a lambda that casts the
     * entry to DataComponentType<D> on each get(). The builder operator receives a fresh
     * DataComponentType.builder(). build() runs inside the factory handed to the registry, not
     * during this call.
     */
    public static <D> Supplier<DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
        Supplier<DataComponentType<?>> data = DATA_COMPONENTS.register(name, () -> builder.apply(DataComponentType.builder()).build());
        // The cast is unchecked and erased, so it cannot fail here. If the operator configured
        // codecs for a different type than D, the mismatch would only surface where a value is
        // read as D.
        return () -> (DataComponentType<D>) data.get();
    }
}

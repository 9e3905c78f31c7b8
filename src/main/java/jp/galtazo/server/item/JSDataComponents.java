/*
 * Declares the item data components the game stores on item stacks and registers each one through
 * a shared registry. The static block builds that registry when the class loads. init() then fills
 * every Supplier field through registerComponentType. Each component gets a codec for saved data,
 * a stream codec for network sync, and cached encoding. The fields stay null until init() runs, so
 * it must be called before any of them is read.
 */
package jp.galtazo.server.item;

import com.google.common.base.Supplier;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;

import travelers.util.helper.TravelersRegistry;

public class JSDataComponents {

    /**
     * Created in the static block, which wraps the vanilla data component registry, so it already
     * exists by the time init() calls register on it.
     */
    public static final TravelersRegistry<DataComponentType<?>> DATA_COMPONENTS;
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

    /**
     * Assigns each field in turn. The string passed with each one is its registry name, and that
     * name, not the field name, identifies the component (for example, SPECIES_NAME is registered
     * as "entity_name").
     */
    public static void init() {
        // intRange(0, 3) is inclusive, so saved values 0, 1, 2 and 3 decode and 4 is rejected.
        // VAR_INT writes small values in a single byte.
        SPAWN_TYPE = registerComponentType("spawnegg_type", componentType -> componentType.persistent(ExtraCodecs.intRange(0, 3)).networkSynchronized(ByteBufCodecs.VAR_INT).cacheEncoding());
        // POSITIVE_FLOAT accepts only values above zero, so a saved health of 0.0 fails to decode.
        HEALTH = registerComponentType("health", componentType -> componentType.persistent(ExtraCodecs.POSITIVE_FLOAT).networkSynchronized(ByteBufCodecs.FLOAT).cacheEncoding());
        DNA_QUALITY = registerComponentType("dna_quality", componentType -> componentType.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.INT).cacheEncoding());
        // NON_EMPTY_STRING rejects "" when decoding saved data.
        VARIANT = registerComponentType("variant", componentType -> componentType.persistent(ExtraCodecs.NON_EMPTY_STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).cacheEncoding());
        VARIANT_ID = registerComponentType("variant_id", componentType -> componentType.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.INT).cacheEncoding());
        SPECIES_NAME = registerComponentType("entity_name", componentType -> componentType.persistent(ExtraCodecs.NON_EMPTY_STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).cacheEncoding());
        FULL_CONTAINER = registerComponentType("container_full", componentType -> componentType.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.INT).cacheEncoding());
        // Holds an arbitrary NBT compound, so its contents are not checked here.
        GENE_DATA = registerComponentType("gene_id_1", componentType -> componentType.persistent(CompoundTag.CODEC).networkSynchronized(ByteBufCodecs.COMPOUND_TAG).cacheEncoding());
        TOUR_CHECKPOINTS = registerComponentType("tour_checkpoints", componentType -> componentType.persistent(CompoundTag.CODEC).networkSynchronized(ByteBufCodecs.COMPOUND_TAG).cacheEncoding());
        GENE_EXTRACTOR_TRIES = registerComponentType("gene_extractor_tries", componentType -> componentType.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.INT).cacheEncoding());
        POSITION = registerComponentType("blockpos", componentType -> componentType.persistent(BlockPos.CODEC).networkSynchronized(BlockPos.STREAM_CODEC).cacheEncoding());
        MODE = registerComponentType("debug_stick_mode", componentType -> componentType.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.INT).cacheEncoding());
        UUID = registerComponentType("uuid", componentType -> componentType.persistent(ExtraCodecs.NON_EMPTY_STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).cacheEncoding());
    }

    /**
     * The builder operator is not applied here. It runs inside the lambda handed to the registry,
     * so the component type is built only when that lambda is invoked.
     */
    public static <D> Supplier<DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
        Supplier<DataComponentType<?>> data = DATA_COMPONENTS.register(name, () -> builder.apply(DataComponentType.builder()).build());
        // Unchecked cast from the wildcard type back to D. It holds because the builder passed in
        // was typed with D.
        return () -> (DataComponentType) data.get();
    }

    static {
        DATA_COMPONENTS = new TravelersRegistry(BuiltInRegistries.DATA_COMPONENT_TYPE, "galtazo");
    }
}

/*
 * Adapts a factory and a tag-only loader to SavedData.Factory: the loader lambda passes on just
 * the tag, dropping the registries argument, and the third factory argument is null.
 */
package jp.galtazo.compat;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class JSSavedDataCompat {
    public static <T extends SavedData> T computeIfAbsent(
            DimensionDataStorage dataStorage,
            Supplier<T> factory,
            Function<CompoundTag, T> load,
            String name) {
        return dataStorage.computeIfAbsent(new SavedData.Factory<>(factory, (tag, registries) -> load.apply(tag), null), name);
    }
}

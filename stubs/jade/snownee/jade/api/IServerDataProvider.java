// Stand-in for Jade: snownee.jade.api.IServerDataProvider, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

// Runs on the server and writes extra data that the client's tooltip may read.
public interface IServerDataProvider<T> {
    void appendServerData(CompoundTag data, T accessor);

    ResourceLocation getUid();
}

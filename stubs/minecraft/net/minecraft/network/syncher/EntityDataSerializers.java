// Stand-in for Minecraft: net.minecraft.network.syncher.EntityDataSerializers, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.syncher;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<String> STRING = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = EntityDataSerializer.immutable();
    public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = EntityDataSerializer.of(CompoundTag::copy);
}

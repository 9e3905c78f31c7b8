// Stand-in for Minecraft: net.minecraft.network.codec.ByteBufCodecs (stream codecs of basic values over a netty ByteBuf), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import org.joml.Vector3f;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> FriendlyByteBuf.writeUtf(buf, s, FriendlyByteBuf.MAX_STRING_LENGTH),
            buf -> FriendlyByteBuf.readUtf(buf, FriendlyByteBuf.MAX_STRING_LENGTH));
    /**
     * This has no byte quota and throws IllegalStateException. Minecraft's COMPOUND_TAG caps reads
     * at 2097152 bytes and throws DecoderException for a tag that is not a compound.
     */
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of(FriendlyByteBuf::writeNbt, buf -> {
        Tag tag = FriendlyByteBuf.readNbt(buf);
        if (tag instanceof CompoundTag c) {
            return c;
        }
        throw new IllegalStateException("Expected a compound tag, got " + (tag == EndTag.INSTANCE ? "nothing" : tag));
    });
    StreamCodec<ByteBuf, Vector3f> VECTOR3F = StreamCodec.of((buf, v) -> {
        buf.writeFloat(v.x());
        buf.writeFloat(v.y());
        buf.writeFloat(v.z());
    }, buf -> new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()));
}

// Stand-in for Minecraft: net.minecraft.network.FriendlyByteBuf (a netty ByteBuf with Minecraft value reading/writing), written from the mod's calls (not Minecraft's code).
package net.minecraft.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf extends WrappedByteBuf {
    public static final int MAX_STRING_LENGTH = 32767;

    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    // 7 bits per byte, high bit = more bytes follow
    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public static ByteBuf writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return buf;
    }

    /**
     * Minecraft throws netty's DecoderException for these limits and also when fewer bytes are
     * readable than the length says. This stub throws IllegalStateException and leaves the
     * short-buffer case to netty's index checks.
     */
    public static String readUtf(ByteBuf buf, int maxLength) {
        int bytes = readVarInt(buf);
        if (bytes > maxLength * 3) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + bytes + " > " + maxLength * 3 + ")");
        }
        if (bytes < 0) {
            throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        }
        String s = buf.toString(buf.readerIndex(), bytes, StandardCharsets.UTF_8);
        buf.readerIndex(buf.readerIndex() + bytes);
        if (s.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }

    public static void writeUtf(ByteBuf buf, String s, int maxLength) {
        if (s.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    /**
     * This returns EndTag.INSTANCE for an end tag, where Minecraft's readNbt returns null. It also
     * skips Minecraft's 2 MiB (2097152-byte) NbtAccounter quota.
     */
    public static Tag readNbt(ByteBuf buf) {
        try {
            return NbtIo.readAnyTag(new ByteBufInputStream(buf));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void writeNbt(ByteBuf buf, Tag tag) {
        try {
            NbtIo.writeAnyTag(tag == null ? EndTag.INSTANCE : tag, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int readVarInt() {
        return readVarInt(this);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        writeVarInt(this, value);
        return this;
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(readLong());
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeLong(pos.asLong());
        return this;
    }
}

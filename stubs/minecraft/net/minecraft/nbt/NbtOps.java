// Stand-in for Minecraft: net.minecraft.nbt.NbtOps (the NBT format for codecs; converts tags to and from other formats), written for the stand-ins' own working (not Minecraft's code).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    // CompoundTag.CODEC: a compound tag written into any format
    static final Codec<CompoundTag> COMPOUND_CODEC = new Codec<>() {
        // Both directions return the same CompoundTag object here, because convertTo and
        // convertFrom give back NbtOps input unchanged. Minecraft's CompoundTag.CODEC copies the
        // tag in that case, so changing a decoded or encoded tag here also changes the original.
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag input) {
            return DataResult.success(convertTo(ops, input));
        }

        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
            return convertFrom(ops, input).flatMap(t -> t instanceof CompoundTag c ? DataResult.success(c) : DataResult.error(() -> "Not a compound tag: " + t));
        }
    };

    protected NbtOps() {
    }

    public static <T> T convertTo(DynamicOps<T> ops, Tag tag) {
        if (ops == INSTANCE) {
            @SuppressWarnings("unchecked")
            T t = (T) tag;
            return t;
        }
        if (tag instanceof ByteTag b) {
            return ops.createByte(b.getAsByte());
        } else if (tag instanceof ShortTag s) {
            return ops.createShort(s.getAsShort());
        } else if (tag instanceof IntTag i) {
            return ops.createInt(i.getAsInt());
        } else if (tag instanceof LongTag l) {
            return ops.createLong(l.getAsLong());
        } else if (tag instanceof FloatTag f) {
            return ops.createFloat(f.getAsFloat());
        } else if (tag instanceof DoubleTag d) {
            return ops.createDouble(d.getAsDouble());
        } else if (tag instanceof StringTag s) {
            return ops.createString(s.getAsString());
        } else if (tag instanceof IntArrayTag a) {
            List<T> out = new ArrayList<>();
            for (int i : a.getAsIntArray()) {
                out.add(ops.createInt(i));
            }
            return ops.createList(out);
        } else if (tag instanceof ListTag l) {
            List<T> out = new ArrayList<>();
            for (Tag t : l) {
                out.add(convertTo(ops, t));
            }
            return ops.createList(out);
        } else if (tag instanceof CompoundTag c) {
            Map<String, T> out = new LinkedHashMap<>();
            for (String key : c.getAllKeys()) {
                out.put(key, convertTo(ops, c.get(key)));
            }
            return ops.createMap(out);
        }
        return ops.empty();
    }

    public static <T> DataResult<Tag> convertFrom(DynamicOps<T> ops, T input) {
        if (ops == INSTANCE) {
            return DataResult.success((Tag) input);
        }
        DataResult<Map<String, T>> map = ops.getMap(input);
        if (map.isSuccess()) {
            CompoundTag c = new CompoundTag();
            for (Map.Entry<String, T> e : map.getOrThrow().entrySet()) {
                DataResult<Tag> t = convertFrom(ops, e.getValue());
                if (t.isError()) {
                    return t;
                }
                if (t.getOrThrow() != EndTag.INSTANCE) {
                    c.put(e.getKey(), t.getOrThrow());
                }
            }
            return DataResult.success(c);
        }
        DataResult<List<T>> list = ops.getList(input);
        if (list.isSuccess()) {
            ListTag l = new ListTag();
            for (T element : list.getOrThrow()) {
                DataResult<Tag> t = convertFrom(ops, element);
                if (t.isError()) {
                    return t;
                }
                try {
                    l.add(t.getOrThrow());
                } catch (UnsupportedOperationException e) {
                    return DataResult.error(e::getMessage);
                }
            }
            return DataResult.success(l);
        }
        DataResult<Number> number = ops.getNumberValue(input);
        if (number.isSuccess()) {
            return DataResult.success(numberTag(number.getOrThrow()));
        }
        DataResult<String> string = ops.getStringValue(input);
        if (string.isSuccess()) {
            return DataResult.success(StringTag.valueOf(string.getOrThrow()));
        }
        return DataResult.success(EndTag.INSTANCE);
    }

    private static Tag numberTag(Number n) {
        if (n instanceof Byte b) {
            return ByteTag.valueOf(b);
        } else if (n instanceof Short s) {
            return ShortTag.valueOf(s);
        } else if (n instanceof Integer i) {
            return IntTag.valueOf(i);
        } else if (n instanceof Long l) {
            return LongTag.valueOf(l);
        } else if (n instanceof Float f) {
            return FloatTag.valueOf(f);
        } else if (n instanceof Double d) {
            return DoubleTag.valueOf(d);
        }
        // Minecraft builds NBT from another format through that format's own convertTo, which for
        // JsonOps picks the smallest fitting type (5 becomes a ByteTag, 1.5 a FloatTag). Here any
        // other Number class goes by its text: 1.5 gives a DoubleTag, 5 an IntTag, and 3000000000,
        // which changes when cast to int, a LongTag.
        String s = n.toString();
        if (s.contains(".") || s.contains("e") || s.contains("E")) {
            return DoubleTag.valueOf(n.doubleValue());
        }
        long l = n.longValue();
        return l == (int) l ? IntTag.valueOf((int) l) : LongTag.valueOf(l);
    }

    public Tag empty() {
        return EndTag.INSTANCE;
    }

    public Tag createByte(byte value) {
        return ByteTag.valueOf(value);
    }

    public Tag createShort(short value) {
        return ShortTag.valueOf(value);
    }

    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    public Tag createLong(long value) {
        return LongTag.valueOf(value);
    }

    public Tag createFloat(float value) {
        return FloatTag.valueOf(value);
    }

    public Tag createDouble(double value) {
        return DoubleTag.valueOf(value);
    }

    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf(value);
    }

    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    // a list of numbers of one kind stays a list tag; mixed kinds are an error of the list
    public Tag createList(List<Tag> values) {
        // Minecraft's NbtOps turns a list made only of ints into an IntArrayTag (bytes and longs
        // become their array tags) and wraps mixed entries instead of failing. Here addAll throws
        // UnsupportedOperationException at the first element whose id differs from the list's
        // type.
        ListTag l = new ListTag();
        l.addAll(values);
        return l;
    }

    public Tag createMap(Map<String, Tag> values) {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> {
            if (v != EndTag.INSTANCE) {
                c.put(k, v);
            }
        });
        return c;
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsByte() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<Tag>> getList(Tag input) {
        if (input instanceof ListTag l) {
            return DataResult.success(new ArrayList<>(l));
        }
        if (input instanceof IntArrayTag a) {
            List<Tag> out = new ArrayList<>();
            for (int i : a.getAsIntArray()) {
                out.add(IntTag.valueOf(i));
            }
            return DataResult.success(out);
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (input instanceof CompoundTag c) {
            Map<String, Tag> out = new LinkedHashMap<>();
            for (String key : c.getAllKeys()) {
                out.put(key, c.get(key));
            }
            return DataResult.success(out);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}

// Stand-in for Mojang's serialization library (DataFixerUpper): the primitive codecs behind Codec.INT, Codec.STRING, ..., written for the stand-ins' own working (not the library's own code).
package com.mojang.serialization;

final class PrimitiveCodec<A> implements Codec<A> {
    enum Kind { INT, FLOAT, STRING }

    private final Kind kind;

    PrimitiveCodec(Kind kind) {
        this.kind = kind;
    }

    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        T out = switch (kind) {
            case INT -> ops.createInt((Integer) input);
            case FLOAT -> ops.createFloat((Float) input);
            case STRING -> ops.createString((String) input);
        };
        return DataResult.success(out);
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        DataResult<?> r = switch (kind) {
            case INT -> ops.getNumberValue(input).map(Number::intValue);
            case FLOAT -> ops.getNumberValue(input).map(Number::floatValue);
            case STRING -> ops.getStringValue(input);
        };
        return (DataResult<A>) r;
    }

    @Override
    public String toString() {
        return kind.name();
    }
}

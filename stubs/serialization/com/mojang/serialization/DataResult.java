// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.serialization.DataResult (a value or an error message), written from the mod's calls (not the library's own code).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
    static <R> DataResult<R> success(R value) {
        return new Success<>(value);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message, Optional.empty());
    }

    Optional<R> result();

    Optional<Error<R>> error();

    <T> DataResult<T> map(Function<? super R, ? extends T> fn);

    <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> fn);

    DataResult<R> mapError(Function<String, String> fn);

    default boolean isSuccess() {
        return this instanceof Success;
    }

    default boolean isError() {
        return this instanceof Error;
    }

    default R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    default <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (this instanceof Success<R> s) {
            return s.value();
        }
        throw exception.apply(((Error<R>) this).message());
    }

    default Optional<R> resultOrPartial() {
        return this instanceof Error<R> e ? e.partialValue() : result();
    }

    record Success<R>(R value) implements DataResult<R> {
        public Optional<R> result() {
            return Optional.ofNullable(value);
        }

        public Optional<Error<R>> error() {
            return Optional.empty();
        }

        public <T> DataResult<T> map(Function<? super R, ? extends T> fn) {
            return new Success<>(fn.apply(value));
        }

        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> fn) {
            return fn.apply(value);
        }

        public DataResult<R> mapError(Function<String, String> fn) {
            return this;
        }
    }

    /**
     * Unlike the library's Error, this record carries no lifecycle beside its message and partial
     * value.
     */
    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
        public String message() {
            return messageSupplier.get();
        }

        public Optional<R> result() {
            return Optional.empty();
        }

        public Optional<Error<R>> error() {
            return Optional.of(this);
        }

        public <T> DataResult<T> map(Function<? super R, ? extends T> fn) {
            return new Error<>(messageSupplier, partialValue.map(fn));
        }

        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> fn) {
            if (partialValue.isPresent()) {
                DataResult<T> next = fn.apply(partialValue.get());
                Supplier<String> msg = next instanceof Error<T> e ? () -> messageSupplier.get() + "; " + e.message() : messageSupplier;
                return new Error<>(msg, next.resultOrPartial());
            }
            return new Error<>(messageSupplier, Optional.empty());
        }

        public DataResult<R> mapError(Function<String, String> fn) {
            return new Error<>(() -> fn.apply(messageSupplier.get()), partialValue);
        }

        @Override
        public String toString() {
            return "DataResult.Error[" + message() + "]";
        }
    }
}

// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.Products (the groups of record-codec fields), written from the mod's calls (not the library's own code).
package com.mojang.datafixers;

import java.util.List;
import java.util.function.Function;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() {
    }

    public record P1<F extends K1, T1>(App<F, T1> t1) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> fn) {
            return instance.combine(List.of(t1), a -> fn.apply((T1) a[0]));
        }
    }

    public record P3<F extends K1, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> fn) {
            return instance.combine(List.of(t1, t2, t3), a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }
    }
}

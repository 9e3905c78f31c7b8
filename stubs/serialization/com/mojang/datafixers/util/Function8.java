// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.util.Function8 (a function of 8 arguments), written for the stand-ins' own working (not the library's own code).
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8);
}

// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.util.Function4 (a function of 4 arguments), written for the stand-ins' own working (not the library's own code).
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function4<T1, T2, T3, T4, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4);
}

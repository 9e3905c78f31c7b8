// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.util.Function3 (a function of 3 arguments), written for the stand-ins' own working (not the library's own code).
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}

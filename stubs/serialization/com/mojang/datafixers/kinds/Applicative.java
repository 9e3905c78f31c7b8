// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.kinds.Applicative (combines the parts gathered by Products), written for the stand-ins' own working (not the library's own code).
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, M> {
    // a value of F built from the parts; fn gets the parts' values in order
    <R> App<F, R> combine(List<? extends App<F, ?>> parts, Function<Object[], R> fn);
}

// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.kinds.App (a value of type constructor F applied to A), written for the stand-ins' own working (not the library's own code).
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}

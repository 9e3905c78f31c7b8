// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.kinds.K1 (marker of a type constructor), written for the stand-ins' own working (not the library's own code).
package com.mojang.datafixers.kinds;

public interface K1 {
}

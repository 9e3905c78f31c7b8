// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.serialization.MapCodec, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.serialization;

public class MapCodec<T> {
}

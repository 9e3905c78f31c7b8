// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.util.Pair, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.datafixers.util;

public class Pair<T, U> {
}

// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.types.Type, a plain holder (data fixing is not done here), written from the mod's calls (not the library's own code).
package com.mojang.datafixers.types;

public class Type<A> {
}

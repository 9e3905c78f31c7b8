// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.serialization.codecs.RecordCodecBuilder, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.serialization.codecs;

public class RecordCodecBuilder {
}

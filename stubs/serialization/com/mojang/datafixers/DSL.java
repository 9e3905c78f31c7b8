// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.datafixers.DSL (only the named type references used by data fixing), written from the mod's calls (not the library's own code).
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
        String typeName();
    }
}

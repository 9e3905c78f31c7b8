// Stand-in for Minecraft: net.minecraft.util.datafix.fixes.References (names of the data-fixed types), written from the mod's calls (not Minecraft's code).
package net.minecraft.util.datafix.fixes;

import com.mojang.datafixers.DSL;

public class References {
    public static final DSL.TypeReference BLOCK_ENTITY = () -> "block_entity";
}

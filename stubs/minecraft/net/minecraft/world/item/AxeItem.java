// Stand-in for Minecraft: net.minecraft.world.item.AxeItem (only its log -> stripped log table, which the mod extends), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class AxeItem {
    public static Map<Block, Block> STRIPPABLES = new HashMap<>();
}

// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.WoodType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.SoundType;

// A wood family (signs and fence gates), named and tied to its block set type.
public record WoodType(String name, BlockSetType setType, SoundType soundType, SoundType hangingSignSoundType) {
    private static final Map<String, WoodType> TYPES = new LinkedHashMap<>();

    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK));

    public WoodType(String name, BlockSetType setType) {
        this(name, setType, SoundType.WOOD, SoundType.WOOD);
    }

    public static synchronized WoodType register(WoodType type) {
        TYPES.put(type.name(), type);
        return type;
    }
}

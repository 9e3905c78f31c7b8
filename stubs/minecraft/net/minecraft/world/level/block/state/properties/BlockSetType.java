// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.BlockSetType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

// A material family for doors, trapdoors, plates and buttons: who can open them and their sounds.
public record BlockSetType(String name, boolean canOpenByHand, boolean canOpenByWindCharge, boolean canButtonBeActivatedByArrows,
                           PressurePlateSensitivity pressurePlateSensitivity, SoundType soundType,
                           SoundEvent doorClose, SoundEvent doorOpen, SoundEvent trapdoorClose, SoundEvent trapdoorOpen,
                           SoundEvent pressurePlateClickOff, SoundEvent pressurePlateClickOn,
                           SoundEvent buttonClickOff, SoundEvent buttonClickOn) {
    private static final Map<String, BlockSetType> TYPES = new LinkedHashMap<>();

    public static final BlockSetType IRON = register(of("iron", false, false, false, PressurePlateSensitivity.EVERYTHING, SoundType.METAL));
    public static final BlockSetType COPPER = register(of("copper", true, true, false, PressurePlateSensitivity.EVERYTHING, SoundType.METAL));
    public static final BlockSetType STONE = register(of("stone", true, true, false, PressurePlateSensitivity.MOBS, SoundType.STONE));
    public static final BlockSetType OAK = register(of("oak", true, true, true, PressurePlateSensitivity.EVERYTHING, SoundType.WOOD));
    public static final BlockSetType WARPED = register(of("warped", true, true, true, PressurePlateSensitivity.EVERYTHING, SoundType.WOOD));

    private static BlockSetType of(String name, boolean byHand, boolean byWind, boolean byArrows, PressurePlateSensitivity sensitivity, SoundType sound) {
        return new BlockSetType(name, byHand, byWind, byArrows, sensitivity, sound,
                event(name, "door.close"), event(name, "door.open"), event(name, "trapdoor.close"), event(name, "trapdoor.open"),
                event(name, "pressure_plate.click_off"), event(name, "pressure_plate.click_on"),
                event(name, "button.click_off"), event(name, "button.click_on"));
    }

    /**
     * Every sound id here is made from the set name, for example block.oak_door.close, while the
     * game shares events across sets, giving oak its wooden door and trapdoor sounds.
     */
    private static SoundEvent event(String name, String what) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + "_" + what));
    }

    public static synchronized BlockSetType register(BlockSetType type) {
        TYPES.put(type.name(), type);
        return type;
    }

    public enum PressurePlateSensitivity {
        EVERYTHING, MOBS;
    }
}

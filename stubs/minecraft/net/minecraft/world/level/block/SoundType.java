// Stand-in for Minecraft: net.minecraft.world.level.block.SoundType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

// The sounds a block makes when broken, stepped on, placed, hit and fallen on.
public class SoundType {
    public static final SoundType STONE = of("stone", 1.0F, 1.0F);
    public static final SoundType WOOD = of("wood", 1.0F, 1.0F);
    public static final SoundType GRAVEL = of("gravel", 1.0F, 1.0F);
    public static final SoundType GRASS = of("grass", 1.0F, 1.0F);
    public static final SoundType METAL = of("metal", 1.0F, 1.5F);
    public static final SoundType GLASS = of("glass", 1.0F, 1.0F);
    public static final SoundType SAND = of("sand", 1.0F, 1.0F);
    public static final SoundType WET_GRASS = of("wet_grass", 1.0F, 1.0F);
    public static final SoundType LANTERN = of("lantern", 1.0F, 1.0F);
    public static final SoundType MUD = of("mud", 1.0F, 1.0F);
    public static final SoundType DRIPSTONE_BLOCK = of("dripstone_block", 1.0F, 1.0F);
    public static final SoundType ROOTED_DIRT = of("rooted_dirt", 1.0F, 1.0F);

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound,
                     SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String name, float volume, float pitch) {
        return new SoundType(volume, pitch, event(name, "break"), event(name, "step"), event(name, "place"),
                event(name, "hit"), event(name, "fall"));
    }

    private static SoundEvent event(String name, String action) {
        // Each constant builds new events named block.<name>.<action> here, where Minecraft uses
        // its registered SoundEvents instances.
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + "." + action));
    }

    /**
     * Only the pitch has a getter in this stub; Minecraft's SoundType also exposes the volume and
     * each of the five sounds.
     */
    public float getPitch() {
        return pitch;
    }

}

// Stand-in for the travelers library: travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.animation;

import net.minecraft.sounds.SoundEvent;

/**
 * An animation paired with its sound: the animation lasts length ticks, the sound starts offset
 * ticks in (secondaryOffset for a second play).
 */
public record TravelersSoundAnimationDefinition(SoundEvent event, TravelersAnimationDefinition def, int length, int offset,
                                                int secondaryOffset) {
}

// Stand-in for the travelers library: travelers.server.entity.AnimalEntityPart, written from the mod's calls (not the library's own code).
package travelers.server.entity;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * An extra hit box of a large animal; hits on it count for parentMob.
 */
public class AnimalEntityPart {
    public final SmartAnimalBase parentMob;

    public AnimalEntityPart(SmartAnimalBase parentMob) {
        this.parentMob = parentMob;
    }
}

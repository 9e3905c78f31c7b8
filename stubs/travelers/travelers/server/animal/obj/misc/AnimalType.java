// Stand-in for the travelers library: travelers.server.animal.obj.misc.AnimalType, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.misc;

import java.util.Locale;

public enum AnimalType {
    AMPHIBIAN,
    AQUATIC_MAMMAL,
    AQUATIC_REPTILE,
    BIRD,
    CEPHALOPOD,
    FANTASY,
    FISH,
    INSECT,
    MAMMAL,
    REPTILE,
    SYNAPSID;

    /**
     * Lower-case name, as used in resource paths (e.g. "aquatic_mammal").
     */
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}

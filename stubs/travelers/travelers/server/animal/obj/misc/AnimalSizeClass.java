// Stand-in for the travelers library: travelers.server.animal.obj.misc.AnimalSizeClass, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.misc;

public enum AnimalSizeClass {
    TINY,
    SMALL,
    MEDIUM,
    LARGE,
    GIANT
}

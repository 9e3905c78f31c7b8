// Stand-in for JEI: mezz.jei.api.helpers.IJeiHelpers, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api.helpers;

// The helpers JEI hands to plug-ins while they register categories.
public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}

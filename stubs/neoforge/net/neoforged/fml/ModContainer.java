// Stand-in for NeoForge: net.neoforged.fml.ModContainer, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml;

// One loaded mod: its id.
public class ModContainer {
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}

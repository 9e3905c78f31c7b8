// Stand-in for NeoForge: net.neoforged.neoforge.common.data.AdvancementProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.data;

public class AdvancementProvider {
    public interface AdvancementGenerator {
    }
}

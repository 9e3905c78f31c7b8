// Stand-in for NeoForge: net.neoforged.neoforge.common.data.ExistingFileHelper, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.data;

// Handed to data providers so they can check files that already exist; the mod only passes it on.
public class ExistingFileHelper {
}

// Stand-in for NeoForge: net.neoforged.neoforge.common.extensions.IMenuTypeExtension, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.extensions;

public class IMenuTypeExtension {
}

// Stand-in for NeoForge: net.neoforged.fml.common.asm.enumextension.EnumProxy, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.common.asm.enumextension;

public class EnumProxy<T> {
}

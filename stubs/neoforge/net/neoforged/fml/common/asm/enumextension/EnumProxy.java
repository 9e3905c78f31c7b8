// Stand-in for NeoForge: net.neoforged.fml.common.asm.enumextension.EnumProxy, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.common.asm.enumextension;

// Describes an enum constant a mod wants added: the enum and the constructor arguments.
// The stand-in adds no constant to the enum.
public class EnumProxy<T extends Enum<T>> {
    public EnumProxy(Class<T> enumClass, Object... arguments) {
    }
}

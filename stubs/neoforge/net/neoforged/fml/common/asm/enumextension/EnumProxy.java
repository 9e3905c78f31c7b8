// Stand-in for NeoForge: net.neoforged.fml.common.asm.enumextension.EnumProxy, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.common.asm.enumextension;

import java.util.List;

// Describes an enum constant a mod wants added: the enum and the constructor arguments.
// The stand-in keeps the description; it adds no constant to the enum.
public class EnumProxy<T extends Enum<T>> {
    private final Class<T> enumClass;
    private final List<Object> arguments;

    public EnumProxy(Class<T> enumClass, Object... arguments) {
        this.enumClass = enumClass;
        this.arguments = List.of(arguments);
    }

    public Class<T> getEnumClass() {
        return enumClass;
    }

    public List<Object> getArguments() {
        return arguments;
    }
}

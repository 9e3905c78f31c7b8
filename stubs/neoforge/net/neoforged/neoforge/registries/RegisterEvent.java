// Stand-in for NeoForge: net.neoforged.neoforge.registries.RegisterEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Mod bus: posted once per registry. A register call whose registry key is not this event's
// registry is ignored, so listeners may offer every entry on every pass.
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public Registry<?> getRegistry() {
        return registry;
    }

    // The value is only asked for when the key matches this event's registry.
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        if (this.registryKey.equals(registryKey))
            Registry.register(registryOf(registryKey), name, valueSupplier.get());
    }

    @SuppressWarnings("unchecked")
    private <T> Registry<T> registryOf(ResourceKey<? extends Registry<T>> registryKey) {
        return (Registry<T>) registry;
    }
}

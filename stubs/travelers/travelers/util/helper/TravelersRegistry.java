// Stand-in for the travelers library: travelers.util.helper.TravelersRegistry, a deferred register written from the mod's calls (not the library's own code).
package travelers.util.helper;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

import travelers.TravelersMain;

/**
 * Collects named factories for one registry and one namespace. Nothing is created at register():
 * the factories run when NeoForge fires RegisterEvent for that registry (see onRegister), and the
 * suppliers handed back return the registered value from then on.
 */
@EventBusSubscriber(modid = TravelersMain.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class TravelersRegistry<T> {
    private static final List<TravelersRegistry<?>> ALL = new ArrayList<>();

    private final Registry<T> registry;
    private final String modId;
    private final Map<String, Entry<T>> entries = new LinkedHashMap<>();
    private boolean storeValues;
    private boolean registered;

    public TravelersRegistry(Registry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /**
     * Queues a factory under modId:name. The supplier throws until RegisterEvent has run for this
     * registry.
     */
    public <I extends T> Supplier<I> register(String name, java.util.function.Supplier<? extends I> factory) {
        if (this.registered) {
            throw new IllegalStateException("Registry " + this.registry.key() + " for " + this.modId + " is already registered, too late for " + name);
        }
        if (this.entries.containsKey(name)) {
            throw new IllegalArgumentException("Duplicate registration " + this.modId + ":" + name);
        }
        Entry<T> entry = new Entry<>(this.registry, ResourceLocation.fromNamespaceAndPath(this.modId, name), factory);
        this.entries.put(name, entry);
        @SuppressWarnings("unchecked")
        Supplier<I> supplier = () -> (I) entry.get();
        return supplier;
    }

    /**
     * Keeps the name to supplier map readable through getValues.
     */
    public TravelersRegistry<T> storeValues() {
        this.storeValues = true;
        return this;
    }

    public Map<String, Supplier<T>> getValues() {
        if (!this.storeValues) {
            throw new IllegalStateException("storeValues() was not called on the registry for " + this.registry.key());
        }
        Map<String, Supplier<T>> values = new LinkedHashMap<>();
        this.entries.forEach((name, entry) -> values.put(name, entry::get));
        return Collections.unmodifiableMap(values);
    }

    private void registerInto(RegisterEvent event) {
        for (Entry<T> entry : this.entries.values()) {
            event.register(this.registry.key(), entry.id, entry::create);
        }
        this.registered = true;
    }

    /**
     * Library listener on the mod bus: every TravelersRegistry made for the event's registry puts
     * its entries into it.
     */
    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        List<TravelersRegistry<?>> registries;
        synchronized (ALL) {
            registries = new ArrayList<>(ALL);
        }
        for (TravelersRegistry<?> travelersRegistry : registries) {
            if (!travelersRegistry.registered && travelersRegistry.registry.key().equals(event.getRegistry().key())) {
                travelersRegistry.registerInto(event);
            }
        }
    }

    private static final class Entry<T> {
        private final Registry<T> registry;
        private final ResourceLocation id;
        private final java.util.function.Supplier<? extends T> factory;
        private T value;

        private Entry(Registry<T> registry, ResourceLocation id, java.util.function.Supplier<? extends T> factory) {
            this.registry = registry;
            this.id = id;
            this.factory = factory;
        }

        private T create() {
            if (this.value == null) {
                this.value = this.factory.get();
            }
            return this.value;
        }

        private T get() {
            if (this.value == null && this.registry.containsKey(this.id)) {
                this.value = this.registry.get(this.id);
            }
            if (this.value == null) {
                throw new IllegalStateException("Registry object " + this.id + " is not registered yet");
            }
            return this.value;
        }
    }
}

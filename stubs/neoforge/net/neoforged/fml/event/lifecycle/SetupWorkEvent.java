// Stand-in for NeoForge's setup events: a shared base of FMLCommonSetupEvent and FMLClientSetupEvent, written for the stand-in loader (not the library's own code).
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Work handed to enqueueWork is kept and run by the loader, in order, after the event has been posted.
public abstract class SetupWorkEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> results = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> result = new CompletableFuture<>();
        work.add(runnable);
        results.add(result);
        return result;
    }

    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) {
            try {
                work.get(i).run();
                results.get(i).complete(null);
            } catch (RuntimeException | Error e) {
                results.get(i).completeExceptionally(e);
                throw e;
            }
        }
        work.clear();
        results.clear();
    }
}

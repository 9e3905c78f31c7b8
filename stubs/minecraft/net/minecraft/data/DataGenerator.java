// Stand-in for Minecraft: net.minecraft.data.DataGenerator (collects the data providers of a data run), written from the mod's calls (not Minecraft's code).
package net.minecraft.data;

import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput packOutput) {
        this.packOutput = packOutput;
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    // keeps the provider for this run only when run is true; gives the provider back either way
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    // the providers this data run runs, in the order they were added
    public List<DataProvider> getProviders() {
        return List.copyOf(providers);
    }
}

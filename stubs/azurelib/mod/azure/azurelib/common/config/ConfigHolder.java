// Stand-in for AzureLib: the registered config of one class, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.config;

public class ConfigHolder<T> {
    private final T instance;

    public ConfigHolder(T instance) {
        this.instance = instance;
    }

    public T getConfigInstance() {
        return instance;
    }
}

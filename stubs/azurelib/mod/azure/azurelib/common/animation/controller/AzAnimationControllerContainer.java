// Stand-in for AzureLib: mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer, written from the mod's calls (not AzureLib's code):
// an animator's controllers by name.
package mod.azure.azurelib.common.animation.controller;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AzAnimationControllerContainer<T> {
    private final Map<String, AzAnimationController<T>> controllers = new LinkedHashMap<>();

    public void add(AzAnimationController<T> controller) {
        controllers.put(controller.name(), controller);
    }

    public AzAnimationController<T> getOrNull(String name) {
        return controllers.get(name);
    }

    public Collection<AzAnimationController<T>> getAll() {
        return controllers.values();
    }
}

// Stand-in for AzureLib: mod.azure.azurelib.common.animation.AzAnimatorAccessor, written from the mod's calls (not AzureLib's code):
// the animator attached to an entity or block entity (attached by its renderer on first render).
package mod.azure.azurelib.common.animation;

import java.util.Map;
import java.util.WeakHashMap;

public final class AzAnimatorAccessor {
    private static final Map<Object, AzAnimator<?, ?>> ANIMATORS = new WeakHashMap<>();

    private AzAnimatorAccessor() {
    }

    @SuppressWarnings("unchecked")
    public static <K, T> AzAnimator<K, T> getOrNull(T animatable) {
        return (AzAnimator<K, T>) ANIMATORS.get(animatable);
    }

    public static <K, T> void setAnimator(T animatable, AzAnimator<K, T> animator) {
        ANIMATORS.put(animatable, animator);
    }
}

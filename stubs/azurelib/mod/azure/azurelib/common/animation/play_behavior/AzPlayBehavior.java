// Stand-in for AzureLib: how an animation plays out (once, holding its last frame, ...), written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.animation.play_behavior;

public final class AzPlayBehavior {
    private final String name;

    public AzPlayBehavior(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

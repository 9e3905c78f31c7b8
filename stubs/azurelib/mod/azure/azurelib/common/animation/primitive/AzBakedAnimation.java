// Stand-in for AzureLib: an animation of a model, known by its name, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.animation.primitive;

public final class AzBakedAnimation {
    private final String name;

    public AzBakedAnimation(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}

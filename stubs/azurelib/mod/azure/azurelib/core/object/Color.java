// Stand-in for AzureLib: mod.azure.azurelib.core.object.Color, written from the mod's calls (not AzureLib's code): an ARGB colour.
package mod.azure.azurelib.core.object;

public class Color {
    private final int argb;

    public Color(int argb) {
        this.argb = argb;
    }

    public int argbInt() {
        return argb;
    }
}

// Stand-in for AzureLib: mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.animation.play_behavior;

public final class AzPlayBehaviors {
    public static final AzPlayBehavior LOOP = new AzPlayBehavior("loop");
    public static final AzPlayBehavior PLAY_ONCE = new AzPlayBehavior("play_once");
    public static final AzPlayBehavior HOLD_ON_LAST_FRAME = new AzPlayBehavior("hold_on_last_frame");

    private AzPlayBehaviors() {
    }
}

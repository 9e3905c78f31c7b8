// Stand-in for AzureLib: mod.azure.azurelib.common.animation.AzAnimatorConfig, written from the mod's calls (not AzureLib's code): an animator's settings.
package mod.azure.azurelib.common.animation;

public class AzAnimatorConfig {
    private final double boneResetTime;
    private final boolean crashIfBoneMissing;
    private final boolean playWhilePaused;

    public AzAnimatorConfig(double boneResetTime, boolean crashIfBoneMissing, boolean playWhilePaused) {
        this.boneResetTime = boneResetTime;
        this.crashIfBoneMissing = crashIfBoneMissing;
        this.playWhilePaused = playWhilePaused;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private double boneResetTime = 1.0;
        private boolean crashIfBoneMissing;
        private boolean playWhilePaused;

        public Builder withBoneResetTime(double boneResetTime) {
            this.boneResetTime = boneResetTime;
            return this;
        }

        public AzAnimatorConfig build() {
            return new AzAnimatorConfig(boneResetTime, crashIfBoneMissing, playWhilePaused);
        }
    }
}

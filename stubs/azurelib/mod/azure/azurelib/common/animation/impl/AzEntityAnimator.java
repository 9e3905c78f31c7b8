// Stand-in for AzureLib: mod.azure.azurelib.common.animation.impl.AzEntityAnimator, written from the mod's calls (not AzureLib's code): an animator for entities.
package mod.azure.azurelib.common.animation.impl;

import java.util.UUID;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityAnimator<T extends Entity> extends AzAnimator<UUID, T> {
    protected AzEntityAnimator() {
    }

    protected AzEntityAnimator(AzAnimatorConfig config) {
        super(config);
    }
}

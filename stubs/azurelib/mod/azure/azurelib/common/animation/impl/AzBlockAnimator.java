// Stand-in for AzureLib: mod.azure.azurelib.common.animation.impl.AzBlockAnimator, written from the mod's calls (not AzureLib's code): an animator for block entities.
package mod.azure.azurelib.common.animation.impl;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AzBlockAnimator<T extends BlockEntity> extends AzAnimator<Long, T> {
    protected AzBlockAnimator(AzAnimatorConfig config) {
        super(config);
    }
}

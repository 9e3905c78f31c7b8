// Stand-in for Minecraft: net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What a block entity renderer is built with; the stand-in's renderers need nothing from it. */
    class Context {
    }
}

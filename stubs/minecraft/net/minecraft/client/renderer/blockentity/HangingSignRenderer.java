// Stand-in for Minecraft: net.minecraft.client.renderer.blockentity.HangingSignRenderer, written from the mod's calls (not Minecraft's code). Draws nothing.
package net.minecraft.client.renderer.blockentity;

public class HangingSignRenderer extends SignRenderer {
    public HangingSignRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}

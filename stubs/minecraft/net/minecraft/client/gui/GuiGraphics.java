// Stand-in for Minecraft: net.minecraft.client.gui.GuiGraphics, written from the mod's calls (not Minecraft's code).
// It keeps a real PoseStack; the drawing calls themselves draw nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();

    /**
     * The minecraft argument is ignored here, while Minecraft's GuiGraphics keeps it.
     */
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    public void flush() {
        bufferSource.endBatch();
    }

    /**
     * No scissor stack is kept here, so nothing is clipped; Minecraft pushes the region onto a
     * stack that disableScissor pops.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void blitSprite(ResourceLocation sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {
    }

    /**
     * These drawString overloads return nothing here, while Minecraft's return an int.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
    }

    public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
    }
}

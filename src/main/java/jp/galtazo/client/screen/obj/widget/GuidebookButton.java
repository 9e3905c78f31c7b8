/*
 * Replaces the button's drawing with three layers: a 24×24 selection sprite centred in its bounds,
 * then the hover or base sprite drawn at the button's own position and size, then the trans text
 * to the right of the selection sprite. The configured JP theme switches the selection texture to
 * its _jp variant and changes the text colour.
 */
package jp.galtazo.client.screen.obj.widget;

import collinvht.travelers.core.MinecraftVersion;
import collinvht.travelers.core.TravelersLib;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.compat.client.JSGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/** Guidebook button drawing a selection sprite, its icon and a translated label. */
public class GuidebookButton extends Button {
    private static final String SELECTION = "container/guidebook/selection_value";
    private final ResourceLocation base;
    private final ResourceLocation hover;
    private final String trans;

    public GuidebookButton(int x, int y, int w, int h, Component msg, OnPress onPress,
                           ResourceLocation base, ResourceLocation hover, String trans) {
        super(x, y, w, h, msg, onPress, f_252438_);
        this.base = base;
        this.hover = hover;
        this.trans = trans;
    }

    /**
     * Inserts "_jp" between path and suffix in the galtazo namespace; path "a" with suffix ".png"
     * becomes "a_jp.png".
     */
    private static ResourceLocation tex(String path, String suffix, boolean jp) {
        return TravelersLib.get().handler().createLocation("galtazo", path + (jp ? "_jp" : "") + suffix);
    }

    @Override
    public void m_87963_(@NotNull GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        boolean jp = JSTheme.JP == JSCommon.config.display.theme;
        int w = 24, h = 24;
        // Centring offset: a 40-wide button gives (40 - 24) / 2 = 8.
        int x = this.m_252754_() + (this.m_5711_() - w) / 2;
        int y = this.m_252907_() + (this.m_93694_() - h) / 2;

        // On V1_20_1 the sprite is addressed by its full texture path with .png, on other versions
        // by its bare sprite name.
        ResourceLocation selection = tex(
                TravelersLib.get().version() == MinecraftVersion.V1_20_1 ? "textures/gui/sprites/" + SELECTION : SELECTION,
                TravelersLib.get().version() == MinecraftVersion.V1_20_1 ? ".png" : "", jp);
        JSGui.blitSprite(g, selection, w, h, 0, 0, x, y, w, h);

        // hover is used when m_274382_() or m_93696_() is true.
        JSGui.blitSprite(g, this.m_274382_() || this.m_93696_() ? hover : base,
                this.m_5711_(), this.m_93694_(), 0, 0, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_());

        g.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237115_(this.trans),
                x + w + 5, y + 8, jp ? 0x6a827f : 0xadf5ff);
    }
}

/*
 * Draws the guidebook's landing page: a title and body text from translation keys, plus two icon
 * buttons that switch the holder to the "dinoPedia" and "plant" pages. Each button sets the page
 * and then calls holder.m_7856_(). Their icon paths are built by JSCommon.addPrefixSuffixIfVersion
 * for MinecraftVersion.V1_20_1.
 */
package jp.galtazo.client.screen.obj.guidebook.obj;

import collinvht.travelers.core.MinecraftVersion;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.screen.obj.widget.GuidebookButton;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class HomePage extends GuidebookPage
{
  public HomePage(final GuidebookScreen holder)
  {
    super(holder);
  }

  @Override
  public void init()
  {
    final int cx = holder.f_96543_ / 2;
    final int cy = holder.f_96544_ / 2;
    // Both buttons sit 25 px right of centre, 30 px apart, with a normal and a selected texture
    // and a translation key.
    this.holder.addButton(new GuidebookButton(cx + 25, cy - 80, 18, 18, Component.m_237119_(), press ->
    {
      holder.setPage("dinoPedia");
      holder.m_7856_();
    }, JSCommon.addPrefixSuffixIfVersion(MinecraftVersion.V1_20_1, "textures/gui/sprites/", "container/guidebook/dinopedia_icon", ".png"),
        JSCommon.addPrefixSuffixIfVersion(MinecraftVersion.V1_20_1, "textures/gui/sprites/", "container/guidebook/dinopedia_icon_selected", ".png"),
        "guidebook.page.dinopedia"));
    this.holder.addButton(new GuidebookButton(cx + 25, cy - 50, 18, 18, Component.m_237119_(), press ->
    {
      holder.setPage("plant");
      holder.m_7856_();
    }, JSCommon.addPrefixSuffixIfVersion(MinecraftVersion.V1_20_1, "textures/gui/sprites/", "container/guidebook/plant_icon", ".png"),
        JSCommon.addPrefixSuffixIfVersion(MinecraftVersion.V1_20_1, "textures/gui/sprites/", "container/guidebook/plant_icon_selected", ".png"),
        "guidebook.page.plant"));
  }

  @Override
  public void render(final int cx, final int cy, final GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTick)
  {
    final Font font = holder.getFont();
    guiGraphics.m_280430_(font, Component.m_237115_("guidebook.galtazo.page_home"), cx - 153, cy - 102, 0x6A827F);

    // The body starts 22 px below the title and 2 px further left, with 142 passed before the
    // colour.
    guiGraphics.m_280554_(font, Component.m_237115_("guidebook.galtazo.home"), cx - 155, cy - 80, 142, 0x6A827F);
  }
}

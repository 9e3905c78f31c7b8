/*
 * Builds a searchable, scrollable list of plant groups from JSGenetics.PLANT_GENETIC_INFORMATION
 * and shows the chosen plant as a slowly spinning block model. The constructor sorts every plant
 * id and groups ids by the text before their last underscore. init and renderPlantPreviewPage then
 * walk groupKeys in that order, applying the same search filter, scroll skip and ten-row cap, so
 * each invisible button lies over the row drawn for it. currentSearch, scrollOffset and
 * previewPlant are the shared state: typing, scrolling and clicks change them and then call
 * holder.m_7856_(). Groups with several variants also get a row of variant chips, placed by
 * computeChipLayout for both the buttons and the drawing.
 */
package jp.galtazo.client.screen.obj.guidebook.obj;

import collinvht.travelers.client.TravelersClient;
import collinvht.travelers.core.TravelersLib;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.galtazo.JSTheme;
import jp.galtazo.client.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.screen.obj.widget.EmptyButton;
import jp.galtazo.compat.JSText;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.JSDoublePlantBlock;
import jp.galtazo.server.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.block.obj.plant.SegmentPart;
import jp.galtazo.server.block.obj.plant.aquatic.JSWaterloggedPlantBlock;
import jp.galtazo.server.block.obj.vanilla_overrides.JSWaterLily;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.good.JSPlantData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.apache.commons.lang3.StringUtils;

public class BotanicaPage extends GuidebookPage
{
  /**
   * Base texture paths; tex adds "_jp" for the JP theme and then ".png".
   */
  private static final String BASE_ITEM = "textures/gui/sprites/journal_sign_item";
  private static final String BASE_ITEM_SELECTED = "textures/gui/sprites/journal_sign_item_selected";

  /**
   * Query text, capped at 19 characters by charTyped and lowercased before matching.
   */
  private String currentSearch = "";

  /**
   * Keys of groups in insertion order, which is the sorted order of the ids; every list loop
   * iterates this.
   */
  private final List<String> groupKeys;
  /**
   * Group key to its variant ids in sorted order; element 0 is the default representative and
   * preview.
   */
  private final Map<String, List<String>> groups;
  /**
   * Reverse lookup from any plant id to the key of the group holding it.
   */
  private final Map<String, String> plantToGroup;
  private String previewPlant;
  /**
   * Number of matching groups skipped before the first visible row.
   */
  private int scrollOffset = 0;

  public BotanicaPage(final GuidebookScreen holder)
  {
    super(holder);
    // Sorting makes the grouping, the list order and the initial preview the same on every build.
    final List<String> all = new ArrayList<>(JSGenetics.PLANT_GENETIC_INFORMATION.keySet());
    all.sort(Comparator.naturalOrder());

    final Map<String, List<String>> raw = new LinkedHashMap<>();
    for(String id : all)
    {
      // Example: "fern_red" and "fern_blue" both go under "fern", while "rose" has no underscore
      // and stays "rose"; cut > 0 also keeps an id with a leading underscore whole.
      final int cut = id.lastIndexOf('_');
      String base = cut > 0 ? id.substring(0, cut) : id;
      raw.computeIfAbsent(base, k -> new ArrayList<>()).add(id);
    }

    groups = new LinkedHashMap<>();
    for(Map.Entry<String, List<String>> entry : raw.entrySet())
    {
      // A group with a single member is keyed by the full id, so a lone "lotus_white" keeps that
      // key and its registered name is shown.
      String key = entry.getValue().size() == 1 ? entry.getValue().get(0) : entry.getKey();
      groups.put(key, entry.getValue());
    }
    groupKeys = new ArrayList<>(groups.keySet());

    plantToGroup = new HashMap<>();
    for(Map.Entry<String, List<String>> entry : groups.entrySet())
    {
      for(String id : entry.getValue())
      {
        plantToGroup.put(id, entry.getKey());
      }
    }

    // Starts by previewing the first variant of the first group; previewPlant stays null only when
    // there are no plants.
    previewPlant = groups.isEmpty() ? null : groups.values().iterator().next().get(0);
  }

  private static ResourceLocation item(boolean jp, boolean selected)
  {
    return tex(selected ? BASE_ITEM_SELECTED : BASE_ITEM, jp);
  }

  private static ResourceLocation tex(String path, boolean jp)
  {
    // Example: BASE_ITEM with jp true gives "textures/gui/sprites/journal_sign_item_jp.png" in the
    // "galtazo" namespace.
    return TravelersLib.get().handler().createLocation("galtazo", path + (jp ? "_jp" : "") + ".png");
  }

  @Override
  public void keyPressed(final int keyCode, final int scanCode, final int modifiers)
  {
    // backspace
    if(keyCode == 259)
    {
      if(this.currentSearch.isEmpty())
      {
        return;
      }
      // Drops the last character; scrollOffset is reset because the old offset counted rows of a
      // different filtered list.
      this.currentSearch = this.currentSearch.substring(0, this.currentSearch.length() - 1);
      this.scrollOffset = 0;
      this.holder.m_7856_();
    }
  }

  @Override
  public void charTyped(char codePoint, final int modifiers)
  {
    // Characters that JSText rejects are ignored without changing anything.
    if(!JSText.isAllowedChatCharacter(codePoint))
    {
      return;
    }
    // At 19 characters further input is dropped; render also hides the cursor at this length.
    if(this.currentSearch.length() < 19)
    {
      this.currentSearch += codePoint;
      this.scrollOffset = 0;
      this.holder.m_7856_();
    }
  }

  @Override
  public void init()
  {
    // Half of the holder's f_96543_ and f_96544_ fields give cx and cy, from which every position
    // on the page is offset.
    final int cx = holder.f_96543_ / 2;
    final int cy = holder.f_96544_ / 2;

    int yOffset = 0;
    // This filter, skip and cap loop must stay identical to the one in renderPlantPreviewPage, or
    // clicks land on the wrong rows.
    int skip = scrollOffset;
    int count = 0;
    for(String groupKey : groupKeys)
    {
      if(!matchesGroup(groupKey))
      {
        continue;
      }
      // The post-decrement skips exactly scrollOffset matching groups: with an offset of 2 the
      // first two matches are passed over and the third is drawn first.
      if(skip-- > 0)
      {
        continue;
      }
      // count runs 0 to 9, so at most ten rows are made, each 18 px below the last and 17 px tall.
      if(count > 9)
      {
        break;
      }

      final String selectedKey = groupKey;
      holder.addButton(new EmptyButton(cx - 152, cy - 86 + yOffset, 131, 17, Component.m_237119_(), press ->
        {
          String first = groups.get(selectedKey).get(0);
          // Clicking the group that already holds the preview does nothing, so a variant picked
          // with a chip stays picked; any other group resets the preview to its first variant.
          if(!first.equals(previewPlant) && !groups.get(selectedKey).contains(previewPlant))
          {
            previewPlant = first;
            holder.m_7856_();
          }
        }));
      yOffset += 18;
      count++;
    }

    if(previewPlant != null)
    {
      final String groupKey = plantToGroup.get(previewPlant);
      final List<String> variants = groupKey == null ? null : groups.get(groupKey);
      if(variants != null && variants.size() > 1)
      {
        // Uses the same layout as render, and the button height 10 matches the drawn chip, so each
        // chip button covers its label.
        List<int[]> layout = computeChipLayout(variants, cx, cy);
        for(int idx = 0; idx < variants.size(); idx++)
        {
          final int[] pos = layout.get(idx);
          final String v = variants.get(idx);
          holder.addButton(new EmptyButton(pos[0], pos[1], pos[2], 10, Component.m_237119_(), p ->
            {
              previewPlant = v;
              holder.m_7856_();
            }));
        }
      }
    }
  }

  @Override
  public void mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY)
  {
    // Example: 14 matching groups give maxScroll 4, so offsets 0 to 4 reach the last row; with ten
    // or fewer matches maxScroll is zero or negative and scrolling down never moves.
    final int maxScroll = (int)groupKeys.stream().filter(this::matchesGroup).count() - 10;
    // A negative scrollY moves down the list and a positive one moves back up, never below 0.
    if(scrollY < 0 && scrollOffset +1 <= maxScroll)
    {
      scrollOffset += 1;
    }
    else if(scrollY > 0 && scrollOffset -1 >= 0)
    {
      scrollOffset -= 1;
    }
    holder.m_7856_();
  }

  @Override
  public void render(final int cx, final int cy, final GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTick)
  {
    renderPlantPreviewPage(cx, cy, guiGraphics, mouseX, mouseY, partialTick);
  }

  private void renderPlantPreviewPage(final int cx, final int cy, final GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTick)
  {
    boolean jp = this.theme == JSTheme.JP;

    int yOffset = 0;
    int skip = scrollOffset;
    int count = 0;
    // Highlight the side-list item of the currently previewed variant's group
    final String activeGroupKey = previewPlant == null ? null : plantToGroup.get(previewPlant);
    for(String groupKey : groupKeys)
    {
      if(!matchesGroup(groupKey))
      {
        continue;
      }
      if(skip-- > 0)
      {
        continue;
      }
      if(count > 9)
      {
        break;
      }

      // Highlights the row whose group contains previewPlant.
      final boolean selected = groupKey.equals(activeGroupKey);
      guiGraphics.m_280163_(item(jp, selected), cx - 152, cy - 86 + yOffset, 0, 0, 131, 17, 131, 17);

      // The selected row shows the icon of the variant actually being previewed, and other rows
      // show their first variant.
      final String representative = (selected && previewPlant != null) ? previewPlant : groups.get(groupKey).get(0);
      JSPlantData plantData = JSGenetics.PLANT_GENETIC_INFORMATION.get(representative);
      if(plantData != null)
      {
        guiGraphics.m_280480_(plantData.coin.get().m_7968_(), cx - 148, cy - 86 + yOffset);
      }

      String displayName = getGroupDisplayName(groupKey);
      // Names over 18 characters fall back to the group key with spaces, cut to 18:
      // "giant_water_lily_pad" becomes "Giant water lily p"; replacing underscores keeps the
      // length, so the cut stays in range.
      if(displayName.length() > 18)
      {
        displayName = StringUtils.capitalize(groupKey.replace("_", " ").substring(0, Math.min(18, groupKey.length())));
      }
      guiGraphics.m_280056_(holder.getFont(), displayName, cx - 130, cy - 82 + yOffset, theme.getColor(), true);
      yOffset += 18;
      count++;
    }

    if(this.previewPlant != null)
    {
      final Font font = holder.getFont();
      guiGraphics.m_280430_(font, this.getPlantDisplayName(this.previewPlant), cx + 21, cy - 102, 0x6A827F);

      renderPlantPreview(guiGraphics, this.previewPlant, cx, cy);

      // Variant selector for the current group, rendered at dy 86
      final List<String> variants = activeGroupKey == null ? null : groups.get(activeGroupKey);
      if(variants != null && variants.size() > 1)
      {
        List<int[]> layout = computeChipLayout(variants, cx, cy);
        for(int idx = 0; idx < variants.size(); idx++)
        {
          final int[] pos = layout.get(idx);
          final String variant = variants.get(idx);
          final String label = variantLabel(variant);
          boolean active = variant.equals(previewPlant);

          // The active chip gets a translucent green background and the others grey; the label is
          // then moved 3,1 into the chip and scaled to 0.85 between the two stack calls.
          guiGraphics.m_280509_(pos[0], pos[1], pos[0] + pos[2], pos[1] + 10, active ? 0xBB00AA44 : 0x66444444);
          guiGraphics.m_280168_().m_85836_();
          guiGraphics.m_280168_().m_252880_(pos[0] + 3, pos[1] + 1, 0);
          guiGraphics.m_280168_().m_85841_(0.85F, 0.85F, 1);
          guiGraphics.m_280056_(font, label, 0, 0, active ? 0xFFFFFF : 0xAAAAAA, false);
          guiGraphics.m_280168_().m_85849_();
        }
      }
    }

    if(!currentSearch.isEmpty())
    {
      String text = this.currentSearch;
      // clientTicks % 12 is above 6 for 5 of every 12 ticks, giving a blinking "_" cursor; it is
      // not shown once the 19-character limit is reached.
      if(TravelersClient.clientTicks % 12 > 6 && this.currentSearch.length() < 19)
      {
        text += "_";
      }
      guiGraphics.m_280056_(this.holder.getFont(), text, cx - 150, cy - 102, this.theme.getColor(), true);
    }
    else if(TravelersClient.clientTicks % 12 > 6)
    {
      guiGraphics.m_280056_(this.holder.getFont(), "_", cx - 150, cy - 102, this.theme.getColor(), true);
    }
  }

  private void renderPlantPreview(final GuiGraphics guiGraphics, final String plantId, final int cx, final int cy)
  {
    JSPlantData plantData = JSGenetics.PLANT_GENETIC_INFORMATION.get(plantId);
    // Nothing is drawn when the id has no plant data or no result block.
    if(plantData == null || plantData.result == null)
    {
      return;
    }
    Block block = plantData.result.get();

    final int boxX = cx + 32;
    final int boxY = cy - 50;
    final int boxW = 100;
    final int boxH = 125;
    final Minecraft mc = Minecraft.m_91087_();
    final double guiScale = mc.m_91268_().m_85449_();
    // The box is turned into scissor pixels by multiplying by guiScale, with y taken from the
    // bottom: guiScale 2 and m_85446_() 240 give sy = (240 - 195) * 2 = 90.
    final int sx = (int)(boxX * guiScale);
    final int sy = (int)((mc.m_91268_().m_85446_() - (boxY + boxH)) * guiScale);
    RenderSystem.enableScissor(sx, sy, (int)(boxW * guiScale), (int)(boxH * guiScale));
    guiGraphics.m_280168_().m_85836_();
    // One full turn every 8000 ms: 2000 ms into the cycle gives 90 degrees.
    float angle = (System.currentTimeMillis() % 8000L) / 8000F * 360F;
    float scale = 30F;
    // Taller plants get a smaller scale: a double plant gets 30 / 1.5 = 20, a 5-segment tall plant
    // 30 / (5 / 2.5) = 15, and a 2-segment one 37.5.
    if(block instanceof JSDoublePlantBlock)
    {
      scale /= 1.5F;
    }
    else if(block instanceof JSTallPlantBlock plantBlock)
    {
      scale /= plantBlock.getWantedSegmentCount() / 2.5F;
    }
    // Centres the model in the box, 30 px lower, with a negative y scale so model up points up on
    // screen; after the 30 degree tilt and the spin, the -0.5 shift puts the block centre on the
    // rotation axis.
    guiGraphics.m_280168_().m_252880_(boxX + boxW / 2.0F, boxY + boxH / 2.0F + 30, 150);
    guiGraphics.m_280168_().m_85841_(scale, -scale, scale);
    guiGraphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(30F));
    guiGraphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(angle));
    guiGraphics.m_280168_().m_252880_(-0.5F, -0.5F, -0.5F);

    // Waterlogged plants are drawn inside the water block, while water lilies are aquatic but sit
    // on top of it.
    boolean isAquatic = false;
    boolean canBeInWater = false;

    if(block instanceof JSWaterloggedPlantBlock)
    {
      isAquatic = true;
      canBeInWater = true;
    }

    if(block instanceof JSWaterLily)
    {
      isAquatic = true;
    }

    if(isAquatic)
    {
      if(canBeInWater)
      {
        guiGraphics.m_280168_().m_252880_(0, 1f, 0f);
      }
      guiGraphics.m_280168_().m_85841_(1.05F, 1.05F, 1.05F);

      // Draw a "fake" water block beneath aquatic plants
      BlockState waterState = JSBlocks.FAKE_WATER_BLOCK.get().m_49966_();
      mc.m_91289_().m_110912_(waterState, guiGraphics.m_280168_(), guiGraphics.m_280091_(), 15728880, OverlayTexture.f_118083_);
      // Together with the 1.05 scale before the water this leaves a net 0.9975, nearly the earlier
      // size.
      guiGraphics.m_280168_().m_85841_(0.95F, 0.95F, 0.95F);

      if(!canBeInWater) // lift the plant above the "fake" water block
      {
        guiGraphics.m_280168_().m_85837_(0, 1.05, 0);
      }
    }
    else
    {
      // Draw a ground block beneath other plants and place the plant on top of it
      mc.m_91289_().m_110912_(Blocks.f_50440_.m_49966_(), guiGraphics.m_280168_(), guiGraphics.m_280091_(), 15728880, OverlayTexture.f_118083_);
      // Other plants stand on a ground block and are drawn one block above it.
      guiGraphics.m_280168_().m_252880_(0, 1.0F, 0);
    }

    if(block instanceof JSDoublePlantBlock)
    {
      // The lower half is drawn first, then the upper half one block higher.
      BlockState state = block.m_49966_();
      mc.m_91289_().m_110912_(state, guiGraphics.m_280168_(), guiGraphics.m_280091_(), 15728880, OverlayTexture.f_118083_);
      guiGraphics.m_280168_().m_252880_(0, 1, 0);
      mc.m_91289_().m_110912_(state.m_61124_(JSDoublePlantBlock.HALF, DoubleBlockHalf.UPPER), guiGraphics.m_280168_(), guiGraphics.m_280091_(),
          15728880,
          OverlayTexture.f_118083_);
    }
    else if(block instanceof JSTallPlantBlock plantBlock)
    {
      SegmentPart currentPart = SegmentPart.SEGMENT_1;

      // The stack first moves up by the segment count and each pass steps down one block before
      // drawing, so with 3 segments the parts are drawn at heights 2, 1 and 0, starting from
      // SEGMENT_1 and advancing with getPartAbove.
      guiGraphics.m_280168_().m_252880_(0, plantBlock.getWantedSegmentCount(), 0);

      for(int idx = 0; idx < plantBlock.getWantedSegmentCount(); idx++)
      {
        guiGraphics.m_280168_().m_252880_(0, -1, 0);
        mc.m_91289_().m_110912_(block.m_49966_().m_61124_(JSTallPlantBlock.SEGMENT, currentPart), guiGraphics.m_280168_(), guiGraphics.m_280091_(),
            15728880,
            OverlayTexture.f_118083_);

        currentPart = currentPart.getPartAbove();
      }
    }
    else
    {
      mc.m_91289_().m_110912_(block.m_49966_(), guiGraphics.m_280168_(), guiGraphics.m_280091_(), 15728880, OverlayTexture.f_118083_);
    }

    guiGraphics.m_280262_();
    guiGraphics.m_280168_().m_85849_();
    // Scissoring is switched off after the pose is popped so later drawing is not clipped to the
    // box.
    RenderSystem.disableScissor();
  }

  private Component getPlantDisplayName(final String plantId)
  {
    JSPlantData plantData = JSGenetics.PLANT_GENETIC_INFORMATION.get(plantId);
    if(plantData != null && plantData.result != null)
    {
      return plantData.result.get().m_49954_();
    }
    // Without data or a result block, the raw id is shown as literal text.
    return Component.m_237113_(plantId);
  }

  // Single-variant groups show the plant's registered name; groups with several
  // variants show the capitalized group key.
  private String getGroupDisplayName(final String groupKey)
  {
    final List<String> variants = groups.get(groupKey);
    if(variants == null)
    {
      return groupKey;
    }
    if(variants.size() == 1)
    {
      return getPlantDisplayName(variants.get(0)).getString();
    }
    return StringUtils.capitalize(groupKey.replace('_', ' '));
  }

  // flow chips left to right, wrapping to a new row when a chip would pass the right edge
  private List<int[]> computeChipLayout(final List<String> variants, final int cx, final int cy)
  {
    List<int[]> result = new ArrayList<>();
    int chipX = cx + 21;
    int chipY = cy + 86;
    int maxX = cx + 162;
    for(String variant : variants)
    {
      final int chipW = holder.getFont().m_92895_(variantLabel(variant)) + 6;
      if(chipX + chipW > maxX && chipX > cx + 21)
      {
        chipX = cx + 21;
        chipY += 12;
      }
      result.add(new int[]{chipX, chipY, chipW});
      chipX += chipW + 2;
    }
    return result;
  }

  private String variantLabel(final String plantId)
  {
    // "fern_red" is labelled "red"; an id without an underscore is shown whole.
    final int cut = plantId.lastIndexOf('_');
    return cut > 0 ? plantId.substring(cut + 1) : plantId;
  }

  private boolean matchesGroup(final String groupKey)
  {
    if(currentSearch.isEmpty())
    {
      return true;
    }
    // The lowercased query is matched as-is against the group key and ids, and against lowercased
    // display names.
    String search = currentSearch.toLowerCase(Locale.ROOT);
    if(groupKey.contains(search))
    {
      return true;
    }
    final List<String> variants = groups.get(groupKey);
    if(variants == null)
    {
      return false;
    }
    for(String v : variants)
    {
      if(v.contains(search) || getPlantDisplayName(v).getString().toLowerCase(Locale.ROOT).contains(search))
      {
        return true;
      }
    }
    return false;
  }
}

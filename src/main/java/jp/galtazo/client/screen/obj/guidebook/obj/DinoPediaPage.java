/*
 * Shows a scrollable, searchable list of animals on one side of a guidebook screen, and a detail
 * view for the selected animal. The detail view has a posed adult model, a baby model when
 * configured, cosmetic gene items, edible foods, the hatched egg and translated text. Typed
 * characters and one extra key edit a search string, and arrow buttons cycle a version filter and
 * a diet filter. matchesFilters decides which animals appear, and init and renderAnimalPreviewPage
 * walk the list with the same skip, row cap and spacing so the clickable rows line up with the
 * drawn ones. Selection or filter changes null the cached preview entities, food stacks and egg
 * item, and a later render rebuilds them lazily. With JSConstants.debugGuidebook set, extra
 * buttons and an overlay edit the selected animal's guidebook scaling and offsets in place.
 */
package jp.galtazo.client.screen.obj.guidebook.obj;

import collinvht.travelers.client.TravelersClient;
import collinvht.travelers.client.azure.common.animation.dispatch.command.AzCommand;
import collinvht.travelers.client.azure.common.animation.play_behavior.AzPlayBehaviors;
import collinvht.travelers.core.TravelersLib;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.JSTheme;
import jp.galtazo.client.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.screen.obj.widget.EmptyButton;
import jp.galtazo.client.screen.obj.widget.NoClickHoverClickButton;
import jp.galtazo.compat.JSText;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.obj.EggType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.glfw.GLFW;

public class DinoPediaPage extends GuidebookPage {
    /**
     * All registered animals, sorted by animal name in the constructor; filters never remove
     * entries, they are only skipped while drawing and while building buttons.
     */
    private final ArrayList<JSAnimal<?>> animals;

    /**
     * Preview entities for the adult and, when the animal has a baby guidebook entry, the baby;
     * both stay null until the next render creates them after a selection, filter or tuning
     * change.
     */
    private JSAnimalBase entity;
    private JSAnimalBase entity_baby;

    /**
     * Currently selected animal; it becomes null when a filter change leaves no matching animal,
     * and init and render then stop after the list.
     */
    private JSAnimal<?> previewAnimal;

    /**
     * Edible item stacks of the selected animal's diet, sorted by display name; null means not
     * built yet or the diet supplier is Diets.EMPTY.
     */
    private List<ItemStack> stacks = null;

    /**
     * Default stack of the selected animal's hatched egg item, built on first render and reset on
     * selection or filter change.
     */
    private ItemStack eggItem;

    /**
     * Number of matching animals hidden above the ten visible list rows.
     */
    private int scrollOffset = 0;
    /**
     * Index of the first food stack shown in the six by two grid, advanced by
     * tickHorizontalScrolling.
     */
    private int scrollOffsetFood = 0;
    /**
     * Counts ticks between food grid steps and is reset each time the grid advances.
     */
    private int scrollTicker = 0;

    /**
     * Search text, capped at 19 characters by charTyped.
     */
    private String currentSearch = "";

    /**
     * null in either filter means no restriction; the labels then read "All" or "All Diets".
     */
    private AnimalDietType activeDietFilter = null;
    private Versions.Version activeVersionFilter = null;

    /**
     * Modifier state kept by keyPressed and keyReleased; the debug tuning buttons read it to
     * choose their step size.
     */
    private boolean ctrlDown = false;
    private boolean shiftDown = false;

    /**
     * Both render caches are cleared before the references are dropped, and nulling them makes
     * renderAnimalPreviewPage build fresh entities on its next call.
     */
    private void clearPreviewEntities() {
        JSAnimalBase.clearClientRenderCache(entity);
        JSAnimalBase.clearClientRenderCache(entity_baby);
        this.entity = null;
        this.entity_baby = null;
    }

    /**
     * Releases the preview entities when the page closes.
     */
    public void close() {
        clearPreviewEntities();
    }

    public DinoPediaPage(GuidebookScreen holder) {
        super(holder);

        // Animals are ordered by name once here. The list must hold at least one animal, because
        // the first one becomes the initial selection whatever the filters say.
        ArrayList<JSAnimal<?>> sort = JSAnimals.getAnimals();

        sort.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));

        this.animals = sort;
        this.previewAnimal = this.animals.get(0);
    }

    /**
     * An animal passes only if it is marked to show in the guidebook or has a guidebook pose, and
     * it then has to pass every active check: search, version and diet.
     */
    private boolean matchesFilters(JSAnimal<?> jsAnimal) {
        JSMiscProperties<?> misc = jsAnimal.getAnimalAttributes().getMiscProperties();

        if (!misc.isShowInGuidebook() && !misc.isHasGuideBookPose()) return false;

        // The search is a case-insensitive substring test on the internal animal name, not on the
        // translated label drawn in the list; "rex" matches names containing "Rex" or "REX". An
        // empty search matches everything.
        if (!this.currentSearch.isEmpty() && !jsAnimal.getAnimalAttributes().getAnimalName()
                .toLowerCase(Locale.ROOT).contains(this.currentSearch.toLowerCase(Locale.ROOT))) return false;

        if (this.activeVersionFilter != null && misc.getVersion() != this.activeVersionFilter) return false;

        if (this.activeDietFilter != null && jsAnimal.getAnimalAttributes()
                .getMetabolismProperties().getDietType() != this.activeDietFilter) return false;

        return true;
    }

    /**
     * Cycles through all versions except Versions.ALL in versionId order, with null (no filter)
     * between the last and the first. With versions a, b and c, forward from null gives a; forward
     * from c reaches index 3, which is out of range, so the filter returns to null; backward from
     * null gives c.
     */
    private void cycleVersionFilter(boolean forward) {
        List<Versions.Version> versions = Versions.values().stream()
                .filter(v -> v != Versions.ALL)
                .sorted(Comparator.comparing(Versions.Version::versionId))
                .toList();

        if (this.activeVersionFilter == null) {
            this.activeVersionFilter = forward ? versions.get(0) : versions.get(versions.size() - 1);
        } else {
            int idx = versions.indexOf(this.activeVersionFilter);

            idx = forward ? idx + 1 : idx - 1;
            this.activeVersionFilter = idx < 0 || idx >= versions.size() ? null : versions.get(idx);
        }

        this.resetAfterFilterChange();
    }

    /**
     * Same cycle over AnimalDietType values in ordinal order, so it follows the enum's declaration
     * order; stepping past either end clears the filter.
     */
    private void cycleDietFilter(boolean forward) {
        AnimalDietType[] types = AnimalDietType.values();

        if (this.activeDietFilter == null) {
            this.activeDietFilter = forward ? types[0] : types[types.length - 1];
        } else {
            int idx = this.activeDietFilter.ordinal();

            idx = forward ? idx + 1 : idx - 1;
            this.activeDietFilter = idx < 0 || idx >= types.length ? null : types[idx];
        }

        this.resetAfterFilterChange();
    }

    /**
     * Shared tail of both filter cycles: scroll back to the top, select the first animal that
     * still matches (or none), drop the preview entities and the cached foods and egg, then call
     * m_7856_ on the holder.
     */
    private void resetAfterFilterChange() {
        this.scrollOffset = 0;

        this.previewAnimal = this.animals.stream().filter(this::matchesFilters).findFirst().orElse(null);

        this.clearPreviewEntities();

        this.stacks = null;
        this.eggItem = null;

        this.holder.m_7856_();
    }

    /**
     * Tunes one guidebook scaling entry of the selected animal in place: index 0 is the baby model
     * and index 1 the adult, as render reads the array. The sum is rounded to two decimals, so
     * 1.20 plus 0.05 is stored as 1.25 and not as a float with a long tail.
     */
    private void adjustScaling(int index, float delta) {
        if (this.previewAnimal == null) return;

        this.previewAnimal.getAnimalAttributes().getMiscProperties().getGuidebookScaling()[index] =
                Math.round((this.previewAnimal.getAnimalAttributes().getMiscProperties().getGuidebookScaling()[index] + delta) * 100f) / 100f;

        this.clearPreviewEntities();
        this.holder.m_7856_();
    }

    /**
     * Tunes one guidebook offset slot, 0 for the baby and 1 for the adult, along f_82471_ when isY
     * is set and along f_82470_ otherwise.
     */
    private void adjustOffset(int slot, boolean isY, float delta) {
        if (this.previewAnimal == null) return;

        JSMiscProperties<?> misc = this.previewAnimal.getAnimalAttributes().getMiscProperties();

        Vec2[] offsets = misc.getGuidebookOffset();

        // Only one component receives the delta, but both are rounded to two decimals; (0.30,
        // -1.20) with isY and delta 0.1 becomes (0.30, -1.10).
        float ox = Math.round((offsets[slot].f_82470_ + (isY ? 0f : delta)) * 100f) / 100f;
        float oy = Math.round((offsets[slot].f_82471_ + (isY ? delta : 0f)) * 100f) / 100f;

        // The changed slot gets a new Vec2 and the other slot is passed back unchanged, because
        // setGuidebookOffset takes both.
        if (slot == 0) misc.setGuidebookOffset(new Vec2(ox, oy), offsets[1]);
        else misc.setGuidebookOffset(offsets[0], new Vec2(ox, oy));

        this.clearPreviewEntities();
        this.holder.m_7856_();
    }

    private String getVersionFilterLabel() {
        if (this.activeVersionFilter == null) return "All";

        String v = this.activeVersionFilter.versionId();

        return this.activeVersionFilter == Versions.ALL ? "All" : v;
    }

    private String getDietFilterLabel() {
        if (this.activeDietFilter == null) return "All Diets";

        String name = this.activeDietFilter.getName();

        // Only the first character is upper-cased, so a name such as "abc" shows as "Abc".
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Returns the version folder used in coin texture paths, or null for Versions.ALL so that the
     * path gets no version segment.
     */
    private static String getVersion(JSAnimal<? extends JSAnimalBase> jsAnimal) {
        Versions.Version v = jsAnimal.getAnimalAttributes().getMiscProperties().getVersion();

        if (v == Versions.ALL) return null;
        return v.versionId();
    }

    /**
     * Picks the list row background, selected or plain, in the theme's variant.
     */
    private static ResourceLocation item(boolean useJpTexture, boolean selected) {
        return tex(selected ? BASE_ITEM_SELECTED : BASE_ITEM, useJpTexture);
    }

    /**
     * Builds a location in the "galtazo" namespace and inserts "_jp" before the extension for the
     * JP theme; BASE_ITEM with the JP theme gives "textures/gui/sprites/journal_sign_item_jp.png".
     */
    private static ResourceLocation tex(String path, boolean useJpTexture) {
        return TravelersLib.get().handler().createLocation("galtazo", path + (useJpTexture ? "_jp" : "") + ".png");
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        // Control and shift presses only set the modifier flags and end handling here.
        if (keyCode == GLFW.GLFW_KEY_LEFT_CONTROL || keyCode == GLFW.GLFW_KEY_RIGHT_CONTROL) {
            this.ctrlDown = true;
            return;
        } else if (keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            this.shiftDown = true;
            return;
        }

        // Of the other keys only code 259 is handled: it removes the last search character, and
        // does nothing when the search is already empty.
        if (keyCode != 259) return;
        if (this.currentSearch.isEmpty()) return;

        this.currentSearch = this.currentSearch.substring(0, this.currentSearch.length() - 1);

        // Editing the search changes the matching list, so scrolling restarts at the top; the
        // selected animal is kept even if it no longer matches.
        this.scrollOffset = 0;
        this.holder.m_7856_();
    }

    @Override
    public void keyReleased(int keyCode, int scanCode, int modifiers) {
        // Releasing either control or either shift key clears the matching flag.
        if (keyCode == GLFW.GLFW_KEY_LEFT_CONTROL || keyCode == GLFW.GLFW_KEY_RIGHT_CONTROL) this.ctrlDown = false;
        if (keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) this.shiftDown = false;
    }

    @Override
    public void charTyped(char codePoint, int modifiers) {
        // Characters are accepted only if JSText allows them in chat and only while the search
        // holds fewer than 19, so it never grows past 19.
        if (!JSText.isAllowedChatCharacter(codePoint)) return;
        if (this.currentSearch.length() >= 19) return;

        this.currentSearch += codePoint;

        this.scrollOffset = 0;
        this.holder.m_7856_();
    }

    @Override
    public void init() {
        final int centerX = this.holder.f_96543_ / 2;
        final int centerY = this.holder.f_96544_ / 2;

        // These four buttons cover the "<" and ">" arrows that renderFilterRow draws on the same
        // row, one pair per filter, backward then forward.
        this.holder.addButton(new EmptyButton(
                centerX - 152, centerY + 96, 8, 7, Component.m_237119_(),
                press -> this.cycleVersionFilter(false)
        ));

        this.holder.addButton(new EmptyButton(
                centerX - 104, centerY + 96, 8, 7, Component.m_237119_(),
                press -> this.cycleVersionFilter(true)
        ));

        this.holder.addButton(new EmptyButton(
                centerX - 95, centerY + 96, 8, 7, Component.m_237119_(),
                press -> this.cycleDietFilter(false)
        ));

        this.holder.addButton(new EmptyButton(
                centerX - 29, centerY + 96, 8, 7, Component.m_237119_(),
                press -> this.cycleDietFilter(true)
        ));

        // List row buttons repeat the loop in renderAnimalPreviewPage: skip scrollOffset matching
        // animals, stop after ten rows (count 0 to 9) and step 18 pixels down per row. Changing
        // one loop without the other puts the clickable rows out of line with the drawn ones.
        int yOffset = 0;
        int skip = this.scrollOffset;
        int count = 0;

        for (JSAnimal<?> jsAnimal : this.animals) {
            if (!this.matchesFilters(jsAnimal)) continue;
            // skip is decremented only for matching animals, so with scrollOffset 2 the first two
            // matches are skipped and the third fills the top row.
            if (skip-- > 0) continue;
            if (count > 9) break;

            this.holder.addButton(new EmptyButton(
                    centerX - 152, centerY - 86 + yOffset, 131, 17, Component.m_237119_(),
                    press -> {
                        // Clicking the selected row does nothing; any other row selects that
                        // animal and clears its preview entities, foods and egg so render rebuilds
                        // them.
                        if (this.previewAnimal == jsAnimal) return;

                        this.previewAnimal = jsAnimal;
                        this.clearPreviewEntities();

                        this.stacks = null;
                        this.eggItem = null;

                        this.holder.m_7856_();
                    }
            ));

            yOffset += 18;
            count++;
        }

        // With no selection there is no preview, so none of the buttons below are added.
        if (previewAnimal == null) return;

        // The two sex buttons change only the adult preview entity's genetic module, not the
        // baby's.
        this.holder.addButton(new NoClickHoverClickButton(
                centerX + 140, centerY + 78, 18, 18, Component.m_237119_(),
                press -> {
                    this.entity.getModules().getGeneticModule().setMale(true);
                    this.holder.m_7856_();
                },
                GuidebookScreen.createGuideBookLoc(true, "container/guidebook/male"),
                GuidebookScreen.createGuideBookLoc(true, "container/guidebook/male")
        ));

        this.holder.addButton(new NoClickHoverClickButton(
                centerX + 140, centerY + 58, 18, 18, Component.m_237119_(),
                press -> {
                    this.entity.getModules().getGeneticModule().setMale(false);
                    this.holder.m_7856_();
                },
                GuidebookScreen.createGuideBookLoc(true, "container/guidebook/female"),
                GuidebookScreen.createGuideBookLoc(true, "container/guidebook/female")
        ));

        // The reset button is added only when a preview entity already exists and its texture
        // variant data is not JSVariants.NONE; pressing it writes NONE back.
        if (this.entity != null && !((String) this.entity.m_20088_().m_135370_(JSEntityDataHolder.textureVariant)).equals(JSVariants.NONE.getName())) {
            this.holder.addButton(new NoClickHoverClickButton(
                    centerX + 140, centerY + 38, 18, 18, Component.m_237119_(),
                    press -> {
                        this.entity.m_20088_().m_135381_(JSEntityDataHolder.textureVariant, JSVariants.NONE.getName());
                        this.holder.m_7856_();
                    },
                    GuidebookScreen.createGuideBookLoc(true, "container/guidebook/x_symbol"),
                    GuidebookScreen.createGuideBookLoc(true, "container/guidebook/x_symbol")
            ));
        }

        int offsetX = 0;
        int offsetY = 0;

        // One invisible button per cosmetic gene, in the same grid render uses for the gene items:
        // 17 pixel steps, wrapping once offsetX reaches 130, which gives eight per row (0 through
        // 119). Pressing one sets that gene's variant on the adult preview entity.
        for (JSGene supportedGene : previewAnimal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
            if (supportedGene instanceof JSCosmeticGene cosmeticGene) {
                this.holder.addButton(new EmptyButton(
                        centerX + 18 + offsetX, centerY + 8 + offsetY, 16, 16, Component.m_237119_(),
                        press -> {
                            this.entity.m_20088_().m_135381_(JSEntityDataHolder.textureVariant, cosmeticGene.getVariant().getName());
                            this.holder.m_7856_();
                        }
                ));

                offsetX += 17;

                if (offsetX >= 130) {
                    offsetX = 0;
                    offsetY += 17;
                }
            }
        }
        // Debug minus and plus pairs: adult scale, f_82470_ offset and f_82471_ offset on rows 0,
        // 10 and 20, then the baby equivalents from 33 when the animal has a baby guidebook entry.
        // Shift gives a step of 1; otherwise scaling steps by 0.05, and offsets by 0.1, or by 0.01
        // while control is held.
        if(JSConstants.debugGuidebook){
            boolean hasBaby = previewAnimal.getAnimalAttributes().getMiscProperties().isHasBabyGuidebook();
            final int dbBtnX = centerX + 100;
            final int dbBtnXPlus = centerX + 138;
            final int dbY = centerY + 130;

            this.holder.addButton(new EmptyButton(dbBtnX, dbY, 9, 8, Component.m_237119_(),
                    p -> adjustScaling(1, -(shiftDown ? 1f : 0.05f))));
            this.holder.addButton(new EmptyButton(dbBtnXPlus, dbY, 9, 8, Component.m_237119_(),
                    p -> adjustScaling(1, (shiftDown ? 1f : 0.05f))));

            this.holder.addButton(new EmptyButton(dbBtnX, dbY + 10, 9, 8, Component.m_237119_(),
                    p -> adjustOffset(1, false, -(shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));
            this.holder.addButton(new EmptyButton(dbBtnXPlus, dbY + 10, 9, 8, Component.m_237119_(),
                    p -> adjustOffset(1, false, (shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));

            this.holder.addButton(new EmptyButton(dbBtnX, dbY + 20, 9, 8, Component.m_237119_(),
                    p -> adjustOffset(1, true, -(shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));
            this.holder.addButton(new EmptyButton(dbBtnXPlus, dbY + 20, 9, 8, Component.m_237119_(),
                    p -> adjustOffset(1, true, (shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));

            if (hasBaby) {
                this.holder.addButton(new EmptyButton(dbBtnX, dbY + 33, 9, 8, Component.m_237119_(),
                        p -> adjustScaling(0, -(shiftDown ? 1f : 0.05f))));
                this.holder.addButton(new EmptyButton(dbBtnXPlus, dbY + 33, 9, 8, Component.m_237119_(),
                        p -> adjustScaling(0, (shiftDown ? 1f : 0.05f))));

                this.holder.addButton(new EmptyButton(dbBtnX, dbY + 43, 9, 8, Component.m_237119_(),
                        p -> adjustOffset(0, false, -(shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));
                this.holder.addButton(new EmptyButton(dbBtnXPlus, dbY + 43, 9, 8, Component.m_237119_(),
                        p -> adjustOffset(0, false, (shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));

                this.holder.addButton(new EmptyButton(dbBtnX, dbY + 53, 9, 8, Component.m_237119_(),
                        p -> adjustOffset(0, true, -(shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));
                this.holder.addButton(new EmptyButton(dbBtnXPlus, dbY + 53, 9, 8, Component.m_237119_(),
                        p -> adjustOffset(0, true, (shiftDown ? 1f : (ctrlDown ? 0.01f : 0.1f)))));
            }
        }
    }

    @Override
    public void tick() {
        super.tick();

        // The food grid only advances once the stacks are built.
        if (stacks == null) return;

        this.tickHorizontalScrolling();
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // maxScroll is the number of matches beyond the ten visible rows; 14 matches give 4, and
        // ten or fewer give zero or less, so the list cannot scroll down.
        int maxScroll = animals.stream().filter(this::matchesFilters).toList().size() - 10;

        // Negative scrollY moves one row down the list and positive one row up, never above the
        // first row.
        if (scrollY < 0 && scrollOffset + 1 <= maxScroll) {
            scrollOffset += 1;
        } else if (scrollY > 0 && scrollOffset - 1 >= 0) {
            scrollOffset -= 1;
        }

        this.holder.m_7856_();
    }

    /**
     * Advances the food grid by one item every 21 ticks, since the ticker must exceed 20, and
     * wraps to the start after the last full view; with 15 stacks and 12 visible, maxOffset is 3,
     * so the offset goes 0, 1, 2, 3, 0.
     */
    private void tickHorizontalScrolling() {
        int cols = 6;
        int rows = 2;
        int visibleCount = cols * rows;
        int maxOffset = Math.max(0, stacks.size() - visibleCount);

        scrollTicker += 1;

        if (scrollTicker > 20) {
            scrollTicker = 0;
            scrollOffsetFood += 1;
            if (scrollOffsetFood > maxOffset) scrollOffsetFood = 0;
        }
    }

    @Override
    public void render(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderAnimalPreviewPage(centerX, centerY, guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * The rectangles and arrows here sit where init places the four filter EmptyButtons.
     */
    private void renderFilterRow(int centerX, int centerY, GuiGraphics guiGraphics) {
        Font font = this.holder.getFont();

        int filterY = centerY + 96;
        // A set filter gets one background colour and an unset one another, so active filters
        // stand out.
        int versionBg = this.activeVersionFilter != null ? 0x5500BB55 : 0x33888888;
        int dietBg = this.activeDietFilter != null ? 0x5500BB55 : 0x33888888;

        guiGraphics.m_280509_(centerX - 152, filterY, centerX - 96, filterY + 7, versionBg);
        guiGraphics.m_280509_(centerX - 95, filterY, centerX - 21, filterY + 7, dietBg);

        int arrowColor = this.theme.getColor();

        guiGraphics.m_280056_(font, "<", centerX - 151, filterY, arrowColor, false);
        guiGraphics.m_280056_(font, ">", centerX - 104, filterY, arrowColor, false);

        guiGraphics.m_280056_(font, "<", centerX - 94, filterY, arrowColor, false);
        guiGraphics.m_280056_(font, ">", centerX - 29, filterY, arrowColor, false);

        PoseStack pose = guiGraphics.m_280168_();

        // Each label is drawn at 0.7 of its size inside its own pair of pose stack calls, so the
        // scaling stays local to that label.
        pose.m_85836_();
        pose.m_252880_(centerX - 142, filterY, 0);
        pose.m_85841_(0.7f, 0.7f, 1f);
        guiGraphics.m_280056_(font, "Ver:" + this.getVersionFilterLabel(), 0, 0, arrowColor, false);
        pose.m_85849_();

        pose.m_85836_();
        pose.m_252880_(centerX - 85, filterY, 0);
        pose.m_85841_(0.7f, 0.7f, 1f);
        guiGraphics.m_280056_(font, "Diet:" + this.getDietFilterLabel(), 0, 0, arrowColor, false);
        pose.m_85849_();
    }

    /**
     * Draws the filter row, the list and then the preview if an animal is selected. The first call
     * after the preview entities are dropped only creates them and returns, so models, foods and
     * texts appear from the next frame on.
     */
    private void renderAnimalPreviewPage(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        boolean useJpTexture = this.theme == JSTheme.JP;

        this.renderFilterRow(centerX, centerY, guiGraphics);

        int yOffset = 0;
        int skip = scrollOffset;
        int count = 0;

        for (JSAnimal<? extends JSAnimalBase> jsAnimal : animals) {
            if (!this.matchesFilters(jsAnimal)) continue;
            if (skip-- > 0) continue;
            if (count > 9) break;

            // The row background uses the selected texture only for the current preview animal.
            guiGraphics.m_280163_(
                    item(useJpTexture, this.previewAnimal != null && jsAnimal == this.previewAnimal),
                    centerX - 152, centerY - 86 + yOffset,
                    0F, 0F, 131, 17, 131, 17
            );

            // The coin name comes from the animal type for fish, birds, amphibians and insects and
            // from the diet type otherwise; FANTASY animals use "hybrid" instead.
            AnimalType type = jsAnimal.getAnimalAttributes().getEntityBaseProperties().getAnimalType();
            boolean useAnimalType = switch (type) {
                case FISH, BIRD, AMPHIBIAN, INSECT -> true;
                default -> false;
            };
            String typeStr = useAnimalType ? jsAnimal.getAnimalAttributes().getEntityBaseProperties().getAnimalType().getName() : jsAnimal.getAnimalAttributes().getMetabolismProperties().getDietType().getName();

            if (type == AnimalType.FANTASY) typeStr = "hybrid";

            String modId = jsAnimal.getAnimalAttributes().getModId();

            // The generic type coin is drawn first, and the species coin goes on the same 12 by 12
            // spot over it; the species path adds a version folder unless the version is
            // Versions.ALL.
            guiGraphics.m_280163_(
                    JSCommon.createId("textures/item/natural/entity/default_coins/coin_" + typeStr + ".png"),
                    centerX - 145, centerY - 84 + yOffset,
                    0F, 0F, 12, 12, 12, 12
            );

            String name = jsAnimal.getAnimalAttributes().getAnimalName();
            String version = DinoPediaPage.getVersion(jsAnimal);

            if (version == null) {
                guiGraphics.m_280163_(
                        TravelersLib.get().handler().createLocation(modId, "textures/item/natural/entity/animal/" + name + "/" + name + "_coin.png"),
                        centerX - 145, centerY - 84 + yOffset,
                        0F, 0F, 12, 12, 12, 12
                );
            } else {
                guiGraphics.m_280163_(
                        TravelersLib.get().handler().createLocation(modId, "textures/item/natural/entity/animal/" + version + "/" + name + "/" + name + "_coin.png"),
                        centerX - 145, centerY - 84 + yOffset,
                        0F, 0F, 12, 12, 12, 12
                );
            }

            // Animals marked new get a small badge in the row's corner.
            if (jsAnimal.getAnimalAttributes().getMiscProperties().isNew())
                guiGraphics.m_280163_(
                        JSCommon.createId("textures/gui/sprites/container/guidebook/new.png"),
                        centerX - 147, centerY - 86 + yOffset,
                        0F, 0F, 8, 8, 8, 8
                );

            // The label is the translation of "entity.<modId>.<name>", and an empty result becomes
            // "???". A result longer than 18 characters is replaced by the raw name, cut to 18
            // characters, with its first letter capitalized.
            String trans = Component.m_237115_("entity." + modId + "." + name).getString();

            if (trans.isEmpty()) trans = "???";
            if (trans.length() > 18) trans = StringUtils.capitalize(name.substring(0, Math.min(18, name.length())));

            guiGraphics.m_280056_(this.holder.getFont(), trans, centerX - 130, centerY - 82 + yOffset, this.theme.getColor(), true);

            yOffset += 18;
            count++;
        }

        if (this.previewAnimal == null) return;

        // should tells whether a baby model is shown alongside the adult.
        boolean should = this.previewAnimal.getAnimalAttributes().getMiscProperties().isHasBabyGuidebook();

        // Entities are recreated when the adult is null, or when the baby is null while one is
        // needed. Both come from the animal's entity type in the client level. The adult is set to
        // its maximum growth, the baby to zero progress at the BABY stage, and both are made
        // static creatures.
        if (this.entity == null || (should && this.entity_baby == null)) {
            this.entity = this.previewAnimal.getEntityType().get().m_20615_(Minecraft.m_91087_().f_91073_);

            if (should) {
                this.entity_baby = this.previewAnimal.getEntityType().get().m_20615_(Minecraft.m_91087_().f_91073_);

                if (this.entity_baby != null) {
                    this.entity_baby.getModules().getGrowthStageModule().setGrowthProgress(0F);
                    this.entity_baby.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);

                    this.entity_baby.setStaticCreature(true);
                }
            }

            if (this.entity != null) {
                this.entity.getModules().getGrowthStageModule().setMax();

                this.entity.setStaticCreature(true);
            }

            return;
        }

        // On its first run this call builds stacks, so the header can appear in the same frame;
        // when the diet is Diets.EMPTY the header stays hidden.
        renderWrappedItems(guiGraphics, centerX + 40, centerY + 60, mouseX, mouseY);

        if (this.stacks != null)
            guiGraphics.m_280430_(holder.getFont(), Component.m_237115_("guidebook.galtazo.edible_items"), centerX + 31, centerY + 50, 6980223);

        if (JSConstants.debugGuidebook) this.renderDebugOverlay(centerX, centerY, guiGraphics);

        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
        PoseStack poseStack = guiGraphics.m_280168_();
        JSTravelersAttributes<?> attributes = this.previewAnimal.getAnimalAttributes();

        // send the commands
        try {
            // Both models are told to hold the guidebook pose animation, and any exception while
            // sending is swallowed so drawing goes on. The baby gets the baby pose unless
            // isBabyAnimations is true, in which case it gets the adult pose name.
            AzCommand.create("instant", "animation.guidebook_pose",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                99, 5,
                0, 0, 0,
                true).sendForEntity(this.entity);
            if (should) {
                if (!previewAnimal.getAnimalAttributes().getMiscProperties().isBabyAnimations()) {
                    AzCommand.create("instant", "animation.guidebook_baby_pose",
                        AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                        99, 5,
                        0, 0, 0,
                        true).sendForEntity(this.entity_baby);
                } else {
                    AzCommand.create("instant", "animation.guidebook_pose",
                        AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                        99, 5,
                        0, 0, 0,
                        true).sendForEntity(this.entity_baby);
                }
            }
        } catch (Exception ignored) {}

        // Index 0 of the scaling and offset arrays is the baby and index 1 the adult; f_82470_
        // feeds the third translation argument below and f_82471_ the second.
        float scale_baby = attributes.getMiscProperties().getGuidebookScaling()[0];
        float scale = attributes.getMiscProperties().getGuidebookScaling()[1];

        float offset_baby_z = attributes.getMiscProperties().getGuidebookOffset()[0].f_82470_;
        float offset_baby_y = attributes.getMiscProperties().getGuidebookOffset()[0].f_82471_;
        float offset_z = attributes.getMiscProperties().getGuidebookOffset()[1].f_82470_;
        float offset_y = attributes.getMiscProperties().getGuidebookOffset()[1].f_82471_;

        // Each model uses a factor of 21 times its guidebook scaling, negated on the second axis,
        // then a 90 degree turn about Axis.f_252436_ and then its offsets; a scaling of 0.5 gives
        // a factor of 10.5. The baby uses depth 1000 and the adult 1005, and m_109911_ is called
        // on the buffer after each model.
        if (should) {
            poseStack.m_85836_();
            poseStack.m_252880_(centerX, centerY + 5, 1000f);
            poseStack.m_85841_(21f * scale_baby, -21f * scale_baby, 21f * scale_baby);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(90f));
            poseStack.m_252880_(1f, offset_baby_y, offset_baby_z);
            Minecraft.m_91087_().m_91290_().m_114384_(this.entity_baby, 0, 0, 0, 0, 0, poseStack, buffer, 15728880);
            poseStack.m_85849_();
            buffer.m_109911_();
        }

        poseStack.m_85836_();
        poseStack.m_252880_(centerX, centerY + 5, 1005f);
        poseStack.m_85841_(21f * scale, -21f * scale, 21f * scale);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90f));
        poseStack.m_252880_(1f, offset_y, offset_z);
        Minecraft.m_91087_().m_91290_().m_114384_(this.entity, 0, 0, 0, 0, 0, poseStack, buffer, 15728880);
        poseStack.m_85849_();
        buffer.m_109911_();

        Font font = this.holder.getFont();

        // Scientific name and source lines are translation keys built from the mod id and the
        // animal name.
        guiGraphics.m_280430_(font, Component.m_237115_("guidebook." + attributes.getModId() + "." + attributes.getAnimalName() + ".scientific_name"), centerX + 21, centerY - 102, 6980223);
        guiGraphics.m_280430_(font, Component.m_237115_("guidebook." + attributes.getModId() + "." + attributes.getAnimalName() + ".source"), centerX + 21, centerY + 102, 6980223);

        int offsetX = 0;
        int offsetY = 0;

        // Gene items use the same grid as the cosmetic gene buttons in init, and each shows its
        // tooltip while the mouse is strictly inside its 16 by 16 cell.
        for (JSGene supportedGene : previewAnimal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
            if (supportedGene instanceof JSCosmeticGene gene) {
                Supplier<Item> item = JSGenetics.GENE_ITEMS.get(gene);

                int x = centerX + 18 + offsetX;
                int y = centerY + 8 + offsetY;

                guiGraphics.m_280480_(item.get().m_7968_(), x, y);
                guiGraphics.m_280370_(holder.getFont(), item.get().m_7968_(), x, y);

                if (mouseX > x && mouseX < x + 16 && mouseY > y && mouseY < y + 16) {
                    guiGraphics.m_280153_(this.holder.getFont(), item.get().m_7968_(), mouseX, mouseY);
                }

                offsetX += 17;

                if (offsetX >= 130) {
                    offsetX = 0;

                    offsetY += 17;
                }
            }
        }

        // The cursor blinks: it shows when clientTicks % 12 is 7 to 11, which is 5 ticks out of
        // 12, and it is left off once the search is full at 19 characters. An empty search shows
        // only the blinking cursor.
        if (!this.currentSearch.isEmpty()) {
            String text = this.currentSearch;

            if (TravelersClient.clientTicks % 12 > 6 && this.currentSearch.length() < 19) text += "_";

            guiGraphics.m_280056_(font, text, centerX - 150, centerY - 102, this.theme.getColor(), true);
        } else if (TravelersClient.clientTicks % 12 > 6)
            guiGraphics.m_280056_(font, "_", centerX - 150, centerY - 102, this.theme.getColor(), true);

        // The egg stack is cached after the first lookup. An animal without a hatched egg item
        // ends rendering here, and only the egg is skipped because it is the last thing drawn.
        if (eggItem == null) {
            if (this.previewAnimal.getItems().getHatched_egg() == null) return;

            eggItem = ((Item) this.previewAnimal.getItems().getHatched_egg().get()).m_7968_();
        }

        guiGraphics.m_280480_(eggItem, centerX + 18, centerY + 78);

        // The hover box is shifted one pixel left and one pixel down from the drawn egg; hovering
        // shows the translation of "guidebook.egg_info." followed by the egg type.
        if (mouseX > centerX + 18 - 1 && mouseX < centerX + 18 - 1 + 16 && mouseY > centerY + 78 + 1 && mouseY < centerY + 78 + 1 + 16) {
            EggType type = previewAnimal.getAnimalAttributes().getItemProperties().getEggtype();
            String key = "guidebook.egg_info." + type.toString();

            guiGraphics.m_280557_(this.holder.getFont(), Component.m_237115_(key), mouseX, mouseY);
        }
    }

    /**
     * Base paths of the list row backgrounds; tex appends the theme suffix and ".png".
     */
    private static final String BASE_ITEM = "textures/gui/sprites/journal_sign_item";
    private static final String BASE_ITEM_SELECTED = "textures/gui/sprites/journal_sign_item_selected";

    /**
     * Shows the selected animal's guidebook values as labelled rows 10 pixels apart, each with
     * minus and plus markers. There are three adult rows, and with a baby entry three baby rows
     * follow a separator.
     */
    private void renderDebugOverlay(int centerX, int centerY, GuiGraphics guiGraphics) {
        if (this.previewAnimal == null) return;

        Font font = this.holder.getFont();
        JSMiscProperties<?> misc = this.previewAnimal.getAnimalAttributes().getMiscProperties();
        float[] scaling = misc.getGuidebookScaling();
        Vec2[] offsets = misc.getGuidebookOffset();
        boolean hasBaby = misc.isHasBabyGuidebook();

        PoseStack pose = guiGraphics.m_280168_();

        int panelX = centerX + 18;
        int dbY = centerY + 130;
        int rows = hasBaby ? 6 : 3;

        guiGraphics.m_280509_(panelX - 2, dbY - 2, centerX + 158, dbY + rows * 10 + 14, 0xBB000000);

        // labels and values share indexes, and values keeps the split render uses: index 1 for the
        // adult, index 0 for the baby.
        String[] labels = {"Adult scale", "Adult Z", "Adult Y", "Baby scale", "Baby Z", "Baby Y"};
        float[] values = {scaling[1], offsets[1].f_82470_, offsets[1].f_82471_, scaling[0], offsets[0].f_82470_, offsets[0].f_82471_};
        int visibleRows = hasBaby ? 6 : 3;

        for (int row = 0; row < visibleRows; row++) {
            int y = dbY + row * 10;

            if (row == 3) {
                guiGraphics.m_280509_(panelX - 2, y - 1, centerX + 158, y, 0x55FFFFFF);
            }

            pose.m_85836_();
            pose.m_252880_(panelX, y, 0);
            pose.m_85841_(0.75f, 0.75f, 1f);
            guiGraphics.m_280056_(font, labels[row], 0, 0, 0xAAAAAA, false);
            pose.m_85849_();

            pose.m_85836_();
            pose.m_252880_(centerX + 100, y, 0);
            pose.m_85841_(0.75f, 0.75f, 1f);
            guiGraphics.m_280056_(font, "-", 0, 0, 0xFF5555, false);
            guiGraphics.m_280056_(font, String.format("%.2f", values[row]), 10, 0, 0xFFFF55, false);
            guiGraphics.m_280056_(font, "+", 52, 0, 0x55FF55, false);
            pose.m_85849_();
        }

        // These lines print the current values as Java float array and Vec2 literals, baby first,
        // to two decimals; scalings 0.8 and 1.25 print "new float[]{0.80f, 1.25f}".
        int outY = dbY + visibleRows * 10 + 4;
        String scalingLine = "new float[]{" + String.format("%.2f", scaling[0]) + "f, " + String.format("%.2f", scaling[1]) + "f}";
        String offsetLine = "Vec2(" + String.format("%.2f", offsets[0].f_82470_) + "f," + String.format("%.2f", offsets[0].f_82471_) + "f)," +
                "Vec2(" + String.format("%.2f", offsets[1].f_82470_) + "f," + String.format("%.2f", offsets[1].f_82471_) + "f)";

        pose.m_85836_();
        pose.m_252880_(panelX, outY, 0);
        pose.m_85841_(0.65f, 0.65f, 1f);
        guiGraphics.m_280056_(font, scalingLine, 0, 0, 0x88FFFF, false);
        guiGraphics.m_280056_(font, offsetLine, 0, 10, 0x88FFFF, false);
        pose.m_85849_();
    }

    /**
     * Draws up to twelve food stacks in a six by two grid starting at scrollOffsetFood. When
     * stacks is null or empty it draws nothing and builds the stacks from the selected animal's
     * diet instead.
     */
    private void renderWrappedItems(GuiGraphics guiGraphics, int startX, int startY, int mouseX, int mouseY) {
        final int itemSize = 16;
        final int cols = 6;
        final int rows = 2;
        final int visibleCount = cols * rows;

        if (stacks != null && !stacks.isEmpty()) {
            int maxOffset = Math.max(0, stacks.size() - visibleCount);

            // Clamping keeps the last view full: with 14 stacks maxOffset is 2.
            if (scrollOffsetFood > maxOffset) scrollOffsetFood = maxOffset;

            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    // The index runs row by row, so with scrollOffsetFood 2 the second row's first
                    // cell shows stack 8; reaching the end of the list returns from both loops.
                    int index = scrollOffsetFood + col + row * cols;

                    if (index >= stacks.size()) return;

                    int x = startX + col * itemSize;
                    int y = startY + row * itemSize;
                    ItemStack stack = stacks.get(index);

                    guiGraphics.m_280480_(stack, x, y);
                    guiGraphics.m_280370_(this.holder.getFont(), stack, x, y);

                    if (mouseX >= x && mouseX < x + itemSize && mouseY >= y && mouseY < y + itemSize) {
                        guiGraphics.m_280153_(this.holder.getFont(), stack, mouseX, mouseY);
                    }
                }
            }
        } else {
            if (this.previewAnimal == null) return;

            Supplier<Diet> dietSupplier = previewAnimal.getAnimalAttributes().getMetabolismProperties().getDietSupplier();

            // Diets.EMPTY is compared by reference; any other supplier is evaluated and its items
            // are sorted by display name.
            if (dietSupplier != Diets.EMPTY) {
                Diet diet = dietSupplier.get();

                stacks = diet.getAllItems().stream().sorted(Comparator.comparing(item -> item.m_41720_().m_7626_(item).getString())).toList();
            } else {
                stacks = null;
            }
        }
    }
}

/*
 * Shows each fossil ore entry with its ore stacks cycling in an input slot, an arrow and a chance
 * grid of drops. Above them are a name line and, when the era has generation settings, a line with
 * the Y range and vein size. The public constructor measures all entries first, taking the header
 * lines and the largest drop row count, so every page shares one contentY and one height. The
 * category icon is the first ore of the first entry. Hovering the header band adds a tooltip.
 */
package jp.galtazo.client.jei.category;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.client.jei.JSJeiDisplays;
import jp.galtazo.client.jei.JSJeiRecipeTypes;
import jp.galtazo.server.generic.obj.Era;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Fossil ore: the ore blocks of an era and the chance of each drop, below the
 * ore's name and, where known, its generation height and vein size. All entries
 * share the layout of the entry with the most drops.
 */
public class FossilOreCategory extends JSJeiCategory<JSJeiDisplays.FossilOre> {

    private final IDrawable arrow;
    private final int gridX;
    private final int textWidth;
    private final int contentY;

    private static ItemStack oreIcon(List<JSJeiDisplays.FossilOre> recipes) {
        // Falls back to a bone when there are no entries or the first entry has no ores, so the
        // icon is never read from an empty list.
        if (recipes.isEmpty() || recipes.get(0).ores().isEmpty()) {
            return new ItemStack(Items.BONE);
        }
        return recipes.get(0).ores().get(0);
    }

    private static int headerHeight(IGuiHelper guiHelper, List<JSJeiDisplays.FossilOre> recipes) {
        int textWidth = textWidth(guiHelper);
        List<Component> texts = new ArrayList<>();
        for (JSJeiDisplays.FossilOre recipe : recipes) {
            texts.add(nameLine(recipe));
            Component generation = generationLine(recipe);
            if (generation != null) {
                texts.add(generation);
            }
        }
        // Reserves twice the longest wrap count of any single text, because a page may show both a
        // name line and a generation line. With no entries, two lines are kept. If the longest
        // text wraps to 2 lines, 4 lines are reserved.
        int lines = texts.isEmpty() ? 2 : 2 * maxLineCount(textWidth, texts.toArray(new Component[0]));
        return headerHeight(lines);
    }

    private static Component nameLine(JSJeiDisplays.FossilOre recipe) {
        return Component.translatable(recipe.marine() ? "jei.galtazo.ore.marine" : "jei.galtazo.ore.fluvial", eraName(recipe.era()));
    }

    private static Component generationLine(JSJeiDisplays.FossilOre recipe) {
        Era.GenerationSettings settings = recipe.era().getGenerationSettings();
        // Eras without generation settings get no second line. Both headerHeight and draw check
        // for this null.
        if (settings == null) {
            return null;
        }
        return Component.translatable("jei.galtazo.ore.generation", settings.yMin(), settings.yMax(), settings.size());
    }

    private static int maxRows(List<JSJeiDisplays.FossilOre> recipes) {
        // The count starts at 1, so an empty list or entries with no drops still leave one grid
        // row.
        int max = 1;
        for (JSJeiDisplays.FossilOre recipe : recipes) {
            max = Math.max(max, rowsFor(recipe.drops().size()));
        }
        return max;
    }

    public FossilOreCategory(IGuiHelper guiHelper, List<JSJeiDisplays.FossilOre> recipes) {
        // The grid X, header height and maximum row count are computed before the chained call, so
        // they can feed both the super height and the fields.
        this(guiHelper, recipes, afterArrowX(guiHelper), headerHeight(guiHelper, recipes), maxRows(recipes));
    }

    private FossilOreCategory(IGuiHelper guiHelper, List<JSJeiDisplays.FossilOre> recipes, int gridX, int contentY, int maxRows) {
        // The height is the header, then maxRows slot pitches, then padding.
        super(guiHelper, oreIcon(recipes), "jei.galtazo.category.fossil_ore", categoryWidth(guiHelper), contentY + maxRows * SLOT_PITCH + PADDING);
        this.arrow = guiHelper.getRecipeArrow();
        this.gridX = gridX;
        this.textWidth = textWidth(guiHelper);
        this.contentY = contentY;
    }

    @Override
    public RecipeType<JSJeiDisplays.FossilOre> getRecipeType() {
        return JSJeiRecipeTypes.FOSSIL_ORE;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JSJeiDisplays.FossilOre recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, inputX(), contentY).setStandardSlotBackground().addItemStacks(recipe.ores());
        // The drop grid starts on the same row as the ore slot, to the right of the arrow.
        addChanceGrid(builder, recipe.drops(), gridX, contentY);
    }

    @Override
    public void draw(JSJeiDisplays.FossilOre recipe, IRecipeSlotsView slotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        drawArrow(arrow, graphics, arrowX(), contentY);
        int y = PADDING;
        // The return value of drawWrapped advances y, so the generation line starts below however
        // many lines the name wrapped to.
        y += drawWrapped(graphics, nameLine(recipe), PADDING, y, textWidth);
        Component generation = generationLine(recipe);
        if (generation != null) {
            drawWrapped(graphics, generation, PADDING, y, textWidth);
        }
    }

    @Override
    public List<Component> getTooltipStrings(JSJeiDisplays.FossilOre recipe, IRecipeSlotsView slotsView, double mouseX, double mouseY) {
        // Hovering the header text shows the fortune-dependent drop range.
        if (mouseY >= PADDING && mouseY < contentY) {
            // The band runs from the top padding down to the slot row, so the tooltip shows only
            // over the header text area.
            return List.of(Component.translatable("jei.galtazo.ore.fortune", 1, 3));
        }
        // Outside the band, including over the slots, an empty list adds no tooltip.
        return List.of();
    }
}

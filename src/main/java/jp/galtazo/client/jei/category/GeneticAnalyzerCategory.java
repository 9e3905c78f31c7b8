/*
 * Presents genetic analyzer recipes: a single fossil or amber input, an arrow, and a chance grid
 * of possible outputs, under a header naming the input kind and its era. Before the super call,
 * the public constructor scans all recipes for the most lines any header wraps to and the most
 * output rows. This gives every page the same contentY and height. setRecipe places the slots at
 * contentY, and draw repaints the arrow and the current recipe's header.
 */
package jp.galtazo.client.jei.category;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.client.jei.JSJeiDisplays;
import jp.galtazo.client.jei.JSJeiRecipeTypes;
import jp.galtazo.server.block.JSBlocks;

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

/**
 * Genetic analyzer: one fossil or amber of an era in, a grid of possible
 * outputs with their chances out.
 */
public class GeneticAnalyzerCategory extends JSJeiCategory<JSJeiDisplays.Analyzer> {

    private final IDrawable arrow;
    private final int gridX;
    private final int textWidth;
    private final int contentY;

    /** Header height fitting the longest-wrapping header of all recipes. */
    private static int headerHeight(IGuiHelper guiHelper, List<JSJeiDisplays.Analyzer> recipes) {
        int textWidth = textWidth(guiHelper);
        List<Component> headers = new ArrayList<>();
        for (JSJeiDisplays.Analyzer recipe : recipes) {
            headers.add(header(recipe));
        }
        // With no recipes, one line is reserved. Otherwise it uses the longest wrap across all
        // headers, so no header reaches into the slot row.
        int lines = headers.isEmpty() ? 1 : maxLineCount(textWidth, headers.toArray(new Component[0]));
        return headerHeight(lines);
    }

    private static Component header(JSJeiDisplays.Analyzer recipe) {
        // The amber flag picks between the amber text and the fossil text, and the era name fills
        // the template. headerHeight and draw both call this, so the measured text matches the
        // drawn text.
        return Component.translatable(
                recipe.amber() ? "jei.galtazo.analyzer.amber" : "jei.galtazo.analyzer.fossil",
                eraName(recipe.era()));
    }

    private static int maxRows(List<JSJeiDisplays.Analyzer> recipes) {
        // The count starts at 1, so a grid row is kept even for recipes with no outputs.
        int max = 1;
        for (JSJeiDisplays.Analyzer recipe : recipes) {
            max = Math.max(max, rowsFor(recipe.outputs().size()));
        }
        return max;
    }

    public GeneticAnalyzerCategory(IGuiHelper guiHelper, List<JSJeiDisplays.Analyzer> recipes) {
        this(guiHelper, afterArrowX(guiHelper), headerHeight(guiHelper, recipes), maxRows(recipes));
    }

    private GeneticAnalyzerCategory(IGuiHelper guiHelper, int gridX, int contentY, int maxRows) {
        // With maxRows 2, for example, the height is contentY + 2 * SLOT_PITCH + PADDING.
        super(guiHelper, new ItemStack(JSBlocks.GENETIC_ANALYZER.get()), "jei.galtazo.category.genetic_analyzer", categoryWidth(guiHelper), contentY + maxRows * SLOT_PITCH + PADDING);
        this.arrow = guiHelper.getRecipeArrow();
        this.gridX = gridX;
        this.textWidth = textWidth(guiHelper);
        this.contentY = contentY;
    }

    @Override
    public RecipeType<JSJeiDisplays.Analyzer> getRecipeType() {
        return JSJeiRecipeTypes.GENETIC_ANALYZER;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JSJeiDisplays.Analyzer recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, inputX(), contentY).setStandardSlotBackground().addItemStack(recipe.input());
        // The outputs start on the input row, to the right of the arrow.
        addChanceGrid(builder, recipe.outputs(), gridX, contentY);
    }

    @Override
    public void draw(JSJeiDisplays.Analyzer recipe, IRecipeSlotsView slotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        drawArrow(arrow, graphics, arrowX(), contentY);
        // The header is drawn at the wrap width it was measured with, so it fits the header space
        // reserved in the constructor.
        drawWrapped(graphics, header(recipe), PADDING, PADDING, textWidth);
    }
}

/*
 * Lays out incubator recipes on one row. An input slot cycles through every egg stack that hatches
 * into the hatchling, followed by an arrow and the hatchling in the output slot, all under a
 * wrapped hint. The hint's wrapped line count sets both the page height and the slot row, so the
 * row always starts below the full hint. draw paints the arrow and the hint each frame.
 */
package jp.galtazo.client.jei.category;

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
 * Incubator: the input slot cycles through the eggs that hatch into one
 * hatchling, shown in the output slot, with a hint line above the slots.
 */
public class IncubatorCategory extends JSJeiCategory<JSJeiDisplays.Incubator> {

    private final IDrawable arrow;
    private final int outputX;
    /** Shared row of the input / arrow / output. */
    private final int contentY;
    private final int textWidth;

    /** Number of lines the hint wraps to at the category's text width. */
    private static int hintLines(IGuiHelper guiHelper) {
        return maxLineCount(textWidth(guiHelper), Component.translatable("jei.galtazo.incubator.hint"));
    }

    public IncubatorCategory(IGuiHelper guiHelper) {
        // The height is the header plus one slot row plus padding. A hint wrapping to 2 lines
        // gives headerHeight(2) + SLOT_PITCH + PADDING.
        super(guiHelper, new ItemStack(JSBlocks.INCUBATOR.get()), "jei.galtazo.category.incubator", categoryWidth(guiHelper), headerHeight(hintLines(guiHelper)) + SLOT_PITCH + PADDING);
        this.arrow = guiHelper.getRecipeArrow();
        this.outputX = afterArrowX(guiHelper);
        // This uses the same header expression as the super call. The two must change together, or
        // the slots would no longer sit inside the page.
        this.contentY = headerHeight(hintLines(guiHelper));
        this.textWidth = textWidth(guiHelper);
    }

    @Override
    public RecipeType<JSJeiDisplays.Incubator> getRecipeType() {
        return JSJeiRecipeTypes.INCUBATOR;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JSJeiDisplays.Incubator recipe, IFocusGroup focuses) {
        // addItemStacks makes the slot cycle through all the eggs, while the output slot holds the
        // single hatched stack.
        builder.addSlot(RecipeIngredientRole.INPUT, inputX(), contentY).setStandardSlotBackground().addItemStacks(recipe.eggs());
        builder.addSlot(RecipeIngredientRole.OUTPUT, outputX, contentY).setOutputSlotBackground().addItemStack(recipe.hatched());
    }

    @Override
    public void draw(JSJeiDisplays.Incubator recipe, IRecipeSlotsView slotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        drawArrow(arrow, graphics, arrowX(), contentY);
        // The hint is drawn at the width hintLines measured it at, so it ends above contentY.
        drawWrapped(graphics, Component.translatable("jei.galtazo.incubator.hint"), PADDING, PADDING, textWidth);
    }
}

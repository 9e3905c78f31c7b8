/*
 * Builds the JEI page for cultivator recipes. A seed stack sits in an input slot, then an arrow,
 * then the plant stack in an output slot, all on one row below a wrapped hint. The constructor
 * counts how many lines the hint wraps to and uses that to set the page height and the row where
 * the slots start. setRecipe places both slots on that row, and draw paints the arrow and the hint
 * each frame.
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
 * Cultivator: one seed item in, the corresponding plant item out, with a hint
 * line above the slots.
 */
public class CultivatorCategory extends JSJeiCategory<JSJeiDisplays.Cultivator> {

    private final IDrawable arrow;
    private final int outputX;
    /** Shared row of the input / arrow / output. */
    private final int contentY;
    private final int textWidth;

    private static int hintLines(IGuiHelper guiHelper) {
        // The hint is wrapped at the same text width that draw uses, so the counted lines match
        // the lines that actually appear.
        return maxLineCount(textWidth(guiHelper), Component.translatable("jei.galtazo.cultivator.hint"));
    }

    public CultivatorCategory(IGuiHelper guiHelper) {
        // The page height is the header plus one slot pitch plus bottom padding. It must agree
        // with contentY below, or the slot row would spill past the page edge.
        super(guiHelper, new ItemStack(JSBlocks.CULTIVATOR.get()), "jei.galtazo.category.cultivator", categoryWidth(guiHelper), headerHeight(hintLines(guiHelper)) + SLOT_PITCH + PADDING);
        this.arrow = guiHelper.getRecipeArrow();
        this.outputX = afterArrowX(guiHelper);
        // This repeats the header expression from the super call. If one formula changes, the
        // other must change with it.
        this.contentY = headerHeight(hintLines(guiHelper));
        this.textWidth = textWidth(guiHelper);
    }

    @Override
    public RecipeType<JSJeiDisplays.Cultivator> getRecipeType() {
        return JSJeiRecipeTypes.CULTIVATOR;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JSJeiDisplays.Cultivator recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, inputX(), contentY).setStandardSlotBackground().addItemStack(recipe.seeds());
        builder.addSlot(RecipeIngredientRole.OUTPUT, outputX, contentY).setOutputSlotBackground().addItemStack(recipe.plant());
    }

    @Override
    public void draw(JSJeiDisplays.Cultivator recipe, IRecipeSlotsView slotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        drawArrow(arrow, graphics, arrowX(), contentY);
        // The hint starts at the padding corner and uses the stored width, which is the width its
        // lines were counted at.
        drawWrapped(graphics, Component.translatable("jei.galtazo.cultivator.hint"), PADDING, PADDING, textWidth);
    }
}

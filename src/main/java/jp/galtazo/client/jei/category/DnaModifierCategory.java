/*
 * Draws DNA modifier recipes over a fixed 240 by 99 slice of the machine GUI texture. Two input
 * slots and one output slot are stacked in a column at fixed pixel offsets, with the recipe's
 * description wrapped below the texture. The texture file is chosen from the configured theme when
 * the category is built. The page height grows with the number of lines the merge description
 * wraps to at TEXT_WIDTH.
 */
package jp.galtazo.client.jei.category;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * DNA modifier: two DNA inputs, one merged output, drawn over the machine GUI
 * texture of the configured theme with a description below it.
 */
public class DnaModifierCategory extends JSJeiCategory<JSJeiDisplays.DnaModifier> {

    /** Translation key of the merge description. */
    public static final String MERGE_DESCRIPTION = "jei.galtazo.dna_modifier.merge";

    /**
     * The slots set no background of their own, so the texture is the only thing framing them at
     * these offsets.
     */
    private static final int SLOT_X = 34;
    private static final int UPPER_Y = 15;
    private static final int LOWER_Y = 46;
    private static final int RESULT_Y = 77;
    private static final int BG_WIDTH = 240;
    private static final int BG_HEIGHT = 99;
    /**
     * Text starts 4 pixels below the 99-pixel texture. TEXT_WIDTH is the 240-pixel width minus 8.
     */
    private static final int TEXT_Y = 103;
    private static final int TEXT_WIDTH = 232;

    private static ResourceLocation texture() {
        // The JP theme adds a _jp suffix to the file name; every other theme uses the plain
        // dna_combinator_gui.png.
        boolean jp = JSCommon.config.theme == JSTheme.JP;
        return ResourceLocation.fromNamespaceAndPath("galtazo",
                "textures/gui/container/machine/dna_combinator_gui" + (jp ? "_jp" : "") + ".png");
    }

    private static int descriptionLines() {
        // This is the line count of the merge description at TEXT_WIDTH, which sets how far the
        // page extends below the texture.
        return maxLineCount(TEXT_WIDTH, Component.translatable(MERGE_DESCRIPTION));
    }

    private final IDrawable machineGui;

    public DnaModifierCategory(IGuiHelper guiHelper) {
        // The height is TEXT_YY plus one lineHeight() per wrapped line plus padding. A 3-line
        // description gives 103 + 3 * lineHeight() + PADDING.
        super(guiHelper, new ItemStack(JSBlocks.DNA_MODIFIER.get()), "jei.galtazo.category.dna_modifier",
                BG_WIDTH, TEXT_Y + descriptionLines() * lineHeight() + PADDING);
        // Cuts the top-left 240 by 99 region from the texture. draw paints it at the origin before
        // the text, so the slots appear over it.
        this.machineGui = guiHelper.createDrawable(texture(), 0, 0, BG_WIDTH, BG_HEIGHT);
    }

    @Override
    public RecipeType<JSJeiDisplays.DnaModifier> getRecipeType() {
        return JSJeiRecipeTypes.DNA_MODIFIER;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JSJeiDisplays.DnaModifier recipe, IFocusGroup focuses) {
        // Both inputs take item lists, so each slot cycles through its alternatives, while the
        // output is a single stack.
        builder.addSlot(RecipeIngredientRole.INPUT, SLOT_X, UPPER_Y).addItemStacks(recipe.upper());
        builder.addSlot(RecipeIngredientRole.INPUT, SLOT_X, LOWER_Y).addItemStacks(recipe.lower());
        builder.addSlot(RecipeIngredientRole.OUTPUT, SLOT_X, RESULT_Y).addItemStack(recipe.output());
    }

    @Override
    public void draw(JSJeiDisplays.DnaModifier recipe, IRecipeSlotsView slotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        machineGui.draw(graphics, 0, 0);
        drawWrapped(graphics, Component.translatable(recipe.descriptionKey()), PADDING, TEXT_Y, TEXT_WIDTH);
    }
}

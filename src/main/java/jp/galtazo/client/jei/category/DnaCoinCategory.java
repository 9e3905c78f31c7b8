/*
 * Shows each DNA coin with the coin itself, a grid of ores to mine and a chance grid of fossils to
 * analyze. Each grid has its own label, and the eras line sits above everything. The public
 * constructor first builds a Layout from the whole recipe list, so every coin page shares one
 * height and one set of row positions. The private constructor copies those positions into fields.
 * setRecipe places slots at those positions, and draw renders the era line and both labels for the
 * current coin.
 */
package jp.galtazo.client.jei.category;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jp.galtazo.client.jei.JSJeiDisplays;
import jp.galtazo.client.jei.JSJeiRecipeTypes;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.obj.Era;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * DNA coin: the coin, the ores to mine and the fossils to analyze for it, below
 * a line listing the coin's eras; a coin without a known era shows as unknown.
 */
public class DnaCoinCategory extends JSJeiCategory<JSJeiDisplays.DnaCoin> {

    private final int gridX;
    private final int textWidth;
    private final int coinY;
    private final int oresLabelY;
    private final int oresY;
    private final int fossilsLabelY;
    private final int fossilsY;

    /** Builds the category sized to fit every given coin. */
    public DnaCoinCategory(IGuiHelper guiHelper, List<JSJeiDisplays.DnaCoin> recipes) {
        // Measuring every coin before the super call gives all pages the same height, set by the
        // tallest era text and the most ore and fossil rows.
        this(guiHelper, new Layout(recipes, textWidth(guiHelper)));
    }

    private DnaCoinCategory(IGuiHelper guiHelper, Layout layout) {
        super(guiHelper, new ItemStack(JSBlocks.GENETIC_ANALYZER.get()), "jei.galtazo.category.dna_coin", categoryWidth(guiHelper), layout.height);
        this.gridX = afterArrowX(guiHelper);
        this.textWidth = textWidth(guiHelper);
        this.coinY = layout.coinY;
        this.oresLabelY = layout.oresLabelY;
        this.oresY = layout.oresY;
        this.fossilsLabelY = layout.fossilsLabelY;
        this.fossilsY = layout.fossilsY;
    }

    /**
     * Vertical layout shared by all coins: the era line is as tall as the
     * longest one wraps to, every grid sits after its label line, and the grid
     * rows are the maxima over all coins.
     */
    private static final class Layout {
        final int coinY;
        final int oresLabelY;
        final int oresY;
        final int fossilsLabelY;
        final int fossilsY;
        final int height;

        Layout(List<JSJeiDisplays.DnaCoin> recipes, int textWidth) {
            List<Component> eraLines = new ArrayList<>();
            // Row counts start at 1, so an empty list, or coins with no ores or fossils, still
            // reserve one row for each grid.
            int oreRows = 1;
            int fossilRows = 1;
            for (JSJeiDisplays.DnaCoin recipe : recipes) {
                eraLines.add(eraLine(recipe));
                oreRows = Math.max(oreRows, rowsFor(recipe.ores().size()));
                fossilRows = Math.max(fossilRows, rowsFor(recipe.fossils().size()));
            }
            // With no recipes, one line is reserved. Otherwise the height is the most lines any
            // coin's era line wraps to, times lineHeight(). For example, a longest wrap of 2 lines
            // gives twice lineHeight().
            int eraHeight = (eraLines.isEmpty() ? 1 : maxLineCount(textWidth, eraLines.toArray(new Component[0]))) * lineHeight();
            this.coinY = PADDING + eraHeight;
            // Each block stacks on the one before it: coin row, padding, ores label, ore grid,
            // padding, fossils label, fossil grid, padding. With oreRows 2, the gap from oresY to
            // fossilsLabelY is 2 * SLOT_PITCH + PADDING.
            this.oresLabelY = coinY + SLOT_PITCH + PADDING;
            this.oresY = oresLabelY + lineHeight();
            this.fossilsLabelY = oresY + oreRows * SLOT_PITCH + PADDING;
            this.fossilsY = fossilsLabelY + lineHeight();
            this.height = fossilsY + fossilRows * SLOT_PITCH + PADDING;
        }
    }

    /**
     * Joins the coin's era names with a comma and a space, skipping null and NONE. If nothing is
     * left, the unknown-era text fills the same template. Layout and draw both call this, so the
     * measured text and the drawn text agree.
     */
    private static Component eraLine(JSJeiDisplays.DnaCoin recipe) {
        String eras = recipe.eras().stream()
                .filter(era -> era != null && era != Era.NONE)
                .map(JSJeiCategory::eraName)
                .collect(Collectors.joining(", "));
        return eras.isEmpty()
                ? Component.translatable("jei.galtazo.coin.era", Component.translatable("jei.galtazo.coin.era_unknown"))
                : Component.translatable("jei.galtazo.coin.era", eras);
    }

    @Override
    public RecipeType<JSJeiDisplays.DnaCoin> getRecipeType() {
        return JSJeiRecipeTypes.DNA_COIN;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JSJeiDisplays.DnaCoin recipe, IFocusGroup focuses) {
        // The coin takes the output role but sits in the input column, to the left of the grids.
        builder.addSlot(RecipeIngredientRole.OUTPUT, inputX(), coinY).setStandardSlotBackground().addItemStack(recipe.coin());
        // Only the first MAX_GRID_ENTRIES ores get slots. i % GRID_COLUMNS picks the column and i
        // / GRID_COLUMNS the row, so index GRID_COLUMNS + 1 lands in column 1 of row 1.
        for (int i = 0; i < Math.min(recipe.ores().size(), MAX_GRID_ENTRIES); i++) {
            builder.addSlot(RecipeIngredientRole.INPUT, gridX + i % GRID_COLUMNS * SLOT_PITCH, oresY + (i / GRID_COLUMNS) * SLOT_PITCH)
                    .setStandardSlotBackground().addItemStack(recipe.ores().get(i));
        }
        addChanceGrid(builder, recipe.fossils(), gridX, fossilsY);
    }

    @Override
    public void draw(JSJeiDisplays.DnaCoin recipe, IRecipeSlotsView slotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        // The era line is rebuilt here with the same method Layout measured, at the same width.
        drawWrapped(graphics, eraLine(recipe), PADDING, PADDING, textWidth);
        drawWrapped(graphics, Component.translatable("jei.galtazo.coin.mine"), PADDING, oresLabelY, textWidth);
        drawWrapped(graphics, Component.translatable("jei.galtazo.coin.analyze"), PADDING, fossilsLabelY, textWidth);
    }
}

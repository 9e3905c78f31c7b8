package jp.galtazo.client.jei.category;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.galtazo.client.jei.JSJeiDisplays;
import jp.galtazo.server.generic.obj.Era;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Shared layout constants and blank-background plumbing for the Jurassic Saga
 * JEI categories. All category canvases use a blank drawable.
 * The shared row/column/header/grid math lives here so the category classes differ
 * only in what they slot into it.
 */
public abstract class JSJeiCategory<T> implements IRecipeCategory<T> {

    /**
     * Distance between slot origins. Every slot and column offset here is a multiple of it, so
     * column 3 of a grid sits 54 px right of the grid's x.
     */
    protected static final int SLOT_PITCH = 18;

    /** Grid width in columns; overflow grids wrap as 6 × N. */
    protected static final int GRID_COLUMNS = 6;

    /** At most 4 rows = 24 visible stacks per grid; overflow wraps in {@link #paged} pages. */
    public static final int MAX_GRID_ROWS = 4;

    /** Visible cap for one chanced grid; anything beyond it is split across pages instead. */
    public static final int MAX_GRID_ENTRIES = MAX_GRID_ROWS * GRID_COLUMNS;

    protected static final int PADDING = 4;
    protected static final int TEXT_COLOR = 0x404040;

    // Font metrics used for line geometry and for estimates when no font is available.
    private static final int FALLBACK_FONT_HEIGHT = 9;
    private static final int LINE_SPACING = 1;
    private static final int FALLBACK_CHAR_WIDTH = 6;

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    protected JSJeiCategory(IGuiHelper guiHelper, ItemStack iconStack, String titleKey, int width, int height) {
        this.background = guiHelper.createBlankDrawable(width, height);
        this.icon = guiHelper.createDrawableItemStack(iconStack);
        this.title = Component.translatable(titleKey);
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public Component getTitle() {
        return this.title;
    }

    /** Height of one wrapped text line, including spacing. */
    protected static int lineHeight() {
        Font font = font();
        // Without a font this is 9 + 1 = 10 px per line.
        return (font == null ? FALLBACK_FONT_HEIGHT : font.lineHeight) + LINE_SPACING;
    }

    protected static int arrowWidth(IGuiHelper guiHelper) {
        return guiHelper.getRecipeArrow().getWidth();
    }

    protected static int inputX() {
        return PADDING;
    }

    protected static int arrowX() {
        // With PADDING 4 the arrow column starts at 4 + 18 + 4 = 26.
        return inputX() + SLOT_PITCH + PADDING;
    }

    protected static int afterArrowX(IGuiHelper guiHelper) {
        return arrowX() + arrowWidth(guiHelper) + PADDING;
    }

    protected static int gridWidth(int columns) {
        return columns * SLOT_PITCH;
    }

    protected static int categoryWidth(IGuiHelper guiHelper) {
        // The arrow column, then a six-slot grid (108 px), then right padding. A 24 px arrow gives
        // 26 + 24 + 4 + 108 + 4 = 166.
        return afterArrowX(guiHelper) + gridWidth(GRID_COLUMNS) + PADDING;
    }

    protected static int textWidth(IGuiHelper guiHelper) {
        return categoryWidth(guiHelper) - 2 * PADDING;
    }

    protected static int headerHeight(int lines) {
        return PADDING + lines * lineHeight();
    }

    /** Draw the JEI standard arrow on the shared arrow column, vertically centred on one slot row. */
    protected void drawArrow(IDrawable arrow, GuiGraphics graphics, int x, int rowY) {
        // Integer centring. A 14 px tall arrow is drawn (18 - 14) / 2 = 2 px below the row top.
        arrow.draw(graphics, x, rowY + (SLOT_PITCH - arrow.getHeight()) / 2);
    }

    /** Lay out up to {@link #MAX_GRID_ENTRIES} chanced stacks in a wrapping grid; callers split larger lists with {@link #paged}. Slots below 100% get a chance tooltip. */
    protected void addChanceGrid(IRecipeLayoutBuilder builder, List<JSJeiDisplays.ChanceStack> entries, int x, int y) {
        // Entries past MAX_GRID_ENTRIES are dropped here, so callers must page longer lists first.
        for (int i = 0; i < Math.min(entries.size(), MAX_GRID_ENTRIES); i++) {
            JSJeiDisplays.ChanceStack entry = entries.get(i);
            int col = i % GRID_COLUMNS;
            int row = i / GRID_COLUMNS;
            IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.OUTPUT, x + col * SLOT_PITCH, y + row * SLOT_PITCH).setStandardSlotBackground().addItemStack(entry.stack());
            // Only chances strictly below 100 get a tooltip, so 100.0 or more shows the bare
            // stack.
            if (entry.percent() < 100.0) {
                slot.addTooltipCallback((view, tooltip) -> tooltip.add(chanceLine(entry.percent())));
            }
        }
    }

    /** Rows a {@link #GRID_COLUMNS}-wide grid needs for {@code count} slots, capped at {@link #MAX_GRID_ROWS}. */
    protected static int rowsFor(int count) {
        // Ceiling division with a floor of one row and a cap of four. 0 entries gives 1 row, 7
        // gives 2 and 30 gives 4.
        return Math.min(MAX_GRID_ROWS, Math.max(1, (count + GRID_COLUMNS - 1) / GRID_COLUMNS));
    }

    /** Page a list into chunks of at most {@link #MAX_GRID_ENTRIES}. */
    public static <T> List<List<T>> paged(List<T> entries) {
        // A short or empty list comes back as a single page holding the given list itself. Only
        // longer lists are split into copies.
        if (entries.size() <= MAX_GRID_ENTRIES) {
            return List.of(entries);
        }
        List<List<T>> pages = new ArrayList<>();
        for (int from = 0; from < entries.size(); from += MAX_GRID_ENTRIES) {
            // Full pages first, remainder last: 50 entries give pages of 24, 24 and 2. List.copyOf
            // rejects null elements.
            pages.add(List.copyOf(entries.subList(from, Math.min(from + MAX_GRID_ENTRIES, entries.size()))));
        }
        return pages;
    }

    /** How many wrapped lines {@code text} needs at {@code maxWidth}, mirroring {@link #drawWrapped}. */
    protected static int lineCount(Component text, int maxWidth) {
        Font font = font();
        if (font == null) {
            // Estimate of ceil(chars × 6 / maxWidth). A 30-character text at width 100 needs
            // ceil(180 / 100) = 2 lines.
            return Math.max(1, (text.getString().length() * FALLBACK_CHAR_WIDTH + maxWidth - 1) / maxWidth);
        }
        return Math.max(1, font.split(text, maxWidth).size());
    }

    protected static int maxLineCount(int maxWidth, Component... texts) {
        // Starts at 1, so no texts still reserve one line.
        int max = 1;
        for (Component text : texts) {
            max = Math.max(max, lineCount(text, maxWidth));
        }
        return max;
    }

    /** Word-wrapped text rendering. Without a Minecraft instance nothing is drawn; the line count still comes from {@link #lineCount}. */
    protected static int drawWrapped(GuiGraphics graphics, Component text, int x, int y, int maxWidth) {
        Font font = font();
        if (font == null) {
            // Reports zero height when nothing is drawn.
            return 0;
        }
        List<FormattedCharSequence> lines = font.split(text, maxWidth);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(font, lines.get(i), x, y + i * lineHeight(), TEXT_COLOR, false);
        }
        // Returns the height actually used, so callers can stack the next block below it.
        return lines.size() * lineHeight();
    }

    private static Font font() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft == null ? null : minecraft.font;
    }

    protected static Component chanceLine(double percent) {
        return Component.translatable("jei.galtazo.chance", formatPercent(percent)).withStyle(ChatFormatting.GRAY);
    }

    /** One decimal, or two for sub-percent chances. */
    protected static String formatPercent(double percent) {
        // Locale.ROOT keeps a '.' separator whatever the player's locale. 0.5 gives "0.50" and
        // 12.345 gives "12.3".
        return String.format(Locale.ROOT, percent < 1.0 ? "%.2f" : "%.1f", percent);
    }

    /** Capitalized era label ("jurassic" → "Jurassic"). */
    protected static String eraName(Era era) {
        String name = era.getEraName();
        if (name.isEmpty()) {
            return name;
        }
        // Only the first character changes; the rest of the name is kept as given.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

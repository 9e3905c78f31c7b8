/*
 * Pages through a home page and one page per animal marked for the guidebook, with left and right
 * arrows that wrap around. currentPageId 0 is the home text. Ids 1 and above select the animal at
 * id minus one in the filtered list, and render lazily builds a JournalSubPage for it plus a
 * name-sorted list of its diet's items. Those items fill an 8 by 3 grid whose start tick advances
 * one slot at a time, so long diets cycle through the visible cells.
 */
package jp.galtazo.client.base.screen.obj.guidebook.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.client.base.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.base.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.base.screen.obj.widget.NoClickHoverClickButton;
import jp.galtazo.server.base.animal.JSAnimals;
import jp.galtazo.server.base.animal.entity.obj.diet.Diet;
import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.obj.JSAnimal;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class JournalPage extends GuidebookPage {
    
    /**
     * Sub page for the selected animal; null means render must build it, and the arrows force that
     * by clearing it.
     */
    private JournalSubPage currentSubPage;
    
    /**
     * Taken whole from JSAnimals; the arrows and render filter it by isShowInGuidebook each time
     * they use it.
     */
    private final ArrayList<JSAnimal<?>> animals;
    private int currentPageId = 0;
    /**
     * Diet items sorted by name, or null on the home page or for an empty diet, which hides the
     * edible items section.
     */
    private List<ItemStack> stacks = null;
    
    public JournalPage(GuidebookScreen holder) {
        super(holder);
        this.animals = JSAnimals.getAnimals();
    }
    
    @Override
    public void init() {
        int centerX = holder.width / 2;
        int centerY = holder.height / 2;
    
        // Right arrow: with 3 visible animals the id goes 0, 1, 2, 3 and then back to 0, because 3
        // is less than 3 + 1. holder.init rebuilds the buttons, these included, and render then
        // builds the sub page for the new id.
        this.holder.addButton(new NoClickHoverClickButton(centerX - 8 + 148, centerY - 8 + 105, 25, 12, Component.empty(), press -> {
            if (this.currentSubPage != null) {
                this.currentSubPage = null;
            }
        
            int array = animals.stream().filter(jsAnimal -> jsAnimal.getAnimalAttributes().getMiscProperties().isShowInGuidebook()).toList().size();
        
            if (array < this.currentPageId + 1) {
                this.currentPageId = 0;
            } else {
                this.currentPageId++;
            }
        
            this.holder.init();
        }, JSCommon.createId("container/guidebook/arrow_right_hover" + (this.theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_right" + (this.theme == JSTheme.JP ? "_jp" : ""))));
    
        // Left arrow: from 0 it jumps to the count of visible animals, so with 3 the id goes 0, 3,
        // 2, 1, 0.
        this.holder.addButton(new NoClickHoverClickButton(centerX - 8 - 157, centerY - 8 + 105, 25, 12, Component.empty(), press -> {
            if (this.currentSubPage != null) {
                this.currentSubPage = null;
            }
        
            int array = animals.stream().filter(jsAnimal -> jsAnimal.getAnimalAttributes().getMiscProperties().isShowInGuidebook()).toList().size();
        
            if (this.currentPageId - 1 < 0) {
                this.currentPageId = array;
            } else {
                this.currentPageId--;
            }
        
            this.holder.init();
        }, JSCommon.createId("container/guidebook/arrow_left_hover" + (this.theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_left" + (this.theme == JSTheme.JP ? "_jp" : ""))));
        
        // Lets an existing sub page re-add its widgets after the holder removed them.
        if (this.currentSubPage != null) {
            this.currentSubPage.init();
        }
    }
    
    @Override
    public void tick() {
        super.tick();

        // Scrolling runs only on an animal page that has edible items.
        if (this.currentPageId != 0 && this.stacks != null) {
            tickHorizontalScrolling();
        }
    }

    private int scrollOffset = 0;
    private int scrollTicker = 0;

    // Shifts the edible item grid by one slot every 20 ticks, wrapping back to the start.
    private void tickHorizontalScrolling() {
        int cols = 8;
        int rows = 3;
        int visibleCount = cols * rows;
        // E.g. 30 items and 24 cells give a maxOffset of 6, so the grid start moves from 0 through
        // 6 and then returns to 0; with 24 items or fewer it stays at 0.
        int maxOffset = Math.max(0, this.stacks.size() - visibleCount);

        scrollTicker++;

        // The ticker is reset to 0 and must pass 20 again, so each advance takes 21 calls.
        if (scrollTicker > 20) {
            scrollTicker = 0;
            scrollOffset++;

            if (scrollOffset > maxOffset) {
                scrollOffset = 0;
            }
        }
    }
    
    @Override
    public void render(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The home page text wraps at 142 pixels.
        if (this.currentPageId == 0) {
            Font font = this.holder.getFont();
    
            guiGraphics.drawString(font, Component.translatable("guidebook.galtazo.page_home"), centerX - 153, centerY - 102, 0x6A827F);
            guiGraphics.drawWordWrap(font, Component.translatable("guidebook.galtazo.home"), centerX - 155, centerY - 80, 142, 0x6A827F);
        } else {
            if (this.currentSubPage == null) {
                // Ids past the size of the full animal list, or negative ids, go back to the home
                // page.
                if (this.currentPageId > this.animals.size()) {
                    this.currentPageId = 0;
                } else if (this.currentPageId < 0) {
                    this.currentPageId = 0;
                }
            
                // Id 1 maps to index 0 of the animals shown in the guidebook.
                JSAnimal<?> jsAnimal = this.animals.stream().filter(jsAnimal1 -> jsAnimal1.getAnimalAttributes().getMiscProperties().isShowInGuidebook()).toList().get(this.currentPageId - 1);
                this.currentSubPage = new JournalSubPage(holder, jsAnimal);
    
                Supplier<Diet> dietSup = jsAnimal.getAnimalAttributes().getMetabolismProperties().getDietSupplier();
    
                // The supplier is compared by reference to Diets.EMPTY; any other supplier is
                // resolved and its items are sorted by display name.
                if (dietSup != Diets.EMPTY) {
                    Diet diet = dietSup.get();
                    stacks = diet.getAllItems().stream().sorted(Comparator.comparing(item -> item.getItem().getName(item).getString())).toList();
                } else {
                    stacks = null;
                }

                // Runs this page's init so the new sub page sets up its widgets; the same call
                // adds the arrow buttons again through the holder.
                this.init();
    
            }
    
            this.currentSubPage.render(centerX, centerY, guiGraphics, mouseX, mouseY, partialTick);
    
            if (stacks != null) {
                guiGraphics.drawString(this.holder.getFont(), Component.translatable("guidebook.galtazo.edible_items"), centerX + 21, centerY + 35, 0x6A827F);
        
                // The grid starts just below the edible items heading on the right half.
                renderWrappedItems(guiGraphics, centerX + 20, centerY + 45, mouseX, mouseY);
            }
        }
    }
    
    private void renderWrappedItems(GuiGraphics guiGraphics, int startX, int startY, int mouseX, int mouseY) {
        int itemSize = 16;
        int cols = 8;
        int rows = 3;

        int visibleCount = cols * rows;
        int maxOffset = Math.max(0, this.stacks.size() - visibleCount);

        // Keeps the offset in range when the item list is shorter than the one that set it, e.g.
        // after switching to an animal with fewer items.
        if (this.scrollOffset > maxOffset) {
            this.scrollOffset = maxOffset;
        }

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Cells fill row by row from scrollOffset, so one scroll step moves every item one
                // cell left and wraps the first item of each row to the end of the row above. E.g.
                // offset 2, row 1, col 3 reads index 13.
                int index = this.scrollOffset + col + row * cols;
                // Past the last item the whole grid stops, leaving the remaining cells empty.
                if (index >= this.stacks.size()) return;

                int x = startX + col * itemSize;
                int y = startY + row * itemSize;

                ItemStack stack = this.stacks.get(index);

                guiGraphics.renderItem(stack, x, y);
                guiGraphics.renderItemDecorations(this.holder.getFont(), stack, x, y);

                // The tooltip shows while the mouse is inside the item's 16 by 16 cell.
                if (mouseX >= x && mouseX < x + itemSize && mouseY >= y && mouseY < y + itemSize) {
                    guiGraphics.renderTooltip(this.holder.getFont(), stack, mouseX, mouseY);
                }
            }
        }
    }
    
}

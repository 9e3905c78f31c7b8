/*
 * Hosts a guidebook GUI that draws a centered background and shows one of several page objects,
 * switching between them with tab buttons. The active page is found by the pageName key in a
 * shared static map. init, renderBackground, tick and the key, char and scroll handlers each look
 * that key up and forward to the page, skipping the page when the key has no entry. Every page
 * change goes through init, which removes the widgets recorded by addButton, lets the page add its
 * own, then adds the tabs that fit the current page.
 */
package jp.galtazo.client.base.screen.obj.guidebook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.client.base.screen.obj.guidebook.obj.EntityInspectPage;
import jp.galtazo.client.base.screen.obj.guidebook.obj.JournalPage;
import jp.galtazo.client.base.screen.obj.widget.GuidebookTab;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuidebookScreen extends Screen {
    
    protected final JSTheme theme;
    
    /**
     * An id of -1 means there is no entity to inspect: the screen opens on the journal and the tab
     * to the inspect page is not added.
     */
    private final int entityId;
    private String pageName = "journal";
    
    private static final String BASE_BG = "textures/gui/guidebook/background";
    private static final int WIDTH = 347;
    private static final int HEIGHT = 246;
    
    /**
     * Static, so every screen instance shares it; each constructor replaces all three entries with
     * pages bound to the new screen. "help" maps to its own JournalPage instance, separate from
     * "journal", so the two keep their own page positions.
     */
    private static final Map<String, GuidebookPage> PAGES = new HashMap<>();
    /**
     * Widgets added through addButton, recorded so the next init can remove them before the page
     * and tabs are added again.
     */
    private final List<AbstractWidget> buttons = new ArrayList<>();
    
    public GuidebookScreen(int entityId) {
        super(Component.translatable("js.screen.empty"));
        
        this.theme = JSCommon.config.theme;
        this.entityId = entityId;
        // A real entity id makes the inspect page the starting page.
        if (entityId != -1) {
            this.pageName = "entityInspect";
        }
        PAGES.put("entityInspect", new EntityInspectPage(this));
        PAGES.put("journal", new JournalPage(this));
        PAGES.put("help", new JournalPage(this));
    }
    
    /**
     * Appends "_jp" before the extension when jp is true, giving the themed variant of the same
     * background path.
     */
    private static ResourceLocation tex(boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_BG + (jp ? "_jp" : "") + ".png");
    }
    
    @Override
    public void init() {
        super.init();
        
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        
        // Removing the recorded widgets first keeps repeated init calls from stacking duplicate
        // buttons; those calls come from tab presses, setPage and page buttons.
        this.buttons.forEach(this::removeWidget);
        this.buttons.clear();
        
        // The page adds its own widgets before the tabs are added.
        GuidebookPage page = PAGES.get(pageName);
        if (page != null) {
            page.init();
        }
        
        // The inspect page shows only a back arrow to the journal. Every other page shows the
        // search tab and, when an entity id was given, a forward arrow to the inspect page. Each
        // press changes pageName and calls init, so the tab set is rebuilt for the new page.
        if (this.pageName.equals("entityInspect")) {
            this.addButton(new GuidebookTab(false, centerX - 8 - 200, centerY - 8 + 105, 25, 12, Component.empty(), press -> {
                this.pageName = "journal";
                this.init();
            }, JSCommon.createId("container/guidebook/arrow_left_hover" + (this.theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_left" + (this.theme == JSTheme.JP ? "_jp" : ""))));
        } else {
            if (this.entityId != -1) {
                this.addButton(new GuidebookTab(false, centerX - 8 - 200, centerY - 8 - 95, 25, 12, Component.empty(), press -> {
                    this.pageName = "entityInspect";
                    this.init();
                }, JSCommon.createId("container/guidebook/arrow_right_hover" + (this.theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_right" + (this.theme == JSTheme.JP ? "_jp" : ""))));
            }
            this.addButton(new GuidebookTab(false, centerX - 8 - 197, centerY - 8 + 102, 18, 18, Component.empty(), press -> {
                this.pageName = "help";
                this.init();
            }, JSCommon.createId("container/guidebook/search" + (this.theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/search" + (this.theme == JSTheme.JP ? "_jp" : ""))));
        }
    }
    
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        boolean japanese = this.theme == JSTheme.JP;
        
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        
        // Draws the whole 347x246 texture centered; e.g. on an 854x480 screen centerX is 427 and
        // WIDTH/2 is 173, so the left edge is at 254. Page content is drawn here too, on top of
        // the background, with the screen center passed in.
        guiGraphics.blit(tex(japanese), centerX - (WIDTH / 2), centerY - (HEIGHT / 2), 0.0F, 0.0F, WIDTH, HEIGHT, WIDTH, HEIGHT);
        
        GuidebookPage page = PAGES.get(pageName);
        if (page != null) {
            page.render(centerX, centerY, guiGraphics, mouseX, mouseY, partialTick);
        }
    }
    
    @Override
    public boolean isPauseScreen() {
        return false;
    }
    
    @Override
    public void tick() {
        super.tick();
        
        GuidebookPage page = PAGES.get(pageName);
        if (page != null) {
            page.tick();
        }
    }
    
    /**
     * Re-running init rebuilds the buttons for the new page; EntityInspectPage calls this to fall
     * back to the journal.
     */
    public void setPage(String page) {
        this.pageName = page;
        this.init();
    }
    
    /**
     * The page handlers' return values are ignored; the result always comes from the Screen
     * superclass.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        GuidebookPage page = PAGES.get(pageName);
        if (page != null) {
            page.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
    
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        GuidebookPage page = PAGES.get(pageName);
        if (page != null) {
            page.keyPressed(keyCode, scanCode, modifiers);
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        GuidebookPage page = PAGES.get(pageName);
        if (page != null) {
            page.keyReleased(keyCode, scanCode, modifiers);
        }
        return super.keyReleased(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        GuidebookPage page = PAGES.get(pageName);
        if (page != null) {
            page.charTyped(codePoint, modifiers);
        }
        return super.charTyped(codePoint, modifiers);
    }
    
    public Font getFont() {
        return this.font;
    }
    
    /**
     * Registers the widget with the screen and records it so the next init removes it.
     */
    public void addButton(AbstractWidget button) {
        this.addRenderableWidget(button);
        this.buttons.add(button);
    }
    
    public JSTheme getTheme() {
        return this.theme;
    }
    
    public int getEntityId() {
        return this.entityId;
    }
    
}

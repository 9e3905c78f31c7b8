/*
 * Hosts the guidebook screen: a centered background texture with one active page drawn over it,
 * picked by a string key. Pages sit in a static map and each constructor rebuilds its entries, so
 * the map points at pages bound to the newest screen. init removes the widgets it tracked, lets
 * the active page add its own, then adds navigation tabs whose presses change the key and run init
 * again. Ticks, scrolls, key presses, key releases and typed characters go to the active page
 * first, then to the normal screen handling.
 */
package jp.galtazo.client.screen.obj.guidebook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.client.screen.obj.guidebook.obj.EntityInspectPage;
import jp.galtazo.client.screen.obj.guidebook.obj.JournalPage;
import jp.galtazo.client.screen.obj.widget.GuidebookTab;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuidebookScreen extends Screen {

    /**
     * Read from the config once, at construction; when it is JP, every texture id below gets a
     * "_jp" suffix.
     */
    protected final JSTheme theme;
    /**
     * An id of -1 means there is no entity to inspect: the screen starts on "journal" and the tab
     * to the inspect page is never added.
     */
    private final int entityId;
    private String pageName = "journal";
    private static final String BASE_BG = "textures/gui/guidebook/background";
    private static final int WIDTH = 347;
    private static final int HEIGHT = 246;

    /**
     * Shared by all screen instances; each new screen overwrites all three entries, so pages tied
     * to an earlier screen are dropped. "journal" and "help" each get their own JournalPage
     * instance.
     */
    private static final Map<String, GuidebookPage> PAGES = new HashMap<>();
    /**
     * Holds only the widgets added through addButton, so the next init can remove exactly those
     * before building a new set.
     */
    private final List<AbstractWidget> buttons = new ArrayList<>();

    public GuidebookScreen(int id) {
        super(Component.translatable("js.screen.empty"));
        this.theme = JSCommon.config.theme;
        this.entityId = id;

        if (id != -1) {
            pageName = "entityInspect";
        }

        PAGES.put("entityInspect", new EntityInspectPage(this));
        PAGES.put("journal", new JournalPage(this));
        PAGES.put("help", new JournalPage(this));
    }

    /**
     * With jp true this gives "textures/gui/guidebook/background_jp.png" in the "galtazo"
     * namespace, otherwise the same path without "_jp".
     */
    private static ResourceLocation tex(boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_BG +
                (jp ? "_jp" : "") + ".png");
    }

    @Override
    public void init() {
        super.init();
        int centerX = width / 2;
        int centerY = height / 2;

        // Clear all added buttons
        buttons.forEach(this::removeWidget);
        buttons.clear();

        // Initial setup
        GuidebookPage guidebookPage = PAGES.get(pageName);
        // The page's init runs after the old widgets are cleared, so any buttons it adds through
        // addButton are tracked and removed on the next rebuild.
        if (guidebookPage != null) {
            guidebookPage.init();
        }

        // The inspect page gets one left arrow near the bottom-left that goes back to the journal.
        // Every other page gets a search tab that leads to "help", plus a right arrow to the
        // inspect page when an entity id was given.
        if (pageName.equals("entityInspect")) {
            addButton(new GuidebookTab(
                    false,
                    centerX - 208, centerY + 97, 25, 12, Component.empty(),
                    press -> {
                        pageName = "journal";
                        // Each tab both changes the key and calls init, which removes the current
                        // tab set and builds the set for the new page.
                        init();
                    },
                    JSCommon.createId("container/guidebook/arrow_left_hover" + (theme == JSTheme.JP ? "_jp" : "")),
                    JSCommon.createId("container/guidebook/arrow_left" + (theme == JSTheme.JP ? "_jp" : ""))
            ));
        } else {
            if (entityId != -1) {
                addButton(new GuidebookTab(
                        false,
                        centerX - 208, centerY - 103, 25, 12, Component.empty(),
                        press -> {
                            pageName = "entityInspect";
                            init();
                        },
                        JSCommon.createId("container/guidebook/arrow_right_hover" + (theme == JSTheme.JP ? "_jp" : "")),
                        JSCommon.createId("container/guidebook/arrow_right" + (theme == JSTheme.JP ? "_jp" : ""))
                ));
            }
            addButton(new GuidebookTab(
                    false,
                    centerX - 205, centerY + 94, 18, 18, Component.empty(),
                    press -> {
                        pageName = "help";
                        init();
                    },
                    JSCommon.createId("container/guidebook/search" + (theme == JSTheme.JP ? "_jp" : "")),
                    JSCommon.createId("container/guidebook/search" + (theme == JSTheme.JP ? "_jp" : ""))
            ));
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        boolean jp = theme == JSTheme.JP;
        // The 347x246 texture is centered with integer halves (173 and 123), so on a 640x360
        // screen it is drawn at (147, 57).
        int centerWidth = width / 2;
        int centerHeight = height / 2;

        // Background
        guiGraphics.blit(tex(jp), centerWidth - (WIDTH / 2), centerHeight - (HEIGHT / 2),
                0, 0, WIDTH, HEIGHT, WIDTH, HEIGHT);
        // The page is drawn here, right after the background, so its content sits under the
        // widgets the screen renders later.
        GuidebookPage guidebookPage = PAGES.get(pageName);
        if (guidebookPage != null) {
            guidebookPage.render(centerWidth, centerHeight, guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the guidebook is open.
        return false;
    }

    @Override
    public void tick() {
        super.tick();

        // Page code
        GuidebookPage guidebookPage = PAGES.get(pageName);
        if (guidebookPage != null) {
            guidebookPage.tick();
        }
    }

    /**
     * Lets a page switch the screen itself, as the inspect page does when its entity cannot be
     * found.
     */
    public void setPage(String page) {
        pageName = page;
        init();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        GuidebookPage guidebookPage = PAGES.get(pageName);
        if (guidebookPage != null) {
            guidebookPage.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        // Page handlers return nothing, so the result always comes from the normal screen
        // handling.
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        GuidebookPage guidebookPage = PAGES.get(pageName);
        if (guidebookPage != null) {
            guidebookPage.keyPressed(keyCode, scanCode, modifiers);
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        GuidebookPage guidebookPage = PAGES.get(pageName);
        if (guidebookPage != null) {
            guidebookPage.keyReleased(keyCode, scanCode, modifiers);
        }
        return super.keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        GuidebookPage guidebookPage = PAGES.get(pageName);
        if (guidebookPage != null) {
            guidebookPage.charTyped(codePoint, modifiers);
        }
        return super.charTyped(codePoint, modifiers);
    }

    public Font getFont() {
        return font;
    }

    /**
     * Registers the widget with the screen for drawing and input, and records it so the next init
     * removes it.
     */
    public void addButton(AbstractWidget button) {
        addRenderableWidget(button);
        buttons.add(button);
    }

    public JSTheme getTheme() {
        return theme;
    }

    /**
     * The inspect page uses this id to look up the watched entity in the client level.
     */
    public int getEntityId() {
        return entityId;
    }
}

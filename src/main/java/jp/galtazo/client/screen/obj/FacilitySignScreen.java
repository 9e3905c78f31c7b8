/*
 * Client screen for choosing a facility sign variant and an island backdrop for the sign entity
 * with the given id, with a typed search filter over a four-row scrolling list. init builds one
 * clickable row button per visible match, and renderBackground draws the rows using the same sort,
 * filter and skip logic, so the nth drawn row lines up with the nth button. The entity is looked
 * up on render frames until it is found, and that first lookup loads its island and variant.
 * Typing and backspace reset scrolling to the top, and they and scrolling each call init again to
 * rebuild the buttons.
 */
package jp.galtazo.client.screen.obj;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.client.screen.obj.widget.EmptyButton;
import jp.galtazo.client.screen.obj.widget.NoClickHoverClickButton;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.sign.FacilitySignEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.generic.networking.obj.UpdateSign;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.Entity;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.glfw.GLFW;

import travelers.client.TravelersClient;
import travelers.util.helper.TravelersPacketDistributor;

public class FacilitySignScreen extends Screen {

    /**
     * Base texture paths carry no extension; tex and scrollbar add an optional "_jp" suffix and
     * ".png".
     */
    private static final String BASE_BG = "textures/gui/container/paddock_sign";
    private static final String BASE_ITEM = "textures/gui/sprites/paddock_sign_item";
    private static final String BASE_ITEM_SELECTED = "textures/gui/sprites/paddock_sign_item_selected";
    private static final String BASE_SCROLL = "textures/gui/sprites/scrollbar";
    /**
     * Size of the background region that is drawn; the blit below treats the sheet as 256 wide and
     * 256 tall.
     */
    private static final int BG_W = 256;
    private static final int BG_H = 121;
    /**
     * Tracks every widget added through addButton so init can remove the old set before
     * rebuilding; without this each init would stack a new copy of every button.
     */
    private final List<AbstractWidget> facilitySignButtons = Lists.newArrayList();
    private final ResourceLocation levelLoc;
    private final int entityId;
    /**
     * Placeholder until the entity is found, when the entity's own island replaces it.
     */
    private PaddockSignVariants.PaddockSignVariant island = PaddockSignVariants.ISLA_NUBLAR;
    /**
     * Number of matching variants skipped before the first visible row; mouseScrolled keeps it
     * between 0 and the match count minus 4.
     */
    private int scrollOffset = 0;
    /**
     * Pixel offset of the scrollbar thumb, from 0 to 70.
     */
    private int sliderYOffset = 0;
    /**
     * Search text, limited to 15 characters by charTyped.
     */
    private String currentSearch = "";
    /**
     * Stays null until renderBackground finds the entity by entityId.
     */
    private Entity entity;
    /**
     * Variant highlighted and shown in the large preview; it reaches the server only when confirm
     * is pressed.
     */
    private FacilitySignVariants.FacilitySignVariant previewVariant;
    private final JSTheme theme;

    public FacilitySignScreen(ResourceLocation levelLoc, int entityId) {
        super(Component.translatable("js.screen.empty"));
        this.levelLoc = levelLoc;
        this.entityId = entityId;
        // The theme is read once here, while scrollbar() reads the config on every call.
        this.theme = JSCommon.config.theme;
    }

    private static ResourceLocation tex(String path, boolean japanese) {
        // For example, BASE_BG with japanese true gives
        // galtazo:textures/gui/container/paddock_sign_jp.png.
        return ResourceLocation.fromNamespaceAndPath("galtazo", path + (japanese ? "_jp" : "") + ".png");
    }

    private static ResourceLocation item(boolean japanese, boolean selected) {
        return tex(selected ? BASE_ITEM_SELECTED : BASE_ITEM, japanese);
    }

    private static ResourceLocation scrollbar() {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_SCROLL + (JSCommon.config.theme == JSTheme.JP ? "_jp" : "") + ".png");
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            // Backspace on an empty search reports the key as unhandled and skips the superclass
            // handling.
            if (currentSearch.isEmpty()) {
                return false;
            }
            currentSearch = currentSearch.substring(0, currentSearch.length() - 1);
            // The match list changes, so the old offset could point past its end; scrolling starts
            // again at the top.
            scrollOffset = 0;
            sliderYOffset = 0;
            this.init();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Only allowed chat characters are accepted, and only while the query is under 15
        // characters; anything else goes to the superclass.
        if (StringUtil.isAllowedChatCharacter(codePoint) && currentSearch.length() < 15) {
            currentSearch += codePoint;
            scrollOffset = 0;
            sliderYOffset = 0;
            this.init();
            return true;
        }
        return super.charTyped(codePoint, modifiers);
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // Removes the previous rows and buttons before new ones are added.
        facilitySignButtons.forEach(this::removeWidget);
        facilitySignButtons.clear();
        int yOffset = 0;
        int skip = scrollOffset;
        int count = 0;
        List<JSAnimal<?>> sort = JSAnimals.getAnimals();
        sort.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));
        // Same order as the rows drawn in renderBackground
        List<FacilitySignVariants.FacilitySignVariant> variants = new ArrayList<>(FacilitySignVariants.getVARIANTS().values());
        variants.sort(Comparator.comparing(FacilitySignVariants.FacilitySignVariant::variantName));
        for (FacilitySignVariants.FacilitySignVariant value : variants) {
            var name = value.variantName();
            // Only the query is lowercased, not the variant name; an empty query matches every
            // variant.
            if (!name.contains(currentSearch.toLowerCase(Locale.ROOT))) {
                continue;
            }
            // Skips the first scrollOffset matches; with scrollOffset 2, the rows start at the
            // third match.
            if (skip-- > 0) {
                continue;
            }
            // Stops after four rows (count 0 to 3). With the 21-pixel step the rows sit at centerY
            // -48, -27, -6 and 15.
            if (count > 3) {
                break;
            }
            // Each row captures its own variant, and clicking it only changes the preview.
            addButton(new EmptyButton(centerX - 99, centerY - 48 + yOffset, 111, 20, Component.empty(), press -> {
                if (this.entity instanceof FacilitySignEntity) {
                    previewVariant = value;
                }
            }));
            yOffset += 21;
            count++;
        }
        // Confirm button: sends "modId:variantName" under the "facility" key, applies the variant
        // locally, then closes the screen. It does nothing while no variant is previewed.
        addButton(new EmptyButton(centerX + 33, centerY + 40, 82, 10, Component.empty(), press -> {
            if (entity instanceof FacilitySignEntity e) {
                if (previewVariant != null) {
                    TravelersPacketDistributor.sendToServer(new UpdateSign(levelLoc, "facility", previewVariant.modId() + ":" + previewVariant.variantName(), entityId));
                    e.setVariant(previewVariant);
                    Minecraft.getInstance().setScreen(null);
                }
            }
        }));
        // Right arrow: moves to the next island and sends it at once as ";" followed by
        // modID:name, unlike the plain variant string that confirm sends. It acts only while a
        // preview exists.
        addButton(new NoClickHoverClickButton(centerX - 8 + 105, centerY - 8 - 45, 22, 11, Component.empty(), (press) -> {
            if (entity instanceof FacilitySignEntity e) {
                if (previewVariant != null) {
                    island = PaddockSignVariants.getNext(island);
                    TravelersPacketDistributor.sendToServer(new UpdateSign(levelLoc, "facility", ";" + island.modID() + ":" + island.name(), entityId));
                    e.setIsland(island);
                }
            }
        }, JSCommon.createId("container/guidebook/arrow_right_hover" + (theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_right" + (theme == JSTheme.JP ? "_jp" : ""))));
        // Left arrow: same as the right arrow but moves to the previous island.
        addButton(new NoClickHoverClickButton(centerX - 8 + 37, centerY - 8 - 45, 22, 11, Component.empty(), (press) -> {
            if (entity instanceof FacilitySignEntity e) {
                if (previewVariant != null) {
                    island = PaddockSignVariants.getPrevious(island);
                    TravelersPacketDistributor.sendToServer(new UpdateSign(levelLoc, "facility", ";" + island.modID() + ":" + island.name(), entityId));
                    e.setIsland(island);
                }
            }
        }, JSCommon.createId("container/guidebook/arrow_left_hover" + (theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_left" + (theme == JSTheme.JP ? "_jp" : ""))));
    }

    /**
     * Every button must go through here so the next init can remove it.
     */
    private void addButton(AbstractWidget button) {
        this.addRenderableWidget(button);
        facilitySignButtons.add(button);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        var japanese = theme == JSTheme.JP;
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // Nothing is drawn until the entity resolves; the else branch below retries the lookup on
        // each frame.
        if (this.entity instanceof FacilitySignEntity facilitySign) {
            graphics.blit(tex(BASE_BG, japanese), centerX - 120, centerY - 64, 0, 0, BG_W, BG_H, BG_W, 256);
            graphics.blit(scrollbar(), centerX + 14, centerY - 48 + sliderYOffset, 0, 0, 5, 14, 5, 14);
            // Falls back to the entity's current variant when no row has been chosen.
            if (previewVariant == null) {
                previewVariant = facilitySign.getVariant();
            }
            if (previewVariant != null) {
                var variant = previewVariant;
                var color = PaddockSignColor.FACILITY;
                // The island backdrop is drawn first and the variant image over it at the same
                // 86x86 spot, so the preview shows both layered.
                graphics.blit(ResourceLocation.fromNamespaceAndPath(island.modID(), "textures/block/manmade/other/paddock_sign/island/" + island.name() + "_" + color.getName() + ".png"), centerX + 31, centerY - 49, 0, 0, 86, 86, 86, 86);
                String modId = variant.modId();

                graphics.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/block/manmade/other/facility_sign/" + variant.variantName() + ".png"), centerX + 31, centerY - 49, 0, 0, 86, 86, 86, 86);
            }

            int yOffset = 0;
            int skip = scrollOffset;
            int count = 0;
            // Must keep the same sort and filter as init, or highlighted rows and clickable areas
            // would drift apart.
            List<FacilitySignVariants.FacilitySignVariant> sort = new ArrayList<>(FacilitySignVariants.getVARIANTS().values().stream().toList());
            sort.sort(Comparator.comparing(FacilitySignVariants.FacilitySignVariant::variantName));
            for (FacilitySignVariants.FacilitySignVariant value : sort) {
                var name = value.variantName();
                if (!name.contains(currentSearch.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                if (skip-- > 0) {
                    continue;
                }
                if (count > 3) {
                    break;
                }
                var color = PaddockSignColor.FACILITY;
                // The selected texture marks the row whose variant object is the preview variant
                // itself.
                graphics.blit(item(japanese, previewVariant != null && previewVariant == value), centerX - 99, centerY - 48 + yOffset, 0, 0, 111, 20, 111, 20);
                graphics.blit(ResourceLocation.fromNamespaceAndPath(island.modID(), "textures/block/manmade/other/paddock_sign/island/" + island.name() + "_" + color.getName() + ".png"), centerX - 96, centerY - 45 + yOffset, 0, 0, 14, 14, 14, 14);
                graphics.blit(ResourceLocation.fromNamespaceAndPath(value.modId(), "textures/block/manmade/other/facility_sign/" + value.variantName() + ".png"), centerX - 96, centerY - 45 + yOffset, 0, 0, 14, 14, 14, 14);
                String trans = Component.translatable("sign." + value.modId() + "." + value.variantName()).getString();
                // An empty translation is replaced by "???".
                if (trans.isEmpty()) {
                    trans = "???";
                }
                // Long names are cut to 15 characters, capitalized and given "...", so a
                // 20-character name shows as 18 characters.
                if (trans.length() > 15) {
                    trans = StringUtils.capitalize(trans.substring(0, 15)) + "...";
                }

                graphics.drawString(this.font, trans, centerX - 80, centerY - 42 + yOffset, theme.getColor(), true);
                yOffset += 21;
                count++;
            }
            if (!currentSearch.isEmpty()) {
                String text = currentSearch;
                // A blinking cursor: clientTicks % 12 is above 6 for 7 to 11, so the cursor shows
                // in 5 of every 12 ticks. It is added only while the query is shorter than 14
                // characters.
                if (TravelersClient.clientTicks % 12 > 6) {
                    if (currentSearch.length() < 14) {
                        text = currentSearch + "_";
                    }
                }
                graphics.drawString(this.font, text, centerX - 87, centerY + 41, theme.getColor(), true);
            } else {
                if (TravelersClient.clientTicks % 12 > 6) {
                    graphics.drawString(this.font, "_", centerX - 87, centerY + 41, theme.getColor(), true);
                }
            }

            graphics.drawCenteredString(this.font, Component.translatable("gui.galtazo.confirm"), centerX + 74, centerY + 41, theme.getColor());
        } else {
            // On a successful lookup the island and variant are loaded, and full drawing starts on
            // the next frame.
            this.entity = minecraft.player.level().getEntity(entityId);
            if (this.entity instanceof FacilitySignEntity e) {
                island = e.getIsland();
                previewVariant = e.getVariant();
            }
        }
    }

    /**
     * Returns null when the version id is -1. A whole number prints without decimals (2.0 gives
     * "v2"); otherwise trailing zeros are removed (1.50 gives "v1.5").
     */
    private static String getVersion(JSAnimal<? extends JSAnimalBase> jsAnimal) {
        float v = jsAnimal.getAnimalAttributes().getMiscProperties().getVersion().versionId();
        if (v == -1) {
            return null;
        }
        return (v % 1 == 0) ? "v" + (int) v : "v" + String.valueOf(v).replaceAll("\\.?0+$", "");
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Four rows are visible at once, so the last offset is the number of matching variants
        // minus 4; with 4 or fewer matches scrolling down never happens.
        int maxScroll = (int) FacilitySignVariants.getVARIANTS().values().stream().filter(v -> v.variantName().contains(currentSearch.toLowerCase(Locale.ROOT))).count() - 4;
        // Negative scrollY scrolls down. With fewer than 5 matches maxScroll is 0 or less, so the
        // offset never increases.
        if (scrollY < 0) {
            if (this.scrollOffset + 1 <= maxScroll) {
                this.scrollOffset++;
            }
        } else if (scrollY > 0) {
            if (this.scrollOffset - 1 >= 0) {
                this.scrollOffset--;
            }
        }
        // Maps the offset onto the 70-pixel track. For example, 10 matches give maxScroll 6, and
        // offset 3 gives 0.5 × 70 = 35. Math.max(1, …) avoids dividing by zero or a negative when
        // maxScroll is 0 or less.
        sliderYOffset = (int) Mth.lerp((float) scrollOffset / (float) Math.max(1, maxScroll), 0, 70);
        // Rebuilds the buttons so they follow the new offset.
        this.init();
        return false;
    }

    @Override
    protected void renderBlurredBackground(float partialTick) {

    }
}

/*
 * Lets the player pick which extinct animal and which island variant a paddock sign entity shows.
 * The screen finds the sign entity from its id while rendering. init() builds one button for each
 * visible list row, plus a confirm button and the island arrows. renderBackground() draws the same
 * rows by running the same filter, sort and skip loop, so the two loops must stay in step. Typing,
 * backspace and scrolling change currentSearch or scrollOffset and call init() again to rebuild
 * the row buttons. Choices are applied to the local entity and sent to the server as UpdateSign
 * packets.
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
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignEntity;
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

import travelers.client.TravelersClient;
import travelers.server.animal.obj.misc.AnimalType;
import travelers.util.helper.TravelersPacketDistributor;

public class PaddockSignScreen extends Screen {
    private static final String BASE_BG = "textures/gui/container/paddock_sign";
    private static final String BASE_ITEM = "textures/gui/sprites/paddock_sign_item";
    private static final String BASE_ITEM_SELECTED = "textures/gui/sprites/paddock_sign_item_selected";
    private static final String BASE_SCROLL = "textures/gui/sprites/scrollbar";

    /**
     * Appends "_jp" before the extension for the JP theme, e.g. tex(BASE_BG, true) gives
     * galtazo:textures/gui/container/paddock_sign_jp.png.
     */
    private static ResourceLocation tex(String base, boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", base + (jp ? "_jp" : "") + ".png");
    }

    /**
     * Texture for a row background; the selected version marks the row whose animal is being
     * previewed.
     */
    private static ResourceLocation item(boolean jp, boolean selected) {
        return tex(selected ? BASE_ITEM_SELECTED : BASE_ITEM, jp);
    }

    /**
     * Reads the theme from the config on every call, unlike the other textures, which use the
     * theme captured in the constructor.
     */
    private static ResourceLocation scrollbar() {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_SCROLL + (JSCommon.config.theme == JSTheme.JP ? "_jp" : "") + ".png");
    }

    private static final int BG_W = 256, BG_H = 121;
    /**
     * Holds every widget added through addButton so init() can remove them before rebuilding;
     * without it each rebuild would stack duplicate buttons.
     */
    private final List<AbstractWidget> paddockSignButtons = Lists.newArrayList();
    private final ResourceLocation levelLoc;
    private final int entityId;
    /**
     * Null until renderBackground finds the entity by entityId; most buttons do nothing while this
     * is not a PaddockSignEntity.
     */
    private Entity entity;
    private PaddockSignVariants.PaddockSignVariant island = PaddockSignVariants.ISLA_NUBLAR;
    /**
     * Animal shown in the preview and highlighted in the list; when null, renderBackground fills
     * it from the sign's current animal.
     */
    private JSAnimal<?> previewAnimal;
    private final JSTheme theme;
    /**
     * Number of matching animals skipped before the first visible row; sliderYOffset is the
     * scrollbar thumb's pixel offset derived from it.
     */
    private int scrollOffset = 0;
    private int sliderYOffset = 0;
    private String currentSearch = "";
    /**
     * Cached sign colour for previewAnimal; a row click clears it so decideColorForAnimal works it
     * out again for the new animal.
     */
    private PaddockSignColor color;

    public PaddockSignScreen(ResourceLocation levelLoc, int entityId) {
        super(Component.translatable("js.screen.empty"));
        this.levelLoc = levelLoc;
        this.entityId = entityId;
        // The theme is fixed for the life of the screen, so a config change shows only after the
        // screen is reopened.
        this.theme = JSCommon.config.theme;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Backspace removes the last character of the search text
        if (keyCode == 259) {
            // Returns false without calling super, so backspace on an empty search is left
            // unhandled.
            if (this.currentSearch.isEmpty()) return false;
            this.currentSearch = this.currentSearch.substring(0, this.currentSearch.length() - 1);
            // A shorter search can change the filtered list, so scrolling restarts at the top
            // before the rows are rebuilt.
            this.scrollOffset = 0;
            this.sliderYOffset = 0;
            this.init();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // The search is capped at 15 characters; other characters fall through to the default
        // handling.
        if (StringUtil.isAllowedChatCharacter(codePoint) && this.currentSearch.length() < 15) {
            this.currentSearch = this.currentSearch + codePoint;
            this.scrollOffset = 0;
            this.sliderYOffset = 0;
            this.init();
            return true;
        }
        return super.charTyped(codePoint, modifiers);
    }

    @Override
    protected void init() {
        int cx = this.width / 2, cy = this.height / 2;

        // Removes the previous rows before rebuilding, since init() runs again on each search or
        // scroll change.
        this.paddockSignButtons.forEach(this::removeWidget);
        this.paddockSignButtons.clear();

        int yOffset = 0;
        int skip = this.scrollOffset;
        int count = 0;
        final int MAX_ROWS = 4;

        ArrayList<JSAnimal<?>> sort = JSAnimals.getAnimals();
        sort.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));

        for (JSAnimal<? extends JSAnimalBase> jsAnimal : sort) {
            // Only animals flagged extinct are listed. The search is a case-insensitive substring
            // match on the animal name.
            if (!jsAnimal.getAnimalAttributes().getMiscProperties().isExtinct()) continue;
            if (!this.currentSearch.isEmpty() && !jsAnimal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT).contains(this.currentSearch.toLowerCase(Locale.ROOT)))
                continue;
            // The post-decrement skips the first scrollOffset matches: with scrollOffset 2, the
            // first two matches are dropped and the third becomes row 0.
            if (skip-- > 0) continue;
            // At most four rows are built, each 21 pixels below the one before.
            if (count > MAX_ROWS - 1) break;

            // Each row captures its own animal; clicking it previews that animal and clears the
            // cached colour.
            this.addButton(new EmptyButton(cx - 99, cy - 48 + yOffset, 111, 20, Component.empty(), b -> {
                if (this.entity instanceof PaddockSignEntity) {
                    this.previewAnimal = jsAnimal;
                }
                this.color = null;
            }));
            yOffset += 21;
            count++;
        }

        // Confirm sends the chosen animal name to the server, applies it to the local entity and
        // closes the screen; it does nothing until an animal is previewed.
        this.addButton(new EmptyButton(cx + 33, cy + 40, 82, 10, Component.empty(), b -> {
            if (this.entity instanceof PaddockSignEntity e && this.previewAnimal != null) {
                TravelersPacketDistributor.sendToServer(new UpdateSign(this.levelLoc, "paddock", this.previewAnimal.getAnimalAttributes().getAnimalName(), this.entityId));
                e.setAnimal(this.previewAnimal.getAnimalAttributes().getAnimalName());
                Minecraft.getInstance().setScreen(null);
            }
        }));
        // The right arrow steps to the next island variant. Unlike the plain animal name sent by
        // confirm, the value sent here starts with ";" followed by modID:name. Both arrows need a
        // previewed animal.
        this.addButton(new NoClickHoverClickButton(cx - 8 + 105,
                cy - 8 - 45, 22, 11, Component.empty(), b -> {
            if (this.entity instanceof PaddockSignEntity e && this.previewAnimal != null) {
                this.island = PaddockSignVariants.getNext(this.island);
                TravelersPacketDistributor.sendToServer(new UpdateSign(this.levelLoc, "paddock", ";" + this.island.modID() + ":" + this.island.name(), this.entityId));
                e.setVariant(this.island);
            }
        }, JSCommon.createId("container/guidebook/arrow_right_hover" + (this.theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_right" + (this.theme == JSTheme.JP ? "_jp" : ""))));
        // The left arrow mirrors the right one, using the previous variant.
        this.addButton(new NoClickHoverClickButton(cx - 8 + 37,
                cy - 8 - 45, 22, 11, Component.empty(), b -> {
            if (this.entity instanceof PaddockSignEntity e && this.previewAnimal != null) {
                this.island = PaddockSignVariants.getPrevious(this.island);
                TravelersPacketDistributor.sendToServer(new UpdateSign(this.levelLoc, "paddock", ";" + this.island.modID() + ":" + this.island.name(), this.entityId));
                e.setVariant(this.island);
            }
        }, JSCommon.createId("container/guidebook/arrow_left_hover" + (this.theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_left" + (this.theme == JSTheme.JP ? "_jp" : ""))));
    }

    /**
     * Every button goes through here so it is both rendered and recorded for removal on the next
     * init().
     */
    private void addButton(AbstractWidget button) {
        this.addRenderableWidget(button);
        this.paddockSignButtons.add(button);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the screen.
        return false;
    }

    @Override
    protected void renderBlurredBackground(float partialTick) {
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        boolean jp = this.theme == JSTheme.JP;
        int cx = this.width / 2, cy = this.height / 2;

        // Nothing is drawn until the entity has been found; the else branch looks it up on each
        // frame until it is.
        if (this.entity instanceof PaddockSignEntity paddockSignEntity) {
            g.blit(tex(BASE_BG, jp), cx - 120, cy - 64, 0, 0, BG_W, BG_H, 256, 256);
            g.blit(scrollbar(), cx + 14, cy - 48 + this.sliderYOffset, 0, 0, 5, 14, 5, 14);

            if (this.previewAnimal == null) {
                this.previewAnimal = paddockSignEntity.getAnimal();
            }
            // The preview lays the animal's own sign texture over an island background at the same
            // spot. The background is chosen by the entity's variant and the animal's sign colour.
            if (this.previewAnimal != null && this.previewAnimal.getAnimalAttributes().getMiscProperties().isExtinct()) {
                PaddockSignVariants.PaddockSignVariant variant = paddockSignEntity.getVariant();
                PaddockSignColor color = decideColorForAnimal(this.previewAnimal);
                g.blit(ResourceLocation.fromNamespaceAndPath(variant.modID(), "textures/block/manmade/other/paddock_sign/island/" + variant.name() + "_" + color.getName() + ".png"), cx + 31, cy - 49, 0, 0, 86, 86, 86, 86);

                String modId = this.previewAnimal.getAnimalAttributes().getModId();
                g.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/block/manmade/other/paddock_sign/" + this.previewAnimal.getAnimalAttributes().getAnimalName() + ".png"), cx + 31, cy - 49, 0, 0, 86, 86, 86, 86);
            }

            // This loop must match the one in init() exactly so that each drawn row lines up with
            // its button.
            int yOffset = 0;
            int skip = this.scrollOffset;
            int count = 0;
            final int MAX_ROWS = 4;

            ArrayList<JSAnimal<?>> sort = JSAnimals.getAnimals();
            sort.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));

            for (JSAnimal<? extends JSAnimalBase> jsAnimal : sort) {
                if (!jsAnimal.getAnimalAttributes().getMiscProperties().isExtinct()) continue;
                if (!this.currentSearch.isEmpty() && !jsAnimal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT).contains(this.currentSearch.toLowerCase(Locale.ROOT)))
                    continue;
                if (skip-- > 0) continue;
                if (count > MAX_ROWS - 1) break;

                // The highlight is by identity: only the row whose animal object is previewAnimal
                // is drawn as selected.
                g.blit(item(jp, this.previewAnimal != null && jsAnimal == this.previewAnimal), cx - 99, cy - 48 + yOffset, 0, 0, 111, 20, 111, 20);

                AnimalType animalType = jsAnimal.getAnimalAttributes().getEntityBaseProperties().getAnimalType();
                // Coins for fish, birds, amphibians and insects are chosen by animal type, and all
                // others by diet type. The animal's own coin is then drawn over this generic one.
                boolean isOther = switch (animalType) {
                    case FISH, BIRD, AMPHIBIAN, INSECT -> true;
                    default -> false;
                };
                String modId = jsAnimal.getAnimalAttributes().getModId();
                g.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/item/natural/entity/default_coins/coin_" +
                                (isOther ? jsAnimal.getAnimalAttributes().getEntityBaseProperties().getAnimalType().getName() : jsAnimal.getAnimalAttributes().getMetabolismProperties().getDietType().getName()) + ".png"),
                        cx - 96, cy - 45 + yOffset, 0, 0, 14, 14, 14, 14);

                String name = jsAnimal.getAnimalAttributes().getAnimalName();
                String versionString = getVersion(jsAnimal);
                // A null version means the coin path has no version folder; otherwise a folder
                // such as "v2" is put before "extinct".
                if (versionString == null) {
                    g.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/item/natural/entity/animal/extinct/" + name + "/" + name + "_coin.png"), cx - 96, cy - 45 + yOffset, 0, 0, 14, 14, 14, 14);
                } else {
                    g.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/item/natural/entity/animal/" + versionString + "/extinct/" + name + "/" + name + "_coin.png"), cx - 96, cy - 45 + yOffset, 0, 0, 14, 14, 14, 14);
                }
                String trans = Component.translatable("entity." + modId + "." + name).getString();
                // An empty translation shows as "???". A translation longer than 15 characters is
                // replaced by the capitalized registry name cut to 15, so a 20-character
                // translation becomes the first 15 characters of the name.
                if (trans.isEmpty()) {
                    trans = "???";
                }
                if (trans.length() > 15) {
                    trans = StringUtils.capitalize(name.substring(0, Math.min(15, name.length())));
                }
                g.drawString(this.font, trans, cx - 80, cy - 42 + yOffset, this.theme.getColor(), true);

                yOffset += 21;
                count++;
            }

            if (!this.currentSearch.isEmpty()) {
                String t = this.currentSearch;
                // The caret blinks: it shows on ticks where clientTicks % 12 is 7 to 11, and is
                // left off once the search reaches 14 characters.
                if (TravelersClient.clientTicks % 12 > 6 && this.currentSearch.length() < 14) t += "_";
                g.drawString(this.font, t, cx - 87, cy + 41, this.theme.getColor(), true);
            } else {
                if (TravelersClient.clientTicks % 12 > 6) {
                    g.drawString(this.font, "_", cx - 87, cy + 41, this.theme.getColor(), true);
                }
            }
            g.drawCenteredString(this.font, Component.translatable("gui.galtazo.confirm"), cx + 74, cy + 41, this.theme.getColor());
        } else {
            // Runs on each frame until the sign entity is found in the player's level. It then
            // copies the entity's variant into island so the arrows step from the current variant.
            this.entity = this.minecraft.player.level().getEntity(this.entityId);
            if (this.entity instanceof PaddockSignEntity e) {
                this.island = e.getVariant();
            }
        }
    }

    /**
     * Turns the animal's version id into a path folder name: -1 gives null, 2.0 gives "v2" and 1.5
     * gives "v1.5". The regex trims trailing zeros and any bare dot from the float text.
     */
    private static String getVersion(JSAnimal<? extends JSAnimalBase> jsAnimal) {
        String versionString;
        float version = jsAnimal.getAnimalAttributes().getMiscProperties().getVersion().versionId();

        if (version == -1) {
            return null;
        }

        if (version % 1 == 0) {
            versionString = "v" + (int) version;
        } else {
            String floatString = String.valueOf(version);
            versionString = "v" + floatString.replaceAll("\\.?0+$", "");
        }

        return versionString;
    }

    /**
     * Colour precedence is the cached this.color, then the attribute override, then a type rule.
     * Birds are white; fish, aquatic mammals and amphibians are blue; insects are purple. Other
     * animals are yellow if they are carnivores and green otherwise.
     */
    private PaddockSignColor decideColorForAnimal(JSAnimal<?> animal) {
        if (this.color != null) return this.color;
        JSTravelersAttributes<?> attributes = animal.getAnimalAttributes();

        if (attributes.getMiscProperties().getSignColorOverride() != null)
            return attributes.getMiscProperties().getSignColorOverride();

        AnimalType animalType = attributes.getEntityBaseProperties().getAnimalType();
        boolean isOther = switch (animalType) {
            // Aquatic mammals count as "other" here, though the coin choice in renderBackground
            // gives them a diet coin.
            case FISH, BIRD, AMPHIBIAN, INSECT, AQUATIC_MAMMAL -> true;
            default -> false;
        };
        if (isOther) {
            boolean isBird = animalType == AnimalType.BIRD;
            if (isBird) {
                this.color = PaddockSignColor.WHITE;
                return this.color;
            }
            boolean water = animalType == AnimalType.FISH || animalType == AnimalType.AQUATIC_MAMMAL || animalType == AnimalType.AMPHIBIAN;
            if (water) {
                this.color = PaddockSignColor.BLUE;
                return this.color;
            }
            this.color = PaddockSignColor.PURPLE;
        } else {
            AnimalDietType dietType = animal.getAnimalAttributes().getMetabolismProperties().getDietType();
            if (dietType == AnimalDietType.CARNIVORE) {
                this.color = PaddockSignColor.YELLOW;
            } else {
                this.color = PaddockSignColor.GREEN;
            }
        }
        // Bird and water types return before this line, so only purple, yellow and green results
        // are written back as the override, which later calls then return at once.
        attributes.getMiscProperties().setSignColorOverride(this.color);
        return this.color;
    }

    @Override
    public boolean mouseScrolled(double x, double y, double sx, double sy) {
        // Scrolling down (sy < 0) moves one row until maxScroll, the match count minus four;
        // scrolling up moves back toward zero. With 10 matches maxScroll is 6, and scrollOffset 3
        // puts the thumb at lerp(0.5, 0, 70) = 35 pixels. With four or fewer matches maxScroll is
        // zero or negative, so no scrolling happens and Math.max keeps the divisor at 1.
        final int MAX_ROWS = 4;
        int maxScroll = (int) JSAnimals.getAnimals().stream()
                .filter(a -> a.getAnimalAttributes().getMiscProperties().isExtinct() &&
                        (this.currentSearch.isEmpty() || a.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT).contains(this.currentSearch.toLowerCase(Locale.ROOT))))
                .count() - MAX_ROWS;

        if (sy < 0 && this.scrollOffset + 1 <= maxScroll) {
            this.scrollOffset++;
        } else if (sy > 0 && this.scrollOffset - 1 >= 0) {
            this.scrollOffset--;
        }

        this.sliderYOffset = (int) Mth.lerp((float) this.scrollOffset / Math.max(1, maxScroll), 0, 70);
        this.init();
        // Returns false even after scrolling, so the event is reported as not handled.
        return false;
    }
}

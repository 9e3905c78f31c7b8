/*
 * Shows a two-view guidebook page: view 0 draws a home title and wrapped intro text, and view 1 is
 * an animal browser. The browser lists guidebook-visible animals, sorted by name and filtered by a
 * typed search, in a window of ten rows starting at scrollOffset. init adds clickable buttons over
 * the same rows that renderAnimalPreviewPage draws, so the two filter, skip and count loops must
 * stay identical. Choosing an animal clears the cached preview entities, food stacks and egg item,
 * which render then rebuilds lazily over the next frames. Typing, backspace, scrolling and every
 * button click end by calling holder.init() again.
 */
package jp.galtazo.client.screen.obj.guidebook.obj;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import jp.galtazo.JSCommon;
import jp.galtazo.JSTheme;
import jp.galtazo.client.screen.obj.guidebook.GuidebookPage;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.client.screen.obj.widget.EmptyButton;
import jp.galtazo.client.screen.obj.widget.NoClickHoverClickButton;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.obj.EggType;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.StringUtil;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.glfw.GLFW;

import travelers.client.TravelersClient;
import travelers.server.animal.obj.misc.AnimalType;

public class JournalPage extends GuidebookPage {
    /**
     * Search filter, capped at 19 characters by charTyped and matched case-insensitively as a
     * substring of each animal name.
     */
    private String currentSearch = "";
    /**
     * Full-grown preview entity. It is created lazily in renderAnimalPreviewPage, and setting it
     * to null forces it to be created again.
     */
    private JSAnimalBase entity;
    /**
     * Baby preview entity, used only when the selected animal has isHasBabyGuidebook set.
     */
    private JSAnimalBase entity_baby;
    /**
     * Selected animal. It starts as the first animal in name order and changes only through a
     * list-row click.
     */
    private JSAnimal<?> previewAnimal;
    /**
     * Sprite paths without a suffix; tex appends "_jp" for the JP theme and then ".png".
     */
    private static final String BASE_ITEM = "textures/gui/sprites/journal_sign_item";
    private static final String BASE_ITEM_SELECTED = "textures/gui/sprites/journal_sign_item_selected";
    private final ArrayList<JSAnimal<?>> animals;
    /**
     * 0 is the home view and 1 is the browser. There are only two views, so both arrow buttons
     * simply switch to the other one.
     */
    private int currentPageId = 0;

    /**
     * Ranges from 0 to 70 and is derived from scrollOffset in mouseScrolled. Any change to the
     * search resets it to 0.
     */
    private int sliderYOffset = 0;
    /**
     * Edible items of the selected animal, sorted by display name. It stays null until
     * renderWrappedItems loads it.
     */
    private List<ItemStack> stacks = null;
    /**
     * Cached default stack of the hatched-egg item, set on first render after each selection.
     */
    private ItemStack eggItem;

    public JournalPage(GuidebookScreen holder) {
        super(holder);
        // Sorted ascending by String natural order, so upper-case names come before lower-case
        // ones.
        ArrayList<JSAnimal<?>> sort = JSAnimals.getAnimals();
        sort.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));
        this.animals = sort;
        // List.getFirst throws NoSuchElementException if no animals are registered.
        this.previewAnimal = animals.getFirst();
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        // Removes the last search character and sends the list back to its first row. Without the
        // reset, a smaller filtered list could leave scrollOffset past its end. An empty search is
        // left alone.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            if (currentSearch.isEmpty())
                return;
            currentSearch = currentSearch.substring(0, currentSearch.length() - 1);
            this.scrollOffset = 0;
            sliderYOffset = 0;
            holder.init();
        }
    }

    @Override
    public void charTyped(char codePoint, int modifiers) {
        // The 19-character cap matches the render check that hides the cursor once the search is
        // full.
        if (StringUtil.isAllowedChatCharacter(codePoint) && currentSearch.length() < 19) {
            currentSearch += codePoint;
            this.scrollOffset = 0;
            sliderYOffset = 0;
            holder.init();
        }
    }

    @Override
    public void init() {
        int centerX = holder.width / 2;
        int centerY = holder.height / 2;


        // Right arrow. It flips between views 0 and 1 and then calls init again, so the browser
        // buttons are added or dropped to match the view.
        holder.addButton(new NoClickHoverClickButton(centerX - 8 + 148, centerY - 8 + 105, 25, 12, Component.empty(), press -> {
            if (currentPageId == 1) {
                currentPageId = 0;
            } else {
                currentPageId = 1;
            }
            holder.init();
        }, JSCommon.createId("container/guidebook/arrow_right_hover" + (theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_right" + (theme == JSTheme.JP ? "_jp" : ""))));
        // Left arrow. From view 0, currentPageId - 1 is negative, so it goes to 1; from any other
        // view it goes to 0.
        holder.addButton(new NoClickHoverClickButton(centerX - 8 - 157, centerY - 8 + 105, 25, 12, Component.empty(), press -> {
            if (currentPageId - 1 < 0) {
                currentPageId = 1;
            } else {
                currentPageId = 0;
            }
            holder.init();
        }, JSCommon.createId("container/guidebook/arrow_left_hover" + (theme == JSTheme.JP ? "_jp" : "")), JSCommon.createId("container/guidebook/arrow_left" + (theme == JSTheme.JP ? "_jp" : ""))));

        // Buttons are added only on the browser view. The home view gets the two arrows alone.
        if (currentPageId == 1) {
            int yOffset = 0;
            int skip = this.scrollOffset;
            int count = 0;
            for (JSAnimal<?> jsAnimal : animals) {
                if (!jsAnimal.getAnimalAttributes().getMiscProperties().isShowInGuidebook() || (!currentSearch.isEmpty() && !jsAnimal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT).contains(currentSearch.toLowerCase(Locale.ROOT)))) {
                    continue;
                }
                // Post-decrement skips the first scrollOffset matches. For example, with
                // scrollOffset 3, the fourth match lands on the first row.
                if (skip-- > 0) continue;
                // At most ten rows are added, 18 pixels apart, from centerY - 86 down to centerY +
                // 76.
                if (count > 9) {
                    break;
                }
                // Clicking the row that is already selected does nothing. Otherwise the cached
                // entities, food stacks and egg item are cleared so render rebuilds them for the
                // new animal.
                holder.addButton(new EmptyButton(centerX - 152, centerY - 86 + yOffset, 131, 17, Component.empty(), (press) -> {
                    if (this.previewAnimal == jsAnimal)
                        return;
                    this.previewAnimal = jsAnimal;
                    entity = null;
                    stacks = null;
                    entity_baby = null;
                    eggItem = null;
                    holder.init();
                }));
                yOffset += 18;
                count++;
            }
            if (previewAnimal == null)
                return;

            // These buttons set the sex of the full-grown preview entity through its genetic
            // module. They act on entity, not on entity_baby.
            holder.addButton(new NoClickHoverClickButton(centerX + 140, centerY + 78, 18, 18, Component.empty(), press -> {
                entity.getModules().getGeneticModule().setMale(true);
                holder.init();
            }, JSCommon.createId("container/guidebook/male"), JSCommon.createId("container/guidebook/male")));
            holder.addButton(new NoClickHoverClickButton(centerX + 140, centerY + 58, 18, 18, Component.empty(), press -> {
                entity.getModules().getGeneticModule().setMale(false);
                holder.init();
            }, JSCommon.createId("container/guidebook/female"), JSCommon.createId("container/guidebook/female")));

            // The reset-to-no-variant button appears only while the preview shows a cosmetic
            // variant other than NONE.
            if (entity != null && !entity.getEntityData().get(JSEntityDataHolder.textureVariant).equals(JSVariants.NONE.getName())) {
                holder.addButton(new NoClickHoverClickButton(centerX + 140, centerY + 38, 18, 18, Component.empty(), press -> {
                    entity.getEntityData().set(JSEntityDataHolder.textureVariant, JSVariants.NONE.getName());
                    holder.init();
                }, JSCommon.createId("container/guidebook/x_symbol"), JSCommon.createId("container/guidebook/x_symbol")));
            }

            // Cosmetic gene buttons sit on a 17-pixel grid that wraps when offsetX reaches 130.
            // That places columns at offsets 0, 17, …, 119, eight per row. The gene item loop in
            // renderAnimalPreviewPage uses the same layout, so each icon lines up with its button.
            int offsetX = 0;
            int offsetY = 0;
            for (var gene : previewAnimal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
                if (gene instanceof JSCosmeticGene cosmeticGene) {
                    holder.addButton(new EmptyButton(centerX + 18 + offsetX, centerY + 8 + offsetY, 16, 16, Component.empty(), press -> {
                        entity.getEntityData().set(JSEntityDataHolder.textureVariant, cosmeticGene.getVariant().getName());
                        holder.init();
                    }));
                    offsetX += 17;
                    if (offsetX >= 130) {
                        offsetX = 0;
                        offsetY += 17;
                    }
                }
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        // The food carousel advances only on the browser view, and only once the food stacks have
        // been loaded.
        if (currentPageId != 0 && stacks != null) {
            tickHorizontalScrolling();
        }
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Counts the animals that pass the same filter as the list, minus the ten visible rows.
        // For example, 14 matches give maxScroll 4. With ten or fewer matches it is zero or
        // negative, so scrolling down never passes the check below.
        int maxScroll = JSAnimals.getAnimals().stream()
                .filter(jsAnimal -> jsAnimal.getAnimalAttributes().getMiscProperties().isShowInGuidebook() && (currentSearch.isEmpty() || jsAnimal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT).contains(currentSearch.toLowerCase(Locale.ROOT)))).toList().size() - 10;
        // A negative scrollY, the wheel moving down, advances the list by one row.
        if (scrollY < 0 && scrollOffset + 1 <= maxScroll) {
            scrollOffset++;
        } else if (scrollY > 0 && scrollOffset - 1 >= 0) {
            scrollOffset--;
        }
        // Maps scrollOffset onto 0 to 70. For example, offset 2 of maxScroll 4 gives 35.
        // Math.max(1, …) keeps the divisor positive when maxScroll is zero or negative.
        this.sliderYOffset = (int) Mth.lerp(scrollOffset / (float) Math.max(1, maxScroll), 0f, 70f);
        holder.init();
    }

    /**
     * Number of matching animals skipped before the first visible row.
     */
    private int scrollOffset = 0;
    /**
     * Index of the first food item shown in the 6 by 2 grid.
     */
    private int scrollOffsetFood = 0;
    private int scrollTicker = 0;

    /**
     * scrollTicker runs from 1 to 21 and then resets, so the carousel moves one item every 21
     * ticks. Past maxOffset it wraps to 0. For example, 15 stacks give maxOffset 3, so the offsets
     * cycle 0, 1, 2, 3, 0.
     */
    private void tickHorizontalScrolling() {
        int cols = 6;
        int rows = 2;
        int visibleCount = cols * rows;
        int maxOffset = Math.max(0, stacks.size() - visibleCount);

        scrollTicker++;
        if (scrollTicker > 20) {
            scrollTicker = 0;
            scrollOffsetFood++;
            if (scrollOffsetFood > maxOffset) {
                scrollOffsetFood = 0;
            }
        }
    }

    @Override
    public void render(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (currentPageId == 0) {
            Font font = holder.getFont();
            guiGraphics.drawString(font, Component.translatable("guidebook.galtazo.page_home"), centerX - 153, centerY - 102, 0x6a827f);
            guiGraphics.drawWordWrap(font, Component.translatable("guidebook.galtazo.home"), centerX - 155, centerY - 80, 142, 0x6a827f);
        } else if (currentPageId == 1) {
            renderAnimalPreviewPage(centerX, centerY, guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    private void renderAnimalPreviewPage(int centerX, int centerY, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // JP theme flag, used to pick the "_jp" row sprites.
        boolean jp = theme == JSTheme.JP;

        int yOffset = 0;
        int skip = this.scrollOffset;
        int count = 0;
        // Uses the same filter, skip and ten-row cap as init, so each drawn row sits under its
        // click button.
        for (JSAnimal<? extends JSAnimalBase> jsAnimal : animals) {
            if (!jsAnimal.getAnimalAttributes().getMiscProperties().isShowInGuidebook() || (!currentSearch.isEmpty() && !jsAnimal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT).contains(currentSearch.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            if (skip-- > 0) continue;
            if (count > 9) {
                break;
            }
            // The selected animal's row uses the selected sprite.
            guiGraphics.blit(item(jp, (previewAnimal != null && jsAnimal == previewAnimal)), centerX - 152, centerY - 86 + yOffset, 0f, 0f, 131, 17, 131, 17);
            AnimalType type = jsAnimal.getAnimalAttributes().getEntityBaseProperties().getAnimalType();
            boolean animalTypeBased = false;
            // Birds, insects, amphibians and fish get a coin for their animal type. Every other
            // type gets a coin for its diet type.
            switch (type) {
                case BIRD, INSECT, AMPHIBIAN, FISH -> {
                    animalTypeBased = true;
                }
            }
            String modId = jsAnimal.getAnimalAttributes().getModId();
            // The generic coin is drawn first, and the species coin below is drawn on top of it at
            // the same 12 by 12 spot.
            guiGraphics.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/item/natural/entity/default_coins/coin_" + (animalTypeBased ? jsAnimal.getAnimalAttributes().getEntityBaseProperties().getAnimalType().getName() : jsAnimal.getAnimalAttributes().getMetabolismProperties().getDietType().getName()) + ".png"), centerX - 145, centerY - 84 + yOffset, 0f, 0f, 12, 12, 12, 12);
            String name = jsAnimal.getAnimalAttributes().getAnimalName();
            // A null version means the texture path has no version folder.
            String version = getVersion(jsAnimal);
            if (version == null) {
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/item/natural/entity/animal/extinct/" + name + "/" + name + "_coin.png"), centerX - 145, centerY - 84 + yOffset, 0f, 0f, 12, 12, 12, 12);
            } else {
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/item/natural/entity/animal/" + version + "/extinct/" + name + "/" + name + "_coin.png"), centerX - 145, centerY - 84 + yOffset, 0f, 0f, 12, 12, 12, 12);
            }

            // Animals flagged as new get an 8 by 8 badge over the row's top-left corner.
            if (jsAnimal.getAnimalAttributes().getMiscProperties().isNew()) {
                guiGraphics.blit(ResourceLocation.fromNamespaceAndPath(modId, "textures/gui/sprites/container/guidebook/new.png"), centerX - 147, centerY - 86 + yOffset, 0f, 0f, 8, 8, 8, 8);
            }


            // An empty translation shows "???". A translation longer than 18 characters is
            // replaced by the raw animal name, cut to 18 characters with its first letter
            // capitalized.
            String trans = Component.translatable("entity." + modId + "." + name).getString();
            if (trans.isEmpty()) {
                trans = "???";
            }
            if (trans.length() > 18) {
                trans = StringUtils.capitalize(StringUtils.left(name, 18));
            }
            guiGraphics.drawString(holder.getFont(), trans, centerX - 130, centerY - 82 + yOffset, theme.getColor(), true);
            yOffset += 18;
            count++;
        }

        if (previewAnimal == null) return;

        boolean shouldHaveBaby = previewAnimal.getAnimalAttributes().getMiscProperties().isHasBabyGuidebook();

        // Preview entities are created lazily; rendering starts on the next frame
        if (entity == null || (shouldHaveBaby && entity_baby == null)) {
            // Each instance is created from the animal's entity type in the client level. If
            // creation returns null, the same branch runs again on the next frame. The baby is
            // forced to growth 0 at the BABY stage, and the adult is set to its maximum stage. The
            // early return means the first frame after a selection draws only the list.
            entity = previewAnimal.getEntityType().get().create(Minecraft.getInstance().level);

            if (shouldHaveBaby) {
                entity_baby = previewAnimal.getEntityType().get().create(Minecraft.getInstance().level);
                if (entity_baby != null) {
                    entity_baby.getModules().getGrowthStageModule().setGrowthProgress(0);
                    entity_baby.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                }
            }
            if (entity != null) {
                entity.getModules().getGrowthStageModule().setMax();
            }
            return;
        }

        // On the first call for a new animal, this only loads stacks and returns, so food items
        // show from the next frame on.
        renderWrappedItems(guiGraphics, centerX + 40, centerY + 60, mouseX, mouseY);

        // The edible-items label is drawn only once stacks is non-null, which never happens for
        // animals with the empty diet.
        if (stacks != null) {
            guiGraphics.drawString(holder.getFont(), Component.translatable("guidebook.galtazo.edible_items"), centerX + 31, centerY + 50, 0x6a827f);
        }

        MultiBufferSource.BufferSource buffer = Minecraft.getInstance().renderBuffers().bufferSource();

        PoseStack poseStack = guiGraphics.pose();

        var attributes = previewAnimal.getAnimalAttributes();

        try {
            // The pose animations are sent to the preview entities on every frame. Any exception
            // from sending them is ignored and drawing continues.
            AzCommand.createRoot("animation.guidebook_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0, 0, 0, false).sendForEntity(entity);
            if (shouldHaveBaby) {
                if (!previewAnimal.getAnimalAttributes().getMiscProperties().isBabyAnimations()) {
                    AzCommand.createRoot("animation.guidebook_baby_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0, 0, 0, false).sendForEntity(entity_baby);
                } else {
                    AzCommand.createRoot("animation.guidebook_pose", AzPlayBehaviors.HOLD_ON_LAST_FRAME, 99, 5, 0, 0, 0, false).sendForEntity(entity_baby);
                }
            }
        } catch (Exception e) {
        }

        // Index 0 of the scaling and offset arrays applies to the baby and index 1 to the adult.
        // Each offset's x component is used as the z translation.
        float scale_baby = attributes.getMiscProperties().getGuidebookScaling()[0];
        float scale = attributes.getMiscProperties().getGuidebookScaling()[1];

        float offset_baby_z = attributes.getMiscProperties().getGuidebookOffset()[0].x;
        float offset_baby_y = attributes.getMiscProperties().getGuidebookOffset()[0].y;
        float offset_z = attributes.getMiscProperties().getGuidebookOffset()[1].x;
        float offset_y = attributes.getMiscProperties().getGuidebookOffset()[1].y;
        if (shouldHaveBaby) {
            poseStack.pushPose();
            // The negative Y scale flips the model into GUI coordinates, where y grows downward.
            // The 90 degree Y rotation shows the side view. The adult is drawn at z 1005, in front
            // of the baby at z 1000.
            poseStack.translate(centerX, centerY + 5, 1000);
            poseStack.scale(21f * scale_baby, -21f * scale_baby, 21f * scale_baby);
            poseStack.mulPose(Axis.YP.rotationDegrees(90));
            poseStack.translate(1f, offset_baby_y, offset_baby_z);
            // 0xF000F0 is fully bright packed light, so the model is lit the same whatever the
            // world lighting.
            Minecraft.getInstance().getEntityRenderDispatcher().render(entity_baby, 0, 0, 0, 0, 0, poseStack, buffer, 0xF000F0);
            poseStack.popPose();
            // Flushing the buffer here draws the entity before the later GUI draws in this method.
            buffer.endBatch();
        }

        poseStack.pushPose();
        poseStack.translate(centerX, centerY + 5, 1005);
        poseStack.scale(21f * scale, -21f * scale, 21f * scale);
        poseStack.mulPose(Axis.YP.rotationDegrees(90));
        poseStack.translate(1f, offset_y, offset_z);
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0, 0, 0, 0, 0, poseStack, buffer, 0xF000F0);
        poseStack.popPose();
        buffer.endBatch();

        Font font = holder.getFont();
        // Scientific name at the top of the right-hand page and source line at the bottom, both
        // taken from translation keys built from mod id and animal name.
        guiGraphics.drawString(font, Component.translatable("guidebook." + attributes.getModId() + "." + attributes.getAnimalName() + ".scientific_name"), centerX + 21, centerY - 102, 0x6a827f);

        guiGraphics.drawString(font, Component.translatable("guidebook." + attributes.getModId() + "." + attributes.getAnimalName() + ".source"), centerX + 21, centerY + 102, 0x6a827f);

        int offsetX = 0;
        int offsetY = 0;
        // Draws the cosmetic gene items on the same eight-per-row grid that init uses for their
        // buttons. The hover test uses strict bounds, so a tooltip shows only inside the 16 pixel
        // cell.
        for (var gene : previewAnimal.getAnimalAttributes().getGeneticProperties().getSupportedGenes()) {
            if (gene instanceof JSCosmeticGene cosmeticGene) {
                var item = JSGenetics.GENE_ITEMS.get(cosmeticGene);
                int x = centerX + 18 + offsetX;
                int y = centerY + 8 + offsetY;
                guiGraphics.renderItem(item.get().getDefaultInstance(), x, y);
                guiGraphics.renderItemDecorations(holder.getFont(), item.get().getDefaultInstance(), x, y);

                if (mouseX > x && mouseX < x + 16) {
                    if (mouseY > y && mouseY < y + 16) {
                        guiGraphics.renderTooltip(holder.getFont(), item.get().getDefaultInstance(), mouseX, mouseY);
                    }
                }

                offsetX += 17;
                if (offsetX >= 130) {
                    offsetX = 0;
                    offsetY += 17;
                }
            }
        }

        if (!currentSearch.isEmpty()) {
            String text = currentSearch;
            // The cursor shows when clientTicks % 12 is 7 to 11, which is 5 of every 12 ticks. It
            // is hidden once the search reaches the 19-character cap.
            if (TravelersClient.clientTicks % 12 > 6) {
                if (currentSearch.length() < 19) {
                    text += "_";
                }
            }
            guiGraphics.drawString(font, text, centerX - 150, centerY - 102, theme.getColor(), true);
        } else {
            if (TravelersClient.clientTicks % 12 > 6) {
                guiGraphics.drawString(font, "_", centerX - 150, centerY - 102, theme.getColor(), true);
            }
        }

        // The egg item is resolved once per selection. Animals without a hatched egg return here,
        // and only the egg icon and its tooltip follow, so nothing else is skipped.
        if (eggItem == null) {
            if (previewAnimal.getItems().getHatched_egg() == null)
                return;
            eggItem = previewAnimal.getItems().getHatched_egg().get().getDefaultInstance();
        }
        guiGraphics.renderItem(eggItem, centerX + 18, centerY + 78);
        // The egg hover box starts one pixel left of and below the item's drawn position.
        int x = centerX + 17;
        int y = centerY + 79;

        if (mouseX > x && mouseX < x + 16) {
            if (mouseY > y && mouseY < y + 16) {
                // The tooltip key is "guidebook.egg_info." followed by the egg type's toString.
                EggType type = previewAnimal.getAnimalAttributes().getItemProperties().getEggtype();
                String key = "guidebook.egg_info.";
                key += type.toString();
                guiGraphics.renderTooltip(holder.getFont(), Component.translatable(key), mouseX, mouseY);
            }
        }
    }

    /**
     * -1 means no version folder. A whole value such as 2.0 gives "v2". Otherwise the regex strips
     * trailing zeros and a dangling dot from the float's string, so 1.5 gives "v1.5".
     */
    private static String getVersion(JSAnimal<? extends JSAnimalBase> jsAnimal) {
        float v = jsAnimal.getAnimalAttributes().getMiscProperties().getVersion().versionId();
        if (v == -1)
            return null;
        String version;
        if (v % 1.0f == 0) {
            version = "v" + (int) v;
        } else {
            version = "v" + String.valueOf(v).replaceAll("\\.?0+$", "");
        }
        return version;
    }

    private static ResourceLocation item(boolean jp, boolean selected) {
        return tex(selected ? BASE_ITEM_SELECTED : BASE_ITEM, jp);
    }

    /**
     * Always uses the galtazo namespace, unlike the coin textures, which use the animal's mod id.
     */
    private static ResourceLocation tex(String path, boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", path + (jp ? "_jp" : "") + ".png");
    }

    /**
     * Shows a 6 by 2 window of 16 pixel cells over the sorted food list, starting at
     * scrollOffsetFood. For example, offset 2 shows items 2 to 7 on row 0 and 8 to 13 on row 1. An
     * empty list is read again on every call. Diets.EMPTY leaves stacks null, so nothing is drawn
     * and the carousel does not tick.
     */
    private void renderWrappedItems(GuiGraphics guiGraphics, int startX, int startY, int mouseX, int mouseY) {
        int itemSize = 16;
        int cols = 6;
        int rows = 2;
        int visibleCount = cols * rows;

        if (stacks == null || stacks.isEmpty()) {
            if (previewAnimal == null)
                return;
            var dietSupplier = previewAnimal.getAnimalAttributes().getMetabolismProperties().getDietSupplier();
            if (dietSupplier != Diets.EMPTY) {
                Diet diet = dietSupplier.get();
                stacks = diet.getAllItems().stream().sorted(Comparator.comparing(item -> item.getItem().getName(item).getString())).toList();
            } else {
                stacks = null;
                return;
            }
            return;
        }

        int maxOffset = Math.max(0, stacks.size() - visibleCount);

        // Keeps the window inside the list when a leftover offset from a longer list is larger
        // than the new list allows.
        if (scrollOffsetFood > maxOffset) scrollOffsetFood = maxOffset;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int index = scrollOffsetFood + col + (row * cols);
                // The first index past the end stops both loops, so a short list just fills the
                // grid partway.
                if (index >= stacks.size())
                    return;

                int x = startX + col * itemSize;
                int y = startY + row * itemSize;

                ItemStack stack = stacks.get(index);
                guiGraphics.renderItem(stack, x, y);
                guiGraphics.renderItemDecorations(holder.getFont(), stack, x, y);

                if (mouseX >= x && mouseX < x + itemSize && mouseY >= y && mouseY < y + itemSize) {
                    guiGraphics.renderTooltip(holder.getFont(), stack, mouseX, mouseY);
                }
            }
        }
    }
}

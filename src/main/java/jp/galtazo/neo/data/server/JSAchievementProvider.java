/*
 * Builds the mod's advancement tree during data generation and hands every advancement to the
 * saver passed into generate. A welcome root comes first, then fossils under it. Next come the
 * analyzer, modifier and incubator machines, and a hatched-egg step under the incubator. A
 * separate root is added for each version, and a challenge for each extinct animal that has a
 * hatched egg, placed under its version root. Parents are referenced through placeholders by id
 * string, so each parent id must match exactly what another method saves.
 */
package jp.galtazo.neo.data.server;

import com.google.common.base.Supplier;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.advancements.AdvancementSubProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class JSAchievementProvider implements AdvancementProvider.AdvancementGenerator {

    @Override
    public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {
        welcomeAchievement(saver);
        fossils(saver);
        machines(saver);
        hatchedEgg(saver);
        // Each value becomes part of a translation key and an id path. Java prints these doubles
        // as "1.0", "2.5" and so on, giving ids such as "galtazo:base/v2.5" and keys such as
        // "advancements.js.v2.5.title".
        createVersion(saver, 1.0, 2.0, 2.5, 4.0);
        for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
            // Only animals flagged as extinct get an advancement. createAnimal also skips any of
            // them that have no hatched egg.
            if (animal.getAnimalAttributes().getMiscProperties().isExtinct()) {
                createAnimal(saver, animal);
            }
        }
    }

    /**
     * For each version, saves a root advancement with its own background and no parent. The icon
     * is the fossil remains of the first extinct animal of that version that has them; otherwise
     * it is the paddock sign.
     */
    private void createVersion(Consumer<AdvancementHolder> saver, double... versions) {
        for (double version : versions) {
            Advancement.Builder builder = Advancement.Builder.advancement();
            // The AtomicReference lets the lambda below replace the default icon, because a local
            // variable captured by a lambda must be effectively final.
            AtomicReference<ItemStack> stack = new AtomicReference<>(JSItems.PADDOCK_SIGN.get().getDefaultInstance());
            // A version's versionId must be exactly equal to the double passed in, e.g. 2.5. When
            // several animals match, the order of JSAnimals.getAnimals decides which one supplies
            // the icon.
            Optional<JSAnimal<?>> value = JSAnimals.getAnimals().stream().filter((animal -> animal.getAnimalAttributes().getMiscProperties().isExtinct() && animal.getAnimalAttributes().getMiscProperties().getVersion().versionId() == version && animal.getItems().getFossil_remains() != null)).findFirst();
            value.ifPresent(animal -> stack.set(animal.getItems().getFossil_remains().get().getDefaultInstance()));
            // The three booleans are show toast, announce to chat and hidden, so version roots are
            // visible from the start.
            builder.display(
                    stack.get(),
                    Component.translatable("advancements.js.v" + version + ".title"),
                    Component.translatable("advancements.js.v" + version + ".desc"),
                    JSCommon.createId("textures/gui/advancements/backgrounds/v" + version + ".png"),
                    AdvancementType.TASK,
                    true,
                    true,
                    false);
            // The root unlocks when the player holds any item in the tag that
            // JSItemTags.getTagForVersion returns for this version.
            builder.addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(JSItemTags.getTagForVersion(version))));
            builder.save(saver, createId("base/v" + version));
        }
    }

    /**
     * Saves a challenge for one animal under its version root. The unlocking item is the animal's
     * hatched egg, so an animal without one gets nothing.
     */
    private void createAnimal(Consumer<AdvancementHolder> saver, JSAnimal<? extends JSAnimalBase> animal) {
        Advancement.Builder builder = Advancement.Builder.advancement();
        String name = animal.getAnimalAttributes().getAnimalName();
        Supplier<Item> hatchedEgg = animal.getItems().getHatched_egg();
        if (hatchedEgg == null)
            return;
        Supplier<Item> item = animal.getItems().getCoin();
        // EMPTY is always replaced: by the coin's stack when the animal has a coin supplier, or by
        // the failed egg otherwise.
        ItemStack actualItem = ItemStack.EMPTY;
        if (item != null) {
            actualItem = item.get().getDefaultInstance();
        } else {
            actualItem = JSItems.FAILED_EGG.get().getDefaultInstance();
        }
        // The last flag is true, so unlike the other entries here this one stays hidden until it
        // is earned.
        builder.display(actualItem,
                Component.translatable("advancements.js." + name + ".title"),
                Component.translatable("advancements.js." + name + ".desc"),
                JSCommon.createId("textures/gui/advancements/backgrounds/v" + animal.getAnimalAttributes().getMiscProperties().getVersion().versionId() + ".png"),
                AdvancementType.CHALLENGE,
                true, true, true);
        // The parent id must match what createVersion saves, e.g. "galtazo:base/v1.0", so the
        // animal's version must be one of the values passed to createVersion in generate.
        builder.parent(AdvancementSubProvider.createPlaceholder(createId("base/v" + animal.getAnimalAttributes().getMiscProperties().getVersion().versionId())));
        builder.addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(hatchedEgg.get())));
        // Example id: "galtazo:base/animals/v1.0/" followed by the animal name. The name must
        // be valid resource-path text.
        builder.save(saver, createId("base/animals/v" + animal.getAnimalAttributes().getMiscProperties().getVersion().versionId() + "/" + name));
    }

    /**
     * Unlocks when the player holds any fertilized-egg tagged item. The icon is the velociraptor's
     * hatched egg.
     */
    private void hatchedEgg(Consumer<AdvancementHolder> saver) {
        Advancement.Builder builder = Advancement.Builder.advancement();
        builder.display(JSAnimals.VELOCIRAPTOR.getItems().getHatched_egg().get(),
                Component.translatable("advancements.js.hatched_egg.title"),
                Component.translatable("advancements.js.hatched_egg.desc"),
                null,
                AdvancementType.TASK,
                true, true, false);
        // This must stay the same string as the incubator id saved at the end of machines.
        builder.parent(AdvancementSubProvider.createPlaceholder(createId("base/machines/incubator")));
        builder.addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(JSItemTags.FERTILIZED_EGGS)));
        builder.save(saver, createId("base/hatched_egg"));
    }

    /**
     * Saves three machine advancements: the analyzer under fossils, then the modifier and the
     * incubator, both under the analyzer. Each one unlocks when the player holds its own block.
     */
    private void machines(Consumer<AdvancementHolder> saver) {
        Advancement.Builder analyzer = Advancement.Builder.advancement();
        analyzer.display(JSBlocks.GENETIC_ANALYZER.get(),
                Component.translatable("advancements.js.analyzer.title"),
                Component.translatable("advancements.js.analyzer.desc"),
                null,
                AdvancementType.TASK,
                true, true, false);
        // This must match the id saved by fossils, "galtazo:base/fossils".
        analyzer.parent(AdvancementSubProvider.createPlaceholder(createId("base/fossils")));
        analyzer.addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(JSBlocks.GENETIC_ANALYZER.get())));
        analyzer.save(saver, createId("base/machines/analyzer"));

        Advancement.Builder modifier = Advancement.Builder.advancement();
        modifier.display(JSBlocks.DNA_MODIFIER.get(),
                Component.translatable("advancements.js.modifier.title"),
                Component.translatable("advancements.js.modifier.desc"),
                null,
                AdvancementType.TASK,
                true, true, false);
        modifier.parent(AdvancementSubProvider.createPlaceholder(createId("base/machines/analyzer")));
        modifier.addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(JSBlocks.DNA_MODIFIER.get())));
        modifier.save(saver, createId("base/machines/modifier"));

        Advancement.Builder incubator = Advancement.Builder.advancement();
        incubator.display(JSBlocks.INCUBATOR.get(),
                Component.translatable("advancements.js.incubator.title"),
                Component.translatable("advancements.js.incubator.desc"),
                null,
                AdvancementType.TASK,
                true, true, false);
        incubator.parent(AdvancementSubProvider.createPlaceholder(createId("base/machines/analyzer")));
        incubator.addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(JSBlocks.INCUBATOR.get())));
        incubator.save(saver, createId("base/machines/incubator"));

    }

    /**
     * Unlocks when the player holds any item in the FOSSIL tag. The icon is the Jurassic era's
     * registry entry for cicada in amber.
     */
    private void fossils(Consumer<AdvancementHolder> saver) {
        Advancement.Builder builder = Advancement.Builder.advancement();
        builder.display(Era.JURASSIC.getRegistryMap().get(PossibleResult.CICADA_IN_AMBER).get().asItem(),
                Component.translatable("advancements.js.fossils.title"),
                Component.translatable("advancements.js.fossils.desc"),
                null,
                AdvancementType.TASK,
                true, true, false);
        // Points at the id saved by welcomeAchievement, so the two strings must stay equal.
        builder.parent(AdvancementSubProvider.createPlaceholder(createId("base/welcome")));
        builder.addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(JSItemTags.FOSSIL)));
        builder.save(saver, createId("base/fossils"));
    }

    /**
     * Root of the base tree: it has a background and no parent. The tick trigger grants it on the
     * first player tick it sees.
     */
    private void welcomeAchievement(Consumer<AdvancementHolder> saver) {
        Advancement.Builder builder = Advancement.Builder.advancement();
        builder.display(
                JSItems.PADDOCK_SIGN.get().asItem(),
                Component.translatable("advancements.js.welcome.title"),
                Component.translatable("advancements.js.welcome.desc"),
                JSCommon.createId("textures/gui/advancements/backgrounds/base.png"),
                AdvancementType.TASK,
                true,
                true,
                false);
        // The reward is the loot table whose id JSCommon.createId builds from
        // "advancement/welcome_reward".
        builder.rewards(AdvancementRewards.Builder.loot(ResourceKey.create(Registries.LOOT_TABLE, JSCommon.createId("advancement/welcome_reward"))));
        builder.addCriterion("join", PlayerTrigger.TriggerInstance.tick());
        builder.save(saver, createId("base/welcome"));
    }

    /**
     * Writes the namespace as a literal, while textures and the loot table above go through
     * JSCommon.createId. For example, createId("base/welcome") gives "galtazo:base/welcome".
     */
    private String createId(String path) {
        return "galtazo:" + path;
    }
}

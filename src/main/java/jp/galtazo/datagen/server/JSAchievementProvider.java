/*
 * Generates the advancement definitions saved through the supplied consumer during data
 * generation. generate builds a fixed chain in which each helper returns its saved Advancement for
 * the next one to use: welcome, then fossils, then the machines, then the hatched egg. It then
 * builds one root per version plus one advancement per animal type found in that version, and
 * records each type advancement in animalTypeParents. Only after that do the extinct animals get
 * their own advancements, looked up by version and type. save needs fileHelper, which generate
 * stores first.
 */
package jp.galtazo.datagen.server;

import collinvht.travelers.server.animal.obj.misc.AnimalType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.jp.JP1Animals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

public class JSAchievementProvider implements ForgeAdvancementProvider.AdvancementGenerator
{
	/**
	 * Set at the start of generate and read by every save call, so no save may happen before
	 * generate runs.
	 */
	private ExistingFileHelper fileHelper;
	/**
	 * Keys have the form versionId + "/" + lowercased type name. createVersion fills the map and
	 * createAnimal reads it; a repeated key replaces the earlier entry.
	 */
	private final Map<String, Advancement> animalTypeParents = new HashMap<>();

	@Override
	public void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper)
	{
		this.fileHelper = existingFileHelper;
		Advancement welcome = welcomeAchievement(saver);
		Advancement fossils = fossils(saver, welcome);
		Advancement incubator = machines(saver, fossils);
		hatchedEgg(saver, incubator);
		// This must run before the animal loop, because createAnimal skips any animal whose
		// version/type key is not yet in animalTypeParents.
		createVersion(saver, Versions.JP1, Versions.JP2, Versions.JP3, Versions.JP_NOVEL, Versions.MISC_GAMES);

		for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals())
		{
			// Non-extinct animals get no advancement of their own.
			if (animal.getAnimalAttributes().getMiscProperties().isExtinct())
			{
				createAnimal(saver, animal);
			}
		}
	}

	private void createVersion(Consumer<Advancement> saver, Versions.Version... versions)
	{
		for (Versions.Version v : versions)
		{
			// Keeps animals that are extinct, belong to this version (compared with ==), and have
			// fossil remains. Animals without fossil remains add no type advancement here, even if
			// they are extinct.
			List<JSAnimal<?>> list = JSAnimals.getAnimals().stream().filter(animal -> animal.getAnimalAttributes().getMiscProperties().isExtinct() && animal.getAnimalAttributes().getMiscProperties().getVersion() == v && animal.getItems().getFossil_remains() != null).toList();
			Advancement.Builder builder = Advancement.Builder.m_138353_();

			// The icon defaults to the paddock sign when the list is empty. It is held in an
			// AtomicReference so the lambda below can replace it.
			AtomicReference<ItemStack> stack = new AtomicReference<>(JSItems.PADDOCK_SIGN.get().m_7968_());
			Optional<JSAnimal<?>> value = list.stream().findFirst();
			// The first animal in list order gives the icon, which is then reused by every type
			// advancement of this version.
			value.ifPresent(animal -> stack.set(animal.getItems().getFossil_remains().get().m_7968_()));
			// Title and description keys are advancements.js.<versionId>.title/.desc, and the
			// background is textures/gui/advancements/backgrounds/<versionId>.png.
			builder.m_138362_(stack.get(), Component.m_237115_("advancements.js." + v.versionId() + ".title"), Component.m_237115_("advancements.js." + v.versionId() + ".desc"), JSCommon.createId("textures/gui/advancements/backgrounds/" + v.versionId() + ".png"), FrameType.TASK, true, true, false);
			builder.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(JSItemTags.getTagForVersion(v)).m_45077_()));
			// Saved under base/<versionId>; the returned advancement is passed to each type
			// advancement built below.
			Advancement base = save(builder, saver, "base/" + v.versionId());

			for (AnimalType animalType : AnimalType.values())
			{
				// A type advancement is made only when at least one filtered animal has that
				// AnimalType, so each version gets only the types it actually contains.
				boolean any = list.stream().anyMatch(jsAnimal -> jsAnimal.getAnimalAttributes().getEntityBaseProperties().getAnimalType() == animalType);

				if (any)
				{
					// A new builder is needed for each type; reusing the version's builder would
					// carry its settings over.
					builder = Advancement.Builder.m_138353_();
					String name = animalType.getName().toLowerCase();
					// Every type shares one description key; only the title key changes with the
					// type name.
					builder.m_138362_(stack.get(), Component.m_237115_("advancements.js." + name + ".title"), Component.m_237115_("advancements.js.animal_types.desc"), JSCommon.createId("textures/gui/advancements/backgrounds/" + v.versionId() + ".png"), FrameType.GOAL, false, false, false);
					builder.m_138398_(base);
					builder.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(JSItemTags.getTagForVersion(v)).m_45077_()));
					Advancement typeAdv = save(builder, saver, "base/animal_types/" + v.versionId() + "/" + name);

					// Matches the key createAnimal builds from the animal's version and lowercased
					// type name.
					animalTypeParents.put(v.versionId() + "/" + name, typeAdv);
				}
			}
		}
	}

	private void createAnimal(Consumer<Advancement> saver, JSAnimal<? extends JSAnimalBase> animal)
	{
		String name = animal.getAnimalAttributes().getAnimalName();
		Supplier<Item> hatchedEgg = animal.getItems().getHatched_egg();
		// Animals without a hatched egg get no advancement, because the criterion below needs that
		// item.
		if (hatchedEgg == null)
		{
			return;
		}

		String versionId = animal.getAnimalAttributes().getMiscProperties().getVersion().versionId();
		String typeName = animal.getAnimalAttributes().getEntityBaseProperties().getAnimalType().getName().toLowerCase();
		Advancement parent = animalTypeParents.get(versionId + "/" + typeName);
		// This happens when no type advancement was made for this version and type, for example
		// when none of its animals has fossil remains.
		if (parent == null)
		{
			return;
		}

		Advancement.Builder builder = Advancement.Builder.m_138353_();

		ItemStack actualItem;

		Supplier<Item> item = animal.getItems().getCoin();
		// The coin is used as the icon when present; otherwise the failed egg is shown.
		if (item != null)
		{
			actualItem = item.get().m_7968_();
		}
		else
		{
			actualItem = JSItems.FAILED_EGG.get().m_7968_();
		}

		// The texture path and the save path below both put "v" before the version id.
		builder.m_138362_(actualItem, Component.m_237115_("advancements.js." + name + ".title"), Component.m_237115_("advancements.js." + name + ".desc"), JSCommon.createId("textures/gui/advancements/backgrounds/v" + versionId + ".png"), FrameType.CHALLENGE, true, true, true);
		builder.m_138398_(parent);
		// The advancement is earned once the hatched egg of this animal appears in the inventory.
		builder.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_151445_(hatchedEgg.get()).m_45077_()));
		save(builder, saver, "base/animals/v" + versionId + "/" + name);
	}

	private void hatchedEgg(Consumer<Advancement> saver, Advancement parent)
	{
		Advancement.Builder builder = Advancement.Builder.m_138353_();
		// The velociraptor's hatched egg serves only as the icon; the criterion below accepts any
		// item in the FERTILIZED_EGGS tag. The background is null.
		builder.m_138362_(JP1Animals.VELOCIRAPTOR.getItems().getHatched_egg().get().m_7968_(), Component.m_237115_("advancements.js.hatched_egg.title"), Component.m_237115_("advancements.js.hatched_egg.desc"), null, FrameType.TASK, true, true, false);
		builder.m_138398_(parent);
		builder.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(JSItemTags.FERTILIZED_EGGS).m_45077_()));
		save(builder, saver, "base/hatched_egg");
	}

	/**
	 * The analyzer follows fossilsParent, and the modifier and the incubator both follow the
	 * analyzer. Only the incubator is returned, and generate passes it on to hatchedEgg.
	 */
	private Advancement machines(Consumer<Advancement> saver, Advancement fossilsParent)
	{
		Advancement.Builder analyzer = Advancement.Builder.m_138353_();
		analyzer.m_138362_(JSBlocks.GENETIC_ANALYZER.get().m_5456_().m_7968_(), Component.m_237115_("advancements.js.analyzer.title"), Component.m_237115_("advancements.js.analyzer.desc"), null, FrameType.TASK, true, true, false);
		analyzer.m_138398_(fossilsParent);
		analyzer.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_151445_(JSBlocks.GENETIC_ANALYZER.get()).m_45077_()));
		// Kept because it is passed to both of the next two builders.
		Advancement analyzerAdv = save(analyzer, saver, "base/machines/analyzer");

		Advancement.Builder modifier = Advancement.Builder.m_138353_();
		modifier.m_138362_(JSBlocks.DNA_MODIFIER.get().m_5456_().m_7968_(), Component.m_237115_("advancements.js.modifier.title"), Component.m_237115_("advancements.js.modifier.desc"), null, FrameType.TASK, true, true, false);
		modifier.m_138398_(analyzerAdv);
		modifier.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_151445_(JSBlocks.DNA_MODIFIER.get()).m_45077_()));
		// The modifier's result is not returned, so nothing further attaches to it.
		save(modifier, saver, "base/machines/modifier");

		Advancement.Builder incubator = Advancement.Builder.m_138353_();
		incubator.m_138362_(JSBlocks.INCUBATOR.get().m_5456_().m_7968_(), Component.m_237115_("advancements.js.incubator.title"), Component.m_237115_("advancements.js.incubator.desc"), null, FrameType.TASK, true, true, false);
		incubator.m_138398_(analyzerAdv);
		incubator.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_151445_(JSBlocks.INCUBATOR.get()).m_45077_()));
		return save(incubator, saver, "base/machines/incubator");
	}

	private Advancement fossils(Consumer<Advancement> saver, Advancement parent)
	{
		Advancement.Builder builder = Advancement.Builder.m_138353_();
		// The icon is the JURASSIC era's registered block for CICADA_IN_AMBER; any item in the
		// FOSSIL tag meets the criterion.
		builder.m_138362_(Era.JURASSIC.getRegistryMap().get(PossibleResult.CICADA_IN_AMBER).get().m_5456_().m_7968_(), Component.m_237115_("advancements.js.fossils.title"), Component.m_237115_("advancements.js.fossils.desc"), null, FrameType.TASK, true, true, false);
		builder.m_138398_(parent);
		builder.m_138386_("has_item", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(JSItemTags.FOSSIL).m_45077_()));
		return save(builder, saver, "base/fossils");
	}

	private Advancement welcomeAchievement(Consumer<Advancement> saver)
	{
		Advancement.Builder builder = Advancement.Builder.m_138353_();
		// Only this advancement names the default background, and it is given no other advancement
		// to follow, unlike the rest.
		builder.m_138362_(JSItems.PADDOCK_SIGN.get().m_5456_().m_7968_(), Component.m_237115_("advancements.js.welcome.title"), Component.m_237115_("advancements.js.welcome.desc"), JSCommon.createId("textures/gui/advancements/backgrounds/default.png"), FrameType.TASK, true, true, false);
		// Rewards come from the function id advancement/welcome_reward.
		builder.m_138354_(AdvancementRewards.Builder.m_144822_(JSCommon.createId("advancement/welcome_reward")));
		// The join criterion triggers as the player enters the world, so every player gets this
		// advancement at once.
		builder.m_138386_("join", PlayerTrigger.TriggerInstance.m_272050_());
		return save(builder, saver, "base/welcome");
	}

	/**
	 * Turns path into the mod's id through JSCommon.createId and saves with the stored fileHelper,
	 * returning the built advancement so callers can chain from it.
	 */
	private Advancement save(Advancement.Builder builder, Consumer<Advancement> saver, String path)
	{
		return builder.save(saver, JSCommon.createId(path), this.fileHelper);
	}
}

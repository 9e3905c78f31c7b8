/*
 * Builds an animal definition from a JSON object. The constructors fill the attribute groups from
 * the JSON sections base, attributes, genetics, metabolism, misc, social and items, pick an
 * animator from animation_style, set up drops, register the animal, and load optional sounds and
 * client animation data. initActual runs the apply methods once, in a fixed order guarded by
 * hasInitialized, and must run after the json field is set because each apply method reads it. The
 * entity_properties object saved while applying base data is shared by two readers: the entity
 * factory, which passes it to avian and aquatic entities, and the task provider, which later reads
 * its main_controller and targeting_controller arrays and turns each entry into a task by
 * reflection.
 */
package jp.galtazo.server.animal.animals.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Supplier;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.expansion.SimpleAnimations;
import jp.galtazo.server.animal.animations.expansion.SimpleAquaticAnimations;
import jp.galtazo.server.animal.animations.expansion.SimpleAvianAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.expansion.JSExpansionAquaticEntity;
import jp.galtazo.server.animal.entity.expansion.JSExpansionAvianEntity;
import jp.galtazo.server.animal.entity.expansion.JSExpansionLandEntity;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.obj.tasks.JSJsonTask;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import travelers.server.animal.TravelersAnimalRegistry;
import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskBase;
import travelers.server.animal.entity.task.TravelerTaskController;
import travelers.server.animal.obj.animation.TravelersAnimationControllers;
import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.locator.ResourceLocator;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Animal whose configuration is read from a JSON object; the type parameter fixes every entity it
 * spawns to JSAnimalBase.
 */
public class JSJSONAnimal extends JSAnimal<JSAnimalBase> {

    /**
     * Full definition passed to the constructor; every apply method and initSounds read their
     * sections from it, so it must be assigned before initActual runs.
     */
    private final JsonObject json;
    /**
     * The base.entity_properties object. It is null until applyTravelersProperties runs, and the
     * entity factory and the task provider read it each time they are invoked.
     */
    private JsonObject entity_properties;
    /**
     * Set at the end of initActual so that a second call returns at once instead of applying the
     * JSON a second time.
     */
    private boolean hasInitialized;
    /**
     * Taken from social.herd_with_self and stays false when the key is absent; it is kept on this
     * object rather than in the social properties.
     */
    private boolean herdWithSelf;
    /**
     * Each stays null when the sounds section or its key is missing, and the getters return that
     * null.
     */
    private Supplier<SoundEvent> attack, ambient, death, hurt;
    /**
     * Filled only on the client distribution and only when client_anim exists, so server-side
     * callers see null.
     */
    private JsonObject clientProps = null;

    /**
     * Builds the animal under the given name. The attributes object is created in the super call
     * and then cast back to its concrete type, which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public JSJSONAnimal(String name, JsonObject json) {
        super(new JSTravelersAttributes<>(name), true);
        this.json = json;
        // Applies every JSON section now; a missing required section or key throws here and stops
        // construction.
        initActual((JSTravelersAttributes<JSAnimalBase>) getAnimalAttributes());

        // animation_style is required; a value other than the three recognised ones, compared
        // without case, leaves no animator set.
        String type = json.get("animation_style").getAsString();
        if (type.equalsIgnoreCase("simple")) {
            this.setAnimator(new SimpleAnimations());
        } else if (type.equalsIgnoreCase("simple_aquatic")) {
            this.setAnimator(new SimpleAquaticAnimations());
        } else if (type.equalsIgnoreCase("simple_avian")) {
            this.setAnimator(new SimpleAvianAnimations());
        }

        // The item interface is always installed but is initialised only when the item properties
        // report drops; applyItemProperties calls disableDrops when items.hasDrops is false.
        setItemInterface(new JSTravelersItems<>());
        if (this.getAnimalAttributes().getItemProperties().isHasDrops())
            this.getItems().init((JSTravelersAttributes<JSAnimalBase>) getAnimalAttributes(), this);

        // Extinct animals enable their era through JSAnimals; the era comes from misc.era, which
        // initActual has already applied.
        if(getAnimalAttributes().getMiscProperties().isExtinct()) JSAnimals.setEraEnabled(getAnimalAttributes().getMiscProperties().getEra(), this);
        // A locator exists only when base.locator was base_locator, and it receives the mod id
        // held by the attributes.
        if (this.getAnimalAttributes().getEntityBaseProperties().getLocator() != null)
            this.getAnimalAttributes().getEntityBaseProperties().getLocator().setModId(this.getAnimalAttributes().getModId());

        // Registers the animal once its attributes, animator and items are in place; sounds and
        // the task provider are set afterwards.
        TravelersAnimalRegistry.register(this);

        initSounds();

        if (FMLEnvironment.dist == Dist.CLIENT && json.has("client_anim")) this.clientProps = json.get("client_anim").getAsJsonObject();

        // Keeps a handle to this animal, because inside the anonymous provider below, this refers
        // to the provider itself.
        var animal = this;
        // Tasks are built per entity when the provider is asked, not here; main_controller entries
        // go to the tasks controller and targeting_controller entries go to the combat controller.
        setTaskProvider(new TravelersTaskProvider<JSAnimalBase>() {
            @Override
            public void registerTasks(JSAnimalBase entity, TravelerTaskController tasks, TravelerTaskController combat) {
                // Read at call time, when applyTravelersProperties has already set it. Both arrays
                // must exist, since Gson returns null for a missing array and forEach would then
                // throw.
                JsonObject props = animal.getEntity_properties();

                props.getAsJsonArray("main_controller")
                        .forEach(el -> addTask(entity, tasks, el));

                props.getAsJsonArray("targeting_controller")
                        .forEach(el -> addTask(entity, combat, el));
            }
        });
    }

    /**
     * Same setup as the name-only constructor, except that the attributes are created with the
     * given mod id, which the locator later receives.
     */
    @SuppressWarnings("unchecked")
    public JSJSONAnimal(String name, String mod_id, JsonObject json) {
        super(new JSTravelersAttributes<>(mod_id, name), true);
        this.json = json;
        initActual((JSTravelersAttributes<JSAnimalBase>) getAnimalAttributes());

        String type = json.get("animation_style").getAsString();
        if (type.equalsIgnoreCase("simple")) {
            this.setAnimator(new SimpleAnimations());
        } else if (type.equalsIgnoreCase("simple_aquatic")) {
            this.setAnimator(new SimpleAquaticAnimations());
        } else if (type.equalsIgnoreCase("simple_avian")) {
            this.setAnimator(new SimpleAvianAnimations());
        }

        setItemInterface(new JSTravelersItems<>());

        if (this.getAnimalAttributes().getItemProperties().isHasDrops())
            this.getItems().init((JSTravelersAttributes<JSAnimalBase>) getAnimalAttributes(), this);

        if(getAnimalAttributes().getMiscProperties().isExtinct()) JSAnimals.setEraEnabled(getAnimalAttributes().getMiscProperties().getEra(), this);
        if (this.getAnimalAttributes().getEntityBaseProperties().getLocator() != null)
            this.getAnimalAttributes().getEntityBaseProperties().getLocator().setModId(this.getAnimalAttributes().getModId());

        TravelersAnimalRegistry.register(this);

        initSounds();

        if (FMLEnvironment.dist == Dist.CLIENT && json.has("client_anim")) this.clientProps = json.get("client_anim").getAsJsonObject();

        var animal = this;
        setTaskProvider(new TravelersTaskProvider<JSAnimalBase>() {
            @Override
            public void registerTasks(JSAnimalBase entity, TravelerTaskController tasks, TravelerTaskController combat) {
                JsonObject props = animal.getEntity_properties();

                props.getAsJsonArray("main_controller")
                        .forEach(el -> addTask(entity, tasks, el));

                props.getAsJsonArray("targeting_controller")
                        .forEach(el -> addTask(entity, combat, el));
            }
        });
    }

    /**
     * Entries that createTask cannot build are skipped, so one bad entry does not stop the rest of
     * the list.
     */
    private void addTask(JSAnimalBase entity, TravelerTaskController controller, JsonElement el) {
        TravelerTaskBase task = createTask(el, entity);
        if (task != null) controller.registerTask(task);
    }
    
    /**
     * Turns one controller entry into a task by reflection. A string entry is a fully qualified
     * class name; an object entry names the class under task and carries settings for JSJsonTask.
     * Array and null entries yield null. Any failure, from an unknown class to a throwing
     * constructor, is logged and returns null.
     */
    @SuppressWarnings("unchecked")
    private TravelerTaskBase createTask(JsonElement element, JSAnimalBase baseAnimal) {
        try {
            String className;
            JsonObject data = null;

            if (element.isJsonPrimitive()) {
                className = element.getAsString();
            } else if (element.isJsonObject()) {
                data = element.getAsJsonObject();
                // An object without a task key throws here, and the catch below handles it.
                className = data.get("task").getAsString();
            } else {
                return null;
            }

            Class<?> raw = Class.forName(className);

            // Rejects classes outside the task hierarchy before instantiating, so asSubclass below
            // cannot fail.
            if (!TravelerTaskBase.class.isAssignableFrom(raw)) {
                System.err.println("Not a TravelersTaskBase: " + className);
                return null;
            }

            Class<? extends TravelerTaskBase> clazz =
                    raw.asSubclass(TravelerTaskBase.class);

            // getDeclaredConstructor needs a constructor whose single parameter is exactly
            // JSAnimalBase; a class that declares its constructor with a subtype parameter is not
            // found and ends in the catch.
            TravelerTaskBase instance = clazz
                    .getDeclaredConstructor(JSAnimalBase.class)
                    .newInstance(baseAnimal);

            // Only object entries carry settings; a plain class name, or a task that is not a
            // JSJsonTask, is returned as constructed.
            if (data != null && instance instanceof JSJsonTask jsonTask) {
                jsonTask.apply(data);
            }

            return instance;

        } catch (Exception e) {
            System.err.println("Failed to create task: " + element);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the optional sounds section. Each present key must be a resource location string in
     * namespace:path form; it is parsed, passed to JSSounds.createId, and the returned supplier is
     * stored.
     */
    private void initSounds() {
        if (!json.has("sounds")) return;

        JsonObject sounds = json.getAsJsonObject("sounds");

        if (sounds.has("attack"))
            this.attack = JSSounds.createId(ResourceLocation.parse(sounds.get("attack").getAsString()));

        if (sounds.has("ambient"))
            this.ambient = JSSounds.createId(ResourceLocation.parse(sounds.get("ambient").getAsString()));

        if (sounds.has("death"))
            this.death = JSSounds.createId(ResourceLocation.parse(sounds.get("death").getAsString()));

        if (sounds.has("hurt"))
            this.hurt = JSSounds.createId(ResourceLocation.parse(sounds.get("hurt").getAsString()));
    }

    /**
     * Left empty; all setup runs through initActual, which the constructors call after the json
     * field has been assigned.
     */
    @Override
    protected void init(JSTravelersAttributes<JSAnimalBase> animalAttributes) {
        // no op
    }

    /**
     * Order matters here. applyTravelersProperties comes first and sets entity_properties, and it
     * reads misc.extinct from the JSON itself because the misc properties are applied only
     * afterwards.
     */
    public void initActual(JSTravelersAttributes<JSAnimalBase> animalAttributes) {
        if (this.hasInitialized) return;

        applyTravelersProperties(animalAttributes.getEntityAttributeProperties(),
                animalAttributes.getEntityBaseProperties());
        applyGeneticProperties(animalAttributes.geneticProperties);
        applyMetabolismProperties(animalAttributes.metabolismProperties);
        applyMiscProperties(animalAttributes.miscProperties);
        applySocialProperties(animalAttributes.socialGroupProperties);
        applyItemProperties(animalAttributes.itemProperties);
        // Adds the root, base, instant and damage animation controllers in this order.
        animalAttributes.getEntityBaseProperties()
                .addAnimationController(TravelersAnimationControllers.rootController)
                .addAnimationController(JSAnimations.base_controller)
                .addAnimationController(JSAnimations.instant_controller)
                .addAnimationController(JSAnimations.damageController);

        this.hasInitialized = true;
    }

    /**
     * Reads the genetics section. growthStageScaling, growthStageSize, growthNextStageScaling,
     * growthStageMaxGrowthDays, growthProgressCapDays and supportedGenes are required, and the day
     * values go through toTicks.
     */
    protected void applyGeneticProperties(JSGeneticProperties<JSAnimalBase> genetics) {
        JsonObject geneticsJson = json.getAsJsonObject("genetics");

        genetics.addGrowthStageScaling(geneticsJson.get("growthStageScaling").getAsFloat());

        JsonArray size = geneticsJson.getAsJsonArray("growthStageSize");
        // Index 0 and index 1 are passed in that order; an array with fewer than two elements
        // throws.
        genetics.addGrowthStageSize(size.get(0).getAsFloat(), size.get(1).getAsFloat());

        genetics.addGrowthNextStageScaling(geneticsJson.get("growthNextStageScaling").getAsFloat());
        genetics.addGrowthStageMaxGrowth(toTicks(geneticsJson.get("growthStageMaxGrowthDays")));
        // This cap in ticks is overwritten below when growthProgressCap is also present, and that
        // key is taken as a raw count without conversion; for example, growthProgressCapDays 2
        // with growthProgressCap 5000 leaves the cap at 5000.
        genetics.setGrowthProgressCap(toTicks(geneticsJson.get("growthProgressCapDays")));

        // Each entry is a resource location string resolved through the gene registry by
        // resolveGene.
        geneticsJson.getAsJsonArray("supportedGenes").forEach(e ->
                genetics.addSupportedGenes(resolveGene(e.getAsString())));

        // defaultGenes is optional and adds to the default genetics, not to the supported list.
        if (geneticsJson.has("defaultGenes")) {
            geneticsJson.getAsJsonArray("defaultGenes").forEach(e ->
                    genetics.getDefaultGenetics().addGene(resolveGene(e.getAsString())));
        }

        if (geneticsJson.has("growthProgressCap"))
            genetics.setGrowthProgressCap(geneticsJson.get("growthProgressCap").getAsInt());

        if (geneticsJson.has("eggRenderScale"))
            genetics.setEggRenderScale(geneticsJson.get("eggRenderScale").getAsFloat());

        if(geneticsJson.has("eggHatchTicks"))
            genetics.setEggHatchTicks(geneticsJson.get("eggHatchTicks").getAsInt());
    }

    /**
     * Reads the metabolism section; diet, maxWaterDays and maxFoodDays are required, and every
     * other key overrides only when present.
     */
    protected void applyMetabolismProperties(JSMetabolismProperties<JSAnimalBase> metabolism) {
        JsonObject metabolismJson = json.getAsJsonObject("metabolism");

        // The same diet string feeds two lookups. AnimalDietType.valueOf needs an exact constant
        // name and throws otherwise, while resolveDiet falls back to Diets.NONE; for example,
        // HERBIVORE gives Diets.HERBIVORE, but lower-case herbivore fails valueOf because enum
        // lookup is case-sensitive.
        metabolism.setDiet(AnimalDietType.valueOf(metabolismJson.get("diet").getAsString()),
                resolveDiet(metabolismJson.get("diet").getAsString()));
        metabolism.setMaxWater(toTicks(metabolismJson.get("maxWaterDays")));
        metabolism.setMaxFood(toTicks(metabolismJson.get("maxFoodDays")));

        if (metabolismJson.has("stalkingSpeedMultiplier"))
            metabolism.setStalkingSpeedMultiplier(metabolismJson.get("stalkingSpeedMultiplier").getAsFloat());

        // breedCooldown and gestationTicks are taken as raw integers, without the toTicks
        // conversion used for the day values above.
        if (metabolismJson.has("breedCooldown"))
            metabolism.setBreedCooldown(metabolismJson.get("breedCooldown").getAsInt());

        if (metabolismJson.has("gestationTicks"))
            metabolism.setGestationTicks(metabolismJson.get("gestationTicks").getAsInt());

        if(metabolismJson.has("accelerationSpeedMultiplier"))
            metabolism.setAccelerationSpeedMultiplier(metabolismJson.get("accelerationSpeedMultiplier").getAsFloat());

        if(metabolismJson.has("canSleep"))
            metabolism.setCanSleep(metabolismJson.get("canSleep").getAsBoolean());

        if(metabolismJson.has("canBreed"))
            metabolism.setCanBreed(metabolismJson.get("canBreed").getAsBoolean());

        if(metabolismJson.has("hungerEnabled"))
            metabolism.setHungerEnabled(metabolismJson.get("hungerEnabled").getAsBoolean());

        if(metabolismJson.has("thirstEnabled"))
            metabolism.setThirstEnabled(metabolismJson.get("thirstEnabled").getAsBoolean());

        if(metabolismJson.has("hasLiveBirth"))
            metabolism.setLiveBirth(metabolismJson.get("hasLiveBirth").getAsBoolean());

        if(metabolismJson.has("maxStamina"))
            metabolism.setMaxStamina(metabolismJson.get("maxStamina").getAsInt());
    }

    /**
     * Reads the misc section; era and maxHeadRotation are required. Flags such as babyAnimations
     * or mammal act only when true because their setters take no value, so false and absent behave
     * alike, while keys like hasEyeLid pass the boolean through.
     */
    protected void applyMiscProperties(JSMiscProperties<JSAnimalBase> misc) {
        JsonObject miscJson = json.getAsJsonObject("misc");

        // Era.valueOf needs the exact constant name and throws on any other string.
        misc.setEra(Era.valueOf(miscJson.get("era").getAsString()));

        JsonArray rot = miscJson.getAsJsonArray("maxHeadRotation");
        misc.setMaxHeadRotation(rot.get(0).getAsInt(), rot.get(1).getAsInt());

        if (miscJson.has("babyAnimations") && miscJson.get("babyAnimations").getAsBoolean())
            misc.setBabyAnimations();

        if (miscJson.has("genderedVariants") && miscJson.get("genderedVariants").getAsBoolean())
            misc.setGenderedVariants();

        if (miscJson.has("mammal") && miscJson.get("mammal").getAsBoolean())
            misc.setMammal();

        if (miscJson.has("requiresGlow") && miscJson.get("requiresGlow").getAsBoolean())
            misc.setRequiresGlow();

        if (miscJson.has("leashable") &&  miscJson.get("leashable").getAsBoolean())
            misc.enableLeashing();

        if (miscJson.has("guidebookPose") && miscJson.get("guidebookPose").getAsBoolean())
            misc.enableGuidebookPose();

        if (miscJson.has("attacksCar") && miscJson.get("attacksCar").getAsBoolean())
            misc.setAttacksCar(true);

        if (miscJson.has("isNew") && miscJson.get("isNew").getAsBoolean())
            misc.setNew(true);

        if (miscJson.has("disableCorpseDrops") && miscJson.get("disableCorpseDrops").getAsBoolean())
            misc.disableCorpseDrops();

        if(miscJson.has("extinct") && miscJson.get("extinct").getAsBoolean())
            misc.setExtinct();

        if(miscJson.has("hasEyeLid"))
            misc.setHasEyeLid(miscJson.get("hasEyeLid").getAsBoolean());

        if(miscJson.has("babyGuidebook"))
            misc.setHasBabyGuidebook(miscJson.get("babyGuidebook").getAsBoolean());

        if(miscJson.has("showInGuidebook"))
            misc.setShowInGuidebook(miscJson.get("showInGuidebook").getAsBoolean());

        if(miscJson.has("machineScale"))
            misc.setMachineScale(miscJson.get("machineScale").getAsFloat());

        if(miscJson.has("corpseDropTimes"))
            misc.setCorpseDropTimes(miscJson.get("corpseDropTimes").getAsInt());

        // Both drop ranges are two-element arrays passed as their first and second values; for
        // example, [1, 3] becomes setCorpseMeatDrops(1, 3).
        if(miscJson.has("corpseMeatDropRange")) {
            JsonArray range = miscJson.getAsJsonArray("corpseMeatDropRange");
            misc.setCorpseMeatDrops(range.get(0).getAsInt(), range.get(1).getAsInt());
        }

        if(miscJson.has("corpseBoneDropRange")) {
            JsonArray range = miscJson.getAsJsonArray("corpseBoneDropRange");
            misc.setCorpseBoneDrops(range.get(0).getAsInt(), range.get(1).getAsInt());
        }

        if(miscJson.has("guidebookDescription"))
            misc.setGuideBookDescription(miscJson.get("guidebookDescription").getAsString());

        if(miscJson.has("guidebookSource"))
            misc.setGuideBookSource(miscJson.get("guidebookSource").getAsString());

        if(miscJson.has("guidebookScientificName"))
            misc.setGuideBookScientificName(miscJson.get("guidebookScientificName").getAsString());

        if(miscJson.has("advancementTitle"))
            misc.setAdvancementTitle(miscJson.get("advancementTitle").getAsString());

        // The values are read as doubles and narrowed to float.
        if(miscJson.has("guidebookScaling")) {
            JsonArray scaling = miscJson.getAsJsonArray("guidebookScaling");
            misc.setGuidebookScaling(new float[] {(float) scaling.get(0).getAsDouble(), (float) scaling.get(1).getAsDouble()});
        }

        // When guidebookOffset is present it needs both the baby and the adult pairs, or the call
        // throws; the baby pair is passed first.
        if(miscJson.has("guidebookOffset")) {
            JsonObject offset = miscJson.getAsJsonObject("guidebookOffset");
            JsonArray pos = offset.getAsJsonArray("baby");
            JsonArray adult = offset.getAsJsonArray("adult");
            misc.setGuidebookOffset(
                    new Vec2((float) pos.get(0).getAsDouble(), (float) pos.get(1).getAsDouble()),
                    new Vec2((float) adult.get(0).getAsDouble(), (float) adult.get(1).getAsDouble())
            );
        }

        if(miscJson.has("signColor"))
            misc.setSignColorOverride(PaddockSignColor.fromString(miscJson.get("signColor").getAsString()));

        if (miscJson.has("version"))
            misc.setVersion(Versions.get(miscJson.get("version").getAsString()));
    }

    /**
     * Reads the social section. huntTargets, scaredOf and herdTargets must be present as arrays of
     * fully qualified class names; resolveClass logs names that cannot be loaded, and they are
     * skipped. The four distance, size and aggression keys are also required.
     */
    protected void applySocialProperties(JSSocialGroupProperties<JSAnimalBase> social) {
        JsonObject socialJson = json.getAsJsonObject("social");

        socialJson.getAsJsonArray("huntTargets").forEach(e -> {
            Class<?> type = resolveClass(e.getAsString());
            if (type != null) social.addHuntTargets(type);
        });

        socialJson.getAsJsonArray("scaredOf").forEach(e -> {
            Class<?> type = resolveClass(e.getAsString());
            if (type != null) social.addScaredOf(type);
        });

        socialJson.getAsJsonArray("herdTargets").forEach(e -> {
            Class<?> type = resolveClass(e.getAsString());
            if (type != null) social.addHerdTargets(type);
        });

        if(socialJson.has("herd_with_self")) this.herdWithSelf = socialJson.get("herd_with_self").getAsBoolean();

        social.setMaxDistanceToPackLeader(socialJson.get("maxDistanceToLeader").getAsInt());
        social.setMinDistanceToPackLeader(socialJson.get("minDistanceToLeader").getAsInt());
        social.setMaxHerdSize(socialJson.get("maxHerdSize").getAsInt());
        social.setNaturalAggression(socialJson.get("naturalAggression").getAsFloat());
    }

    /**
     * Reads the items section; eggType and the two-value spawnEggColors array are required.
     * hasCoin and bucketable act only when true, while hasMeat, hasDrops and hasEgg act only when
     * false, so leaving them out keeps the item properties' defaults.
     */
    protected void applyItemProperties(JSItemProperties<JSAnimalBase> items) {
        JsonObject itemsJson = json.getAsJsonObject("items");

        items.setEggtype(EggType.valueOf(itemsJson.get("eggType").getAsString()));

        JsonArray colors = itemsJson.getAsJsonArray("spawnEggColors");
        // Colours are read with getAsInt, so the JSON must give them as numbers such as 16711680;
        // a hex string fails to parse.
        items.setSpawnEggColors(colors.get(0).getAsInt(), colors.get(1).getAsInt());

        if(itemsJson.has("spawnEggColorsMale")) {
            JsonArray maleColors = itemsJson.getAsJsonArray("spawnEggColorsMale");
            items.setSpawnEggColorsMale(maleColors.get(0).getAsInt(), maleColors.get(1).getAsInt());
        }

        if(itemsJson.has("sampleColour"))
            items.setSampleColour(SampleColour.valueOf(itemsJson.get("sampleColour").getAsString()));

        if (itemsJson.has("hasCoin") && itemsJson.get("hasCoin").getAsBoolean())
            items.enableCoin();

        if (itemsJson.has("hasMeat") && !itemsJson.get("hasMeat").getAsBoolean())
            items.disableMeat();

        if (itemsJson.has("hasDrops") && !itemsJson.get("hasDrops").getAsBoolean())
            items.disableDrops();

        if (itemsJson.has("hasEgg") && !itemsJson.get("hasEgg").getAsBoolean())
            items.disableEgg();

        if (itemsJson.has("bucketable") && itemsJson.get("bucketable").getAsBoolean())
            items.setBucketable();

        if (itemsJson.has("hasFossil")) {
            items.setHasFossil(itemsJson.get("hasFossil").getAsBoolean());
        }

        if(itemsJson.has("hasPlushie")) {
            items.setHasPlushie(itemsJson.get("hasPlushie").getAsBoolean());
        }
    }

    /**
     * Reads the base and attributes sections, builds the optional locator, stores
     * entity_properties and installs the entity factory. Required keys are animalType, fov,
     * maxTurnRate, sizeDimorphism, turnSmoothRate, renderScale and entity_properties in base, and
     * maxHealth, dimensions, movementSpeedKmh and attackDamage in attributes.
     */
    protected void applyTravelersProperties(
            EntityAttributeProperties<JSAnimalBase> entityAttributes,
            EntityBaseProperties<JSAnimalBase> entityBase) {

        JsonObject base = json.getAsJsonObject("base");
        JsonObject attr = json.getAsJsonObject("attributes");

        entityBase.setAnimalType(AnimalType.valueOf(base.get("animalType").getAsString()));
        entityBase.setFov(base.get("fov").getAsInt());

        entityBase.setMaxTurnRate(base.get("maxTurnRate").getAsInt());
        entityBase.setSizeDimorphism(base.get("sizeDimorphism").getAsInt());
        entityBase.setTurnSmoothRate(base.get("turnSmoothRate").getAsFloat());
        entityBase.setRenderScale(base.get("renderScale").getAsFloat());

        // Reads misc.extinct straight from the JSON because applyMiscProperties has not yet run at
        // this point in initActual; extinct animals are made persistent. The misc section must
        // exist or this line throws.
        if(json.get("misc").getAsJsonObject().has("extinct") && json.get("misc").getAsJsonObject().get("extinct").getAsBoolean())
            entityAttributes.setPersistent();

        entityAttributes.setMaxHealth(attr.get("maxHealth").getAsDouble());

        JsonArray dim = attr.getAsJsonArray("dimensions");
        // Two floats passed in array order; an array with fewer than two elements throws.
        entityAttributes.setDimensions(dim.get(0).getAsFloat(), dim.get(1).getAsFloat());

        if(attr.has("trackingRange"))
            entityAttributes.setTrackingRange(attr.get("trackingRange").getAsInt());

        if(attr.has("waterEfficiency"))
            entityAttributes.setWaterEfficiency(attr.get("waterEfficiency").getAsFloat());

        // Only base_locator, matched without case, creates a locator, and any other string or an
        // absent key leaves setLocator uncalled. has_genders defaults to true when omitted, and
        // adult_only is applied only when given.
        ResourceLocator locator = null;
        if (base.has("locator")) {
            String locatorStr = base.get("locator").getAsString();
            if (locatorStr.equalsIgnoreCase("base_locator")) {
                boolean has_genders = true;
                if (base.has("has_genders")) {
                    has_genders = base.get("has_genders").getAsBoolean();
                }
                locator = new JSAnimalBaseLocator<>(has_genders);

                if(base.has("adult_only")) {
                    boolean adult_only = base.get("adult_only").getAsBoolean();
                    ((JSAnimalBaseLocator<?>) locator).setAdultOnly(adult_only);
                }
            }
        }

        if (locator != null)
            entityBase.setLocator(locator);

        if(attr.has("eyeHeight"))
            entityAttributes.setEyeHeight(attr.get("eyeHeight").getAsFloat());

        if(attr.has("category"))
            entityAttributes.setCategory(MobCategory.valueOf(attr.get("category").getAsString()));

        // movementSpeedKmh is given in km/h and converted by JSUtils.kmhToSpeed before it is
        // stored.
        entityAttributes.setMovementSpeed(JSUtils.kmhToSpeed(attr.get("movementSpeedKmh").getAsFloat()));

        if(attr.has("runningSpeedMultiplier"))
            entityAttributes.setRunningSpeedMultiplier(attr.get("runningSpeedMultiplier").getAsFloat());

        entityAttributes.setAttackDamage(attr.get("attackDamage").getAsFloat());

        if(attr.has("attackSpeed"))
            entityAttributes.setAttackSpeed(attr.get("attackSpeed").getAsFloat());

        if(attr.has("attackKnockback"))
            entityAttributes.setAttackKnockback(attr.get("attackKnockback").getAsFloat());

        if(attr.has("followRange"))
            entityAttributes.setFollowRange(attr.get("followRange").getAsFloat());

        // Stored before the factory is created, because both the factory and the task provider
        // read this field when they run.
        this.entity_properties = base.get("entity_properties").getAsJsonObject();
        // The factory runs for each spawned entity and chooses its class from
        // attributes.animal_type, a key separate from base.animalType. avian and aquatic, matched
        // exactly, receive entity_properties; any other value, including a missing key, yields a
        // land entity without it.
        entityAttributes.setEntityFactory(((entityType, level) -> {
            JSAnimalBase animalBase;
            switch (attr.has("animal_type") ? attr.get("animal_type").getAsString() : "") {
                case "avian" -> animalBase = new JSExpansionAvianEntity(this.entity_properties, entityType, level);
                case "aquatic" -> animalBase = new JSExpansionAquaticEntity(this.entity_properties, entityType, level);
                default -> animalBase = new JSExpansionLandEntity(entityType, level);
            }

            return animalBase;
        }));

        if(attr.has("flyingSpeed")) {
            entityAttributes.setFlyingSpeed(attr.get("flyingSpeed").getAsFloat());
        }
    }

    /**
     * Reads a day count as a float, converts it with JSUtils.toTicksMCDays and truncates the
     * result to an int, dropping any fraction.
     */
    private int toTicks(JsonElement days) {
        return (int) JSUtils.toTicksMCDays(days.getAsFloat());
    }

    /**
     * Loads a class by fully qualified name; a failure is logged and returned as null so that
     * callers can skip the entry.
     */
    private Class<?> resolveClass(String name) {
        try {
            return Class.forName(name);
        } catch (Exception e) {
            System.err.println("Invalid class: " + name);
            return null;
        }
    }

    /**
     * Looks up a gene by resource location and returns null, after logging, for an unknown id; a
     * malformed id makes ResourceLocation.parse throw instead.
     */
    private JSGene resolveGene(String id) {
        ResourceLocation rl = ResourceLocation.parse(id);
        JSGene gene = JSGenetics.getGene(rl);

        if (gene == null) {
            System.err.println("Unknown gene: " + id);
        }

        return gene;
    }

    /**
     * Maps a diet name to its Diets supplier, matching case-sensitively; unlisted names, including
     * lower-case spellings, fall back to Diets.NONE.
     */
    private Supplier<Diet> resolveDiet(String name) {
        return switch (name) {
            case "CARNIVORE" -> Diets.CARNIVORE;
            case "HERBIVORE" -> Diets.HERBIVORE;
            case "OMNIVORE" -> Diets.OMNIVORE;
            case "PISCIVORE" -> Diets.PISCIVORE;
            case "INSECTOVORE" -> Diets.INSECTOVORE;
            case "OVIVORE" -> Diets.OVIVORE;
            default -> Diets.NONE;
        };
    }

    public boolean isHasInitialized() {
        return hasInitialized;
    }

    public Supplier<SoundEvent> getAttack() {
        return attack;
    }

    public Supplier<SoundEvent> getAmbient() {
        return ambient;
    }

    public Supplier<SoundEvent> getDeath() {
        return death;
    }

    public Supplier<SoundEvent> getHurt() {
        return hurt;
    }

    public JsonObject getClientProps() {
        return clientProps;
    }

    /**
     * Returns the same object that the apply methods read, not a copy.
     */
    public JsonObject getJson() {
        return json;
    }

    public JsonObject getEntity_properties() {
        return entity_properties;
    }

    public boolean isHerdWithSelf() {
        return herdWithSelf;
    }
}

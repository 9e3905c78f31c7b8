/*
 * Builds a debug command tree that lists, reads and writes an animal species' attribute values by
 * attribute name. A static table maps each name to a getter and a setter that both work on
 * strings. putDouble, putInt and putBoolean build these by wrapping typed accessors on the
 * animal's attribute groups with parsing and String.valueOf. create() builds "list", "get" and
 * "set" branches. The get and set branches look up the animal through JSAnimals and the attribute
 * in the table, then read or write through the stored lambdas; parse failures come back as
 * IllegalArgumentException and are reported to the source instead of being rethrown. Class
 * initialization fills the table before create() or any suggestion provider can read it.
 */
package jp.galtazo.server.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.GrowthStageData;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * Holds no instance state; everything goes through static members and the shared PROPERTIES table.
 */
public class JSDebugAnimalAttributesCommand {
    /**
     * Both sides work only on text: the getter renders the current value for chat, and the setter
     * parses the raw command word. A bad word must surface as IllegalArgumentException, because
     * that is the only failure the set branch catches.
     */
    private record Property(Function<JSAnimal<?>, String> getter, BiConsumer<JSAnimal<?>, String> setter) {}

    /**
     * A LinkedHashMap keeps registration order, so "list" prints names in the order of the static
     * block below. Registering a name twice would silently replace the earlier entry, so each key
     * must stay unique. For example, base_max_head_y_rot and max_head_y_rot are different keys
     * backed by different property groups.
     */
    private static final Map<String, Property> PROPERTIES = new LinkedHashMap<>();

    static {
        // Each entry below reaches into one attribute group of the species, not into a single
        // spawned entity, so any change applies to whatever else reads that group.
        putDouble("render_scale", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getRenderScale(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setRenderScale(value));
        putDouble("render_scale_male", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getRenderScaleMale(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setRenderScaleMale(value));
        putDouble("fov", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getFov(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setFov(value));
        putDouble("max_turn_rate", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getMaxTurnRate(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setMaxTurnRate(value));
        putDouble("turn_smooth_rate", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getTurnSmoothRate(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setTurnSmoothRate(value));
        putDouble("base_max_head_y_rot", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getMaxHeadYRot(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setMaxHeadYRot(value));
        putDouble("base_max_head_x_rot", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getMaxHeadXRot(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setMaxHeadXRot(value));
        putDouble("bone_reset_time", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getBoneResetTime(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setBoneResetTime(value));
        putDouble("size_dimorphism", animal -> animal.getAnimalAttributes().getEntityBaseProperties().getSizeDimorphism(),
                (animal, value) -> animal.getAnimalAttributes().getEntityBaseProperties().setSizeDimorphism(value));
        // The male hitbox is stored as a width and height pair, so setting one axis first reads
        // the other axis through maleHeight or maleWidth and writes both back together.
        putDouble("male_hitbox_xz", JSDebugAnimalAttributesCommand::maleWidth,
                (animal, value) -> setMaleDimensions(animal, value, maleHeight(animal)));
        putDouble("male_hitbox_y", JSDebugAnimalAttributesCommand::maleHeight,
                (animal, value) -> setMaleDimensions(animal, maleWidth(animal), value));

        // The setter assigns straight into element 0 of the array that getDimensions returns, and
        // element 1 for hitbox_y; there is no setter call for this value.
        putDouble("hitbox_xz", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[0],
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[0] = value);
        putDouble("hitbox_y", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[1],
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[1] = value);
        putDouble("max_health", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getMaxHealth(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setMaxHealth(value));
        putDouble("attack_damage", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getAttackDamage(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setAttackDamage(value));
        putDouble("attack_knockback", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getAttackKnockback(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setAttackKnockback(value));
        putDouble("attack_speed", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getAttackSpeed(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setAttackSpeed(value));
        putDouble("movement_speed", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getMovementSpeed(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setMovementSpeed(value));
        putDouble("flying_speed", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getFlyingSpeed(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setFlyingSpeed(value));
        putDouble("running_speed_multiplier", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getRunningSpeedMultiplier(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setRunningSpeedMultiplier(value));
        putDouble("swimming_speed_multiplier", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getSwimmingSpeedMultiplier(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setSwimmingSpeedMultiplier(value));
        putDouble("water_efficiency", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getWaterEfficiency(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setWaterEfficiency(value));
        putDouble("eye_height", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getEyeHeight(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setEyeHeight(value));
        putDouble("follow_range", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getFollowRange(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setFollowRange(value));
        putDouble("tracking_range", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getTrackingRange(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setTrackingRange(value));
        putDouble("pathfinding_range", animal -> animal.getAnimalAttributes().getEntityAttributeProperties().getPathfindingRange(),
                (animal, value) -> animal.getAnimalAttributes().getEntityAttributeProperties().setPathfindingRange(value));

        // The growth_progress_cap and egg_hatch_ticks values are parsed with Integer.parseInt, so
        // a value such as "2.5" is rejected while "1e3" would still be rejected too.
        putInt("growth_progress_cap", animal -> animal.getAnimalAttributes().getGeneticProperties().getGrowthProgressCap(),
                (animal, value) -> animal.getAnimalAttributes().getGeneticProperties().setGrowthProgressCap(value));
        putInt("egg_hatch_ticks", animal -> animal.getAnimalAttributes().getGeneticProperties().getEggHatchTicks(),
                (animal, value) -> animal.getAnimalAttributes().getGeneticProperties().setEggHatchTicks(value));
        // Egg render scale is a double on the genetic properties, unlike the baby_* values below,
        // which are narrowed to float before storing.
        putDouble("egg_render_scale", animal -> animal.getAnimalAttributes().getGeneticProperties().getEggRenderScale(),
                (animal, value) -> animal.getAnimalAttributes().getGeneticProperties().setEggRenderScale(value));
        // Reads as true exactly when baby data exists; setting it goes through setBabyEnabled,
        // which creates or clears that data.
        putBoolean("baby_enabled", animal -> animal.getAnimalAttributes().getGeneticProperties().getBabyData() != null,
                JSDebugAnimalAttributesCommand::setBabyEnabled);
        // Getting a baby_* value returns null when there is no baby data, which renders as "null".
        // Setting any baby_* value goes through baby(), which creates the data first, so a set
        // also enables baby data as a side effect.
        putDouble("baby_scale", animal -> babyValue(animal, GrowthStageData::getScaleMultiplier),
                (animal, value) -> baby(animal).setScaleMultiplier(value.floatValue()));
        putDouble("baby_next_scale", animal -> babyValue(animal, GrowthStageData::getNextScale),
                (animal, value) -> baby(animal).setNextScale(value.floatValue()));
        putDouble("baby_speed", animal -> babyValue(animal, GrowthStageData::getSpeed),
                (animal, value) -> baby(animal).setSpeed(value.floatValue()));
        putDouble("baby_size_xz", animal -> babyValue(animal, GrowthStageData::getSizeXZ),
                (animal, value) -> baby(animal).setSizeXZ(value.floatValue()));
        putDouble("baby_size_y", animal -> babyValue(animal, GrowthStageData::getSizeY),
                (animal, value) -> baby(animal).setSizeY(value.floatValue()));
        // The integer baby fields go through babyIntValue so their Integer getters fit the
        // Number-based babyValue helper.
        putInt("baby_growth_scaling", animal -> babyIntValue(animal, GrowthStageData::getGrowthScaling),
                (animal, value) -> baby(animal).setGrowthScaling(value));
        putInt("baby_max_growth", animal -> babyIntValue(animal, GrowthStageData::getMaxGrowth),
                (animal, value) -> baby(animal).setMaxGrowth(value));

        // The metabolism caps and timers are integers; stalking and acceleration multipliers
        // further down are parsed as double and then narrowed with floatValue().
        putInt("max_water", animal -> animal.getAnimalAttributes().getMetabolismProperties().getMaxWater(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setMaxWater(value));
        putInt("max_food", animal -> animal.getAnimalAttributes().getMetabolismProperties().getMaxFood(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setMaxFood(value));
        putInt("max_stamina", animal -> animal.getAnimalAttributes().getMetabolismProperties().getMaxStamina(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setMaxStamina(value));
        putInt("breed_cooldown", animal -> animal.getAnimalAttributes().getMetabolismProperties().getBreedCooldown(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setBreedCooldown(value));
        putInt("gestation_ticks", animal -> animal.getAnimalAttributes().getMetabolismProperties().getGestationTicks(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setGestationTicks(value));
        // The parsed double is narrowed to float before storing, so the value echoed after a set
        // is the stored float, not the typed text.
        putDouble("stalking_speed_multiplier", animal -> animal.getAnimalAttributes().getMetabolismProperties().getStalkingSpeedMultiplier(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setStalkingSpeedMultiplier(value.floatValue()));
        putDouble("acceleration_speed_multiplier", animal -> animal.getAnimalAttributes().getMetabolismProperties().getAccelerationSpeedMultiplier(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setAccelerationSpeedMultiplier(value.floatValue()));
        putBoolean("can_sleep", animal -> animal.getAnimalAttributes().getMetabolismProperties().isCanSleep(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setCanSleep(value));
        putBoolean("live_birth", animal -> animal.getAnimalAttributes().getMetabolismProperties().isLiveBirth(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setLiveBirth(value));
        putBoolean("can_breed", animal -> animal.getAnimalAttributes().getMetabolismProperties().isCanBreed(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setCanBreed(value));
        putBoolean("hunger_enabled", animal -> animal.getAnimalAttributes().getMetabolismProperties().isHungerEnabled(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setHungerEnabled(value));
        putBoolean("thirst_enabled", animal -> animal.getAnimalAttributes().getMetabolismProperties().isThirstEnabled(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setThirstEnabled(value));
        putBoolean("stamina_enabled", animal -> animal.getAnimalAttributes().getMetabolismProperties().isStaminaEnabled(),
                (animal, value) -> animal.getAnimalAttributes().getMetabolismProperties().setStaminaEnabled(value));

        // Both max_herd_size here and herd_profile_max_size below exist as separate keys: one
        // lives on the social group properties, the other on its herd profile.
        putInt("max_herd_size", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().setMaxHerdSize(value));
        putDouble("max_distance_to_pack_leader", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getMaxDistanceToPackLeader(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().setMaxDistanceToPackLeader(value.floatValue()));
        putDouble("min_distance_to_pack_leader", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getMinDistanceToPackLeader(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().setMinDistanceToPackLeader(value.floatValue()));
        putDouble("natural_aggression", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getNaturalAggression(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().setNaturalAggression(value.floatValue()));
        putBoolean("uses_nest", animal -> animal.getAnimalAttributes().getSocialGroupProperties().isUsesNest(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().setUsesNest(value));

        // Each herd_* entry calls getHerdProfile() on every access, so it reads and writes
        // whatever profile object the social group holds at that moment.
        putInt("herd_profile_max_size", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getMaxHerdSize(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMaxHerdSize(value));
        putDouble("herd_max_follow_distance", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getMaxFollowDistance(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMaxFollowDistance(value));
        putDouble("herd_min_follow_distance", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getMinFollowDistance(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMinFollowDistance(value));
        putInt("herd_max_follow_ticks", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getMaxFollowTicks(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMaxFollowTicks(value));
        putInt("herd_path_budget", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getPathBudget(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setPathBudget(value));
        putInt("herd_stagger_interval", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getStaggerInterval(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setStaggerInterval(value));
        putBoolean("herd_merge_enabled", animal -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().isMergeEnabled(),
                (animal, value) -> animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMergeEnabled(value));

        // These head rotation limits belong to the misc properties and are stored as float; the
        // base_max_head_* keys above write the entity base properties instead.
        putDouble("max_head_y_rot", animal -> animal.getAnimalAttributes().getMiscProperties().getMaxHeadYRot(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setMaxHeadYRot(value.floatValue()));
        putDouble("max_head_x_rot", animal -> animal.getAnimalAttributes().getMiscProperties().getMaxHeadXRot(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setMaxHeadXRot(value.floatValue()));
        putDouble("machine_scale", animal -> animal.getAnimalAttributes().getMiscProperties().getMachineScale(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setMachineScale(value.floatValue()));
        putInt("corpse_drop_times", animal -> animal.getAnimalAttributes().getMiscProperties().getCorpseDropTimes(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setCorpseDropTimes(value));
        // The command name corpse_drops differs from the accessor name isShouldCorpseDropItems;
        // isBoolean matches it by its exact name.
        putBoolean("corpse_drops", animal -> animal.getAnimalAttributes().getMiscProperties().isShouldCorpseDropItems(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setShouldCorpseDropItems(value));
        putBoolean("can_be_leashed", animal -> animal.getAnimalAttributes().getMiscProperties().isCanBeLeashed(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setCanBeLeashed(value));
        putBoolean("baby_animations", animal -> animal.getAnimalAttributes().getMiscProperties().isBabyAnimations(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setBabyAnimations(value));
        putBoolean("gendered_variants", animal -> animal.getAnimalAttributes().getMiscProperties().isGenderedVariants(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setGenderedVariants(value));
        putBoolean("mammal", animal -> animal.getAnimalAttributes().getMiscProperties().isMammal(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setMammal(value));
        putBoolean("requires_glow", animal -> animal.getAnimalAttributes().getMiscProperties().isRequiresGlow(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setRequiresGlow(value));
        putBoolean("can_camouflage", animal -> animal.getAnimalAttributes().getMiscProperties().isCanCamouflage(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setCanCamouflage(value));
        putBoolean("attacks_car", animal -> animal.getAnimalAttributes().getMiscProperties().isAttacksCar(),
                (animal, value) -> animal.getAnimalAttributes().getMiscProperties().setAttacksCar(value));
    }

    /**
     * Returns the builder, not a registered command, so the caller decides where to attach it.
     * Every branch returns 1 on success and 0 on a reported failure, except "list", which returns
     * the number of attributes.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> create() {
        return Commands.m_82127_("attribute")
                .then(Commands.m_82127_("list")
                        .executes(ctx -> {
                            // Prints the count and then every key joined with commas, in
                            // registration order.
                            message(ctx.getSource(), "Available attributes (" + PROPERTIES.size() + "): " + String.join(", ", PROPERTIES.keySet()));
                            // Returning the size lets the result be read as a count of available
                            // attributes.
                            return PROPERTIES.size();
                        }))
                .then(Commands.m_82127_("get")
                        .then(Commands.m_82129_("attribute", StringArgumentType.word())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(PROPERTIES.keySet(), builder))
                                .then(animalArgument()
                                        .executes(ctx -> {
                                            // The animal argument comes last because it is a
                                            // greedy string; it takes the rest of the input, so
                                            // names with spaces work, and nothing can follow it.
                                            JSAnimal<?> animal = findAnimal(ctx.getArgument("animal", String.class), ctx.getSource());
                                            // findAnimal has already reported the unknown name, so
                                            // this only ends the command with 0.
                                            if (animal == null) return 0;
                                            // Attribute names are lowercased with Locale.ROOT so
                                            // "Render_Scale" matches "render_scale" in any server
                                            // locale; the animal name is not lowercased.
                                            String name = ctx.getArgument("attribute", String.class).toLowerCase(Locale.ROOT);
                                            Property property = PROPERTIES.get(name);
                                            // Unknown names are caught here rather than by the
                                            // argument type, because the word argument accepts any
                                            // token and suggestions are only hints.
                                            if (property == null) return unknownProperty(ctx.getSource(), name);
                                            // The reply has the form "<animalName>.<attribute> =
                                            // <value>", for example "Raptor.max_health = 40.0"
                                            // when the getter yields the double 40.0.
                                            message(ctx.getSource(), animal.getAnimalAttributes().getAnimalName() + "." + name + " = " + property.getter().apply(animal));
                                            return 1;
                                        }))))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("attribute", StringArgumentType.word())
                                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(PROPERTIES.keySet(), builder))
                                .then(Commands.m_82129_("value", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            // Reads the attribute argument typed earlier so the
                                            // value suggestions depend on it; the name is
                                            // lowercased the same way as in the executors.
                                            String name = ctx.getArgument("attribute", String.class).toLowerCase(Locale.ROOT);
                                            // Only names judged boolean get true/false
                                            // suggestions; numeric attributes get none, because
                                            // any number could be valid.
                                            return isBoolean(name) ? SharedSuggestionProvider.m_82967_(new String[]{"true", "false"}, builder) : builder.buildFuture();
                                        })
                                        .then(animalArgument()
                                                .executes(ctx -> {
                                                    // The lookup steps match the get branch: resolve the
                                                    // animal first, then the attribute, and return 0
                                                    // after each reported failure.
                                                    JSAnimal<?> animal = findAnimal(ctx.getArgument("animal", String.class), ctx.getSource());
                                                    if (animal == null) return 0;
                                                    String name = ctx.getArgument("attribute", String.class).toLowerCase(Locale.ROOT);
                                                    Property property = PROPERTIES.get(name);
                                                    if (property == null) return unknownProperty(ctx.getSource(), name);
                                                    // The value is passed on as raw text; the Property
                                                    // setter decides how to parse it.
                                                    String value = ctx.getArgument("value", String.class);
                                                    // NumberFormatException from Double.parseDouble or
                                                    // Integer.parseInt is a subclass of
                                                    // IllegalArgumentException, so both numeric and
                                                    // boolean parse failures land in this catch.
                                                    try { property.setter().accept(animal, value); }
                                                    catch (IllegalArgumentException exception) {
                                                        // The exception message is appended, so for a
                                                        // boolean it reads "... : expected true or false".
                                                        error(ctx.getSource(), "Invalid value '" + value + "' for " + name + ": " + exception.getMessage());
                                                        return 0;
                                                    }
                                                    // The value is read back through the getter instead
                                                    // of echoing the input, so the reply shows what was
                                                    // actually stored. For example, "0.10" on a double
                                                    // field prints "0.1".
                                                    message(ctx.getSource(), animal.getAnimalAttributes().getAnimalName() + "." + name + " = " + property.getter().apply(animal));
                                                    return 1;
                                                })))));
    }

    /**
     * A fresh builder is made on each call because each branch attaches its own executes to it.
     */
    private static RequiredArgumentBuilder<CommandSourceStack, String> animalArgument() {
        // greedyString consumes the rest of the command line, so this argument must stay the last
        // node in each branch.
        return Commands.m_82129_("animal", StringArgumentType.greedyString())
                .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(
                        JSAnimals.getAnimals().stream().map(animal -> animal.getAnimalAttributes().getAnimalName()).toArray(String[]::new), builder));
    }

    /**
     * Returns null after reporting an error when JSAnimals has no animal for the name; callers
     * must check for null and stop.
     */
    private static JSAnimal<?> findAnimal(String animalName, CommandSourceStack source) {
        JSAnimal<?> animal = JSAnimals.getAnimal(animalName);
        if (animal == null) error(source, "Unknown animal: " + animalName);
        return animal;
    }

    /**
     * Always returns 0 so executors can report and fail in a single return statement.
     */
    private static int unknownProperty(CommandSourceStack source, String name) {
        error(source, "Unknown animal attribute: " + name + ". Use /jsdebug entity attribute list.");
        return 0;
    }

    /**
     * Reports text to the source behind a red "JSaga > " prefix with a gray body; error below
     * differs only by its yellow body.
     */
    private static void message(CommandSourceStack source, String text) {
        source.m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED)
                .m_7220_(Component.m_237113_(text).m_130940_(ChatFormatting.GRAY)));
    }

    /**
     * Used for lookup and parse failures so they stand out from normal replies by colour alone.
     */
    private static void error(CommandSourceStack source, String text) {
        source.m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED)
                .m_7220_(Component.m_237113_(text).m_130940_(ChatFormatting.YELLOW)));
    }

    /**
     * Accepts any Number getter so float, double and boxed-null getters all fit. The setter always
     * parses as double, and callers narrow the value with floatValue() where the field is a float.
     */
    private static void putDouble(String name, Function<JSAnimal<?>, Number> getter, BiConsumer<JSAnimal<?>, Double> setter) {
        PROPERTIES.put(name, new Property(
                animal -> String.valueOf(getter.apply(animal)),
                (animal, value) -> setter.accept(animal, Double.parseDouble(value))));
    }

    /**
     * Rejects text with a decimal point or out of int range through Integer.parseInt, which the
     * set branch reports as invalid.
     */
    private static void putInt(String name, Function<JSAnimal<?>, Number> getter, BiConsumer<JSAnimal<?>, Integer> setter) {
        PROPERTIES.put(name, new Property(
                animal -> String.valueOf(getter.apply(animal)),
                (animal, value) -> setter.accept(animal, Integer.parseInt(value))));
    }

    /**
     * The getter's Boolean is rendered with String.valueOf, so a null would print as "null" rather
     * than fail.
     */
    private static void putBoolean(String name, Function<JSAnimal<?>, Boolean> getter, BiConsumer<JSAnimal<?>, Boolean> setter) {
        PROPERTIES.put(name, new Property(
                animal -> String.valueOf(getter.apply(animal)),
                (animal, value) -> setter.accept(animal, parseBoolean(value))));
    }

    /**
     * Accepts only "true" or "false" in any letter case; "1", "yes" or an empty word all throw.
     */
    private static boolean parseBoolean(String value) {
        if (value.equalsIgnoreCase("true")) return true;
        if (value.equalsIgnoreCase("false")) return false;
        // IllegalArgumentException is the exception the set branch catches, so this message
        // reaches the player.
        throw new IllegalArgumentException("expected true or false");
    }

    // Decides by attribute name whether to suggest true/false for the value argument
    private static boolean isBoolean(String name) {
        // Returns false for names not in the table, so an unknown attribute gets no suggestions
        // instead of failing. The remaining checks go by name pattern: any can_ prefix or _enabled
        // suffix, plus listed exact names. A new boolean entry whose name fits none of these gets
        // no true/false hints, though it still parses.
        Property property = PROPERTIES.get(name);
        return property != null && (name.equals("baby_enabled") || name.startsWith("can_") || name.endsWith("_enabled")
                || name.equals("live_birth") || name.equals("uses_nest") || name.equals("corpse_drops")
                || name.equals("baby_animations") || name.equals("gendered_variants")
                || name.equals("mammal") || name.equals("requires_glow") || name.equals("can_camouflage") || name.equals("attacks_car"));
    }

    /**
     * Returns the species' baby data, creating and storing an empty GrowthStageData when none
     * exists. Every baby_* setter calls this, so the object always exists after any set.
     */
    private static GrowthStageData baby(JSAnimal<?> animal) {
        JSGeneticProperties<?> genetics = animal.getAnimalAttributes().getGeneticProperties();
        GrowthStageData data = genetics.getBabyData();
        if (data == null) {
            // The new data starts with whatever defaults GrowthStageData's constructor gives;
            // values set later are written into this same stored object.
            data = new GrowthStageData();
            genetics.setBabyData(data);
        }
        return data;
    }

    /**
     * Unlike baby(), this never creates data; it returns null when there is none, so a get does
     * not enable baby data.
     */
    private static Number babyValue(JSAnimal<?> animal, Function<GrowthStageData, Number> getter) {
        GrowthStageData data = animal.getAnimalAttributes().getGeneticProperties().getBabyData();
        return data == null ? null : getter.apply(data);
    }

    private static Number babyIntValue(JSAnimal<?> animal, Function<GrowthStageData, Integer> getter) {
        // The method reference adapts an Integer-returning getter to the Number-returning form
        // babyValue expects.
        return babyValue(animal, getter::apply);
    }

    /**
     * Enabling keeps any existing baby data untouched, since baby() only creates data when it is
     * missing; disabling drops it, and a later enable starts from a fresh object.
     */
    private static void setBabyEnabled(JSAnimal<?> animal, boolean enabled) {
        if (enabled) baby(animal);
        else animal.getAnimalAttributes().getGeneticProperties().setBabyData(null);
    }

    /**
     * Falls back to the general hitbox width when no male dimensions are stored, so the male
     * hitbox reads as equal to the shared one until set.
     */
    private static double maleWidth(JSAnimal<?> animal) {
        double[] dimensions = animal.getAnimalAttributes().getEntityBaseProperties().getDimensionsMale();
        // Example: male dimensions null and general dimensions [1.0, 1.5] give a width of 1.0.
        // Setting male_hitbox_xz to 2 then stores the male pair (2.0, 1.5).
        return dimensions == null ? animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[0] : dimensions[0];
    }

    /**
     * Mirrors maleWidth using element 1, so the first male-axis set copies the other axis from the
     * general hitbox.
     */
    private static double maleHeight(JSAnimal<?> animal) {
        double[] dimensions = animal.getAnimalAttributes().getEntityBaseProperties().getDimensionsMale();
        return dimensions == null ? animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[1] : dimensions[1];
    }

    private static void setMaleDimensions(JSAnimal<?> animal, double width, double height) {
        // Both axes are always written together, which is why each single-axis setter reads the
        // other axis first.
        animal.getAnimalAttributes().getEntityBaseProperties().setDimensionsMale(width, height);
    }
}

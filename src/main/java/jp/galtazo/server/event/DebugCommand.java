/*
 * Registers a server command tree rooted at jsdebug, but only when JSCommon.isDebugging() is true
 * at the moment Forge fires the command registration event. Its branches flip static boolean flags
 * in JSConstants, hand showcase subcommands to JSShowcaseCommand, and overwrite per-animal tuning
 * values reached through JSAnimals lookups by name. They also assign static tuning fields on
 * GyrosphereEntity and HelicopterVehicle. Every change is written in place to shared state, and
 * nothing here keeps or restores the earlier value. Feedback goes back through the command source
 * only when its m_230896_ call returns non-null.
 */
package jp.galtazo.server.event;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.command.JSDebugAnimalAttributesCommand;
import jp.galtazo.server.command.JSShowcaseCommand;
import jp.galtazo.server.entity.obj.vehicle.GyrosphereEntity;
import jp.galtazo.server.entity.obj.vehicle.HelicopterVehicle;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes to Forge's event bus for mod id galtazo. The handler is static, so it runs
 * without an instance of this class.
 */
@Mod.EventBusSubscriber(modid = "galtazo")
public class DebugCommand {

    /**
     * Forge calls this static handler with the registration event. The whole jsdebug tree is
     * handed to the event's dispatcher in a single register call, so either every subcommand below
     * exists or none of them does.
     */
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent registerCommandsEvent) {

        // The check runs once for each registration event. If debugging is off at that moment, no
        // jsdebug node is added at all. Turning the flag on afterwards has no effect until
        // commands are registered again and this check passes.
        if (JSCommon.isDebugging()) {
            // The requires predicate on the root guards every branch beneath it, because Brigadier
            // will not run a node for a source that fails its requirement. A source for which
            // m_6761_(2) is false gets none of these subcommands. Branches are nested with then,
            // so a new subcommand only lands at the intended depth if it is attached inside the
            // right parenthesised group.
            registerCommandsEvent.getDispatcher().register(
                    Commands.m_82127_("jsdebug")
                            .requires(cs -> cs.m_6761_(2))

                            /*
                            General debug command setter
                            */
                            .then(Commands.m_82127_("debugtask").executes(context -> {
                                // Each run inverts the shared flag rather than setting it to a
                                // given value, so two runs bring back the prior state. Starting
                                // from false, the first run makes it true and the reply ends in
                                // true; a second run makes it false again.
                                JSConstants.debugTasks = !JSConstants.debugTasks;
                                // The flag has already flipped before this null check, so a null
                                // from m_230896_ only suppresses the reply, never the toggle. The
                                // printed value is read after the flip, so it shows the new state.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Updated debug for that option: " + JSConstants.debugTasks).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            // Enhanced debug options
                            .then(Commands.m_82127_("debugGrowth").executes(context -> {
                                // Uses the same toggle pattern as debugtask, but on debugGrowth.
                                // Any code that reads JSConstants.debugGrowth sees the change on
                                // its next read, because this is a single static field and not
                                // per-source state.
                                JSConstants.debugGrowth = !JSConstants.debugGrowth;
                                // The wording matches the debugtask reply exactly, so only the
                                // trailing true or false shows which state debugGrowth is now in.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Updated debug for that option: " + JSConstants.debugGrowth).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            .then(Commands.m_82127_("debugColliders").executes(context -> {
                                // Flips debugColliders in place. Repeated runs alternate the
                                // value, so a run count that is even leaves it as it was before
                                // the first run.
                                JSConstants.debugColliders = !JSConstants.debugColliders;
                                // The reply is sent only when m_230896_ returns non-null; the flip
                                // above has already happened either way.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Updated debug for that option: " + JSConstants.debugColliders).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            .then(Commands.m_82127_("debugPackDistance").executes(context -> {
                                // Flips debugPackDistance. Nothing here prevents several debug
                                // flags from being on at once, so any combination of these toggles
                                // can be active together.
                                JSConstants.debugPackDistance = !JSConstants.debugPackDistance;
                                // Reports the value after the flip. Starting from true, one run
                                // prints false.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Updated debug for that option: " + JSConstants.debugPackDistance).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            .then(Commands.m_82127_("debugVisionCone").executes(context -> {
                                // Flips debugVisionCone with the same invert-on-each-run rule as
                                // the other toggles, so the state depends on how many times the
                                // command has run since the flag was last set elsewhere.
                                JSConstants.debugVisionCone = !JSConstants.debugVisionCone;
                                // The reply uses the shared generic wording and appends the new
                                // boolean.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Updated debug for that option: " + JSConstants.debugVisionCone).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            .then(Commands.m_82127_("debugTarget").executes(context -> {
                                // Flips debugTarget. It is independent of debugState below, even
                                // though both reply texts mention targets.
                                JSConstants.debugTarget = !JSConstants.debugTarget;
                                // Shows the new value of debugTarget, read after the assignment
                                // above.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Updated debug for that option: " + JSConstants.debugTarget).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            .then(Commands.m_82127_("debugLocomotion").executes(context -> {
                                // Flips debugLocomotion. Unlike the generic toggles, its reply
                                // names the quantities it covers, so the reply text must be edited
                                // by hand if the meaning of the flag changes.
                                JSConstants.debugLocomotion = !JSConstants.debugLocomotion;
                                // The label text and the boolean are joined with plain string
                                // concatenation, so the reply ends in the literal true or false.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Locomotion debug (roll/pitch/yaw_vel/spd): " + JSConstants.debugLocomotion).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            .then(Commands.m_82127_("debugGuidebook").executes(context -> {
                                // Flips debugGuidebook with the same inversion rule as the other
                                // toggles; the state is shared by everything that reads
                                // JSConstants.debugGuidebook.
                                JSConstants.debugGuidebook = !JSConstants.debugGuidebook;
                                // The reply carries its own label instead of the generic wording,
                                // followed by the new boolean.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Guidebook scaling debug: " + JSConstants.debugGuidebook).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            .then(Commands.m_82127_("debugState").executes(context -> {
                                // Flips debugState. The reply lists what the flag covers, and the
                                // output ends with the value it now holds.
                                JSConstants.debugState = !JSConstants.debugState;
                                // Sent only for a non-null m_230896_ result. A source without one
                                // still gets the flag flipped, but receives no feedback.
                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Entity state debug (target/flee/health/movement): " + JSConstants.debugState).m_130940_(ChatFormatting.GRAY)));
                                return 1;
                            }))

                            // Showcase minimal menu
                            .then(Commands.m_82127_("showcase")
                                    .then(Commands.m_82127_("blocks").executes(JSShowcaseCommand::showcaseBlocks))
                                    .then(Commands.m_82127_("animals").executes(JSShowcaseCommand::showcaseAnimals))
                                    .then(Commands.m_82127_("plants").executes(JSShowcaseCommand::showcasePlants))
                                    .then(Commands.m_82127_("items").executes(JSShowcaseCommand::showcaseItems))
                            )

                            /*
                            Entity based debug command setter
                            */
                            .then(Commands.m_82127_("entity")
                                    .then(Commands.m_82127_("hitbox")
                                            .then(Commands.m_82127_("xz")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                        // The list is rebuilt on every suggestion request
                                                                        // from JSAnimals.getAnimals(), so the names follow
                                                                        // whatever that collection holds at request time. An
                                                                        // empty collection gives no suggestions, yet the
                                                                        // greedy argument still accepts any typed text, and
                                                                        // execution then handles a failed lookup.
                                                                        ArrayList<String> array = new ArrayList<>();
                                                                        // Each animal contributes the name stored in its
                                                                        // attributes. Duplicate names are appended twice,
                                                                        // and the order follows the iteration order of
                                                                        // getAnimals().
                                                                        for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                        // The names go to SharedSuggestionProvider.m_82967_
                                                                        // as an array, together with the builder. Its return
                                                                        // value is handed back from the suggests callback,
                                                                        // as Brigadier requires.
                                                                        return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                                    }

                                                            ).executes(context -> {
                                                                // The entity argument is a greedy string, so it
                                                                // takes everything after value, spaces included. For
                                                                // jsdebug entity hitbox xz 2.5 A B, value is 2.5 and
                                                                // the lookup key is "A B". Because greedy text must
                                                                // end the input, value has to come before entity.
                                                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                                // A null lookup result returns early with the
                                                                // unknown_entity translation key, before value is
                                                                // read, so nothing is written for an unmatched name.
                                                                if(animal == null) {
                                                                    if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                            .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                                    return 1;
                                                                }

                                                                // FloatArgumentType.floatArg(0.05f, 40f) rejects
                                                                // out-of-range input while parsing, so value here
                                                                // always lies between 0.05 and 40 inclusive. Inputs
                                                                // such as 0.04 or 41 never reach this lambda.
                                                                float value = context.getArgument("value", Float.class);

                                                                // Overwrites index 0 of the array that getDimensions
                                                                // returns, and leaves index 1 alone; the y branch
                                                                // writes index 1 instead. The command only writes
                                                                // the entry, so when live entities notice it depends
                                                                // on when that array is read.
                                                                animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[0] = value;

                                                                // Reached only after the write has succeeded, so
                                                                // this key is sent only when a value was actually
                                                                // stored.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_hitbox_changed")).m_130940_(ChatFormatting.GRAY));
                                                                return 0;
                                                            }

                                                    ))))
                                            .then(Commands.m_82127_("y")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                        // Builds the same name list as the xz branch, from a
                                                                        // fresh pass over JSAnimals.getAnimals() on each
                                                                        // request.
                                                                        ArrayList<String> array = new ArrayList<>();
                                                                        // Adds one entry per animal, keeping duplicates and
                                                                        // the iteration order.
                                                                        for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                        // The array and the builder go to
                                                                        // SharedSuggestionProvider.m_82967_, exactly as in
                                                                        // the xz branch.
                                                                        return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                                    }

                                                            ).executes(context -> {
                                                                // Same greedy parse as xz: everything after the
                                                                // float is the lookup key. For jsdebug entity hitbox
                                                                // y 1.2 A, the key is "A" and value is 1.2.
                                                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                                // An unmatched name exits here, before the
                                                                // dimensions array is touched.
                                                                if(animal == null) {
                                                                    if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                            .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                                    return 1;
                                                                }

                                                                // Already bounded to 0.05 to 40 by the argument
                                                                // type, the same range as the xz branch.
                                                                float value = context.getArgument("value", Float.class);

                                                                // Writes index 1 only, so the xz entry at index 0
                                                                // stays as it was. Setting xz to 2 and then y to 3
                                                                // leaves the array holding 2 and 3.
                                                                animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[1] = value;

                                                                // Uses the same confirmation key as the xz branch,
                                                                // so the reply does not say which axis changed.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                        .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_hitbox_changed")).m_130940_(ChatFormatting.GRAY));
                                                                return 0;
                                                            }

                                                    ))))
                                    )
                                    .then(Commands.m_82127_("scale")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Suggests from the same animal registry as the
                                                                // hitbox branches, rebuilt on each request.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // Collects one attribute name per registered animal.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Returns the suggestions built by
                                                                // SharedSuggestionProvider.m_82967_ from the array
                                                                // and the builder.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // The greedy entity text after the float is used as
                                                        // the key for JSAnimals.getAnimal.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // An unknown name ends the command before any
                                                        // property object is reached.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Bounded by floatArg to 0.05 through 40, so a scale
                                                        // of zero or a negative scale cannot be entered
                                                        // here.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets the render scale on the base properties. This
                                                        // is a separate value from the hitbox dimensions
                                                        // array, so resizing the model does not change the
                                                        // hitbox and the hitbox commands do not change the
                                                        // model.
                                                        animal.getAnimalAttributes().getEntityBaseProperties().setRenderScale(value);

                                                        // Confirms with the entity_scale_changed key after
                                                        // the setter has returned.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_scale_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("max_herd_distance")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 400f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Suggests the same registry names as the other
                                                                // entity branches.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // One name per animal, in iteration order,
                                                                // duplicates kept.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // The suggestion future comes from
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // The key is the full remaining input after the
                                                        // distance value.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Null from the lookup returns before the herd
                                                        // profile is reached, so no social properties are
                                                        // read.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // The upper bound here is 400, ten times the 40 used
                                                        // by the size and speed branches, so for example 120
                                                        // is accepted.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Goes through the social group properties to the
                                                        // herd profile before calling setMaxFollowDistance.
                                                        // This command does not compare the value with the
                                                        // one set by min_herd_distance.
                                                        animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMaxFollowDistance(value);

                                                        // Sent after the setter returns, and only for a
                                                        // non-null m_230896_ result.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_scale_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("min_herd_distance")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 400f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Rebuilds the registry name list for suggestions on
                                                                // each request.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // Appends each animal's attribute name to the list.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Hands the names and the builder to
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // Parses the animal name greedily after the distance
                                                        // value, as in the other entity branches.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Unmatched names return early, before
                                                        // setMinFollowDistance is reached.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Accepted range is 0.05 to 400, the same as
                                                        // max_herd_distance, so either limit can be given
                                                        // any value in that span.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets the lower follow distance on the same herd
                                                        // profile that max_herd_distance changes. This
                                                        // command does not check it against the maximum.
                                                        animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMinFollowDistance(value);

                                                        // Feedback is sent only after the setter returns.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_scale_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("max_herd")
                                            .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, 400)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Same suggestion source as every other entity
                                                                // branch.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // One entry per registered animal.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // The suggestions come from
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // The greedy name follows the integer size, for
                                                        // example jsdebug entity max_herd 6 A.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // A null lookup exits before the herd profile is
                                                        // reached.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Read as Integer because this branch uses
                                                        // IntegerArgumentType.integer(1, 400). Asking for
                                                        // Float.class here would make Brigadier throw, and
                                                        // input such as 2.5 is rejected while parsing,
                                                        // before this line runs.
                                                        int value = context.getArgument("value", Integer.class);

                                                        // Passes the unboxed size, between 1 and 400, to
                                                        // setMaxHerdSize. The lower bound of 1 means a herd
                                                        // size of zero cannot be entered here.
                                                        animal.getAnimalAttributes().getSocialGroupProperties().getHerdProfile().setMaxHerdSize(value);

                                                        // Replies after the size has been stored.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_scale_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("scale_male")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Offers the registry names, rebuilt on each
                                                                // request.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // Names come from each animal's attributes.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // The result of SharedSuggestionProvider.m_82967_ is
                                                                // returned as the suggestion future.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // Takes the name after the float, greedily.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Stops here for names the lookup cannot resolve.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Limited to 0.05 through 40, matching the general
                                                        // scale branch.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Writes the male-specific render scale, which is
                                                        // separate from the value setRenderScale writes, so
                                                        // each needs its own command.
                                                        animal.getAnimalAttributes().getEntityBaseProperties().setRenderScaleMale(value);

                                                        // Replies with the same confirmation key as the
                                                        // general scale branch.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_scale_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("turn_rate")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 400f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Suggests registry names, rebuilt on each request.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // One name per animal, taken from its attributes.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Returns the future built by
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // Everything after the rate value is the animal key.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // An unknown name returns before setMaxTurnRate is
                                                        // reached.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Allowed up to 400, a wider span than the speed
                                                        // branches below, which stop at 40.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets the maximum turn rate on the base properties.
                                                        // This value is separate from the smoothing rate set
                                                        // by turn_smooth_rate.
                                                        animal.getAnimalAttributes().getEntityBaseProperties().setMaxTurnRate(value);

                                                        // The turn-rate confirmation key is sent only after
                                                        // the setter has run.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_turn_rate_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("turn_smooth_rate")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 400f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Same suggestion list as the other entity branches.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // Adds each animal's name.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // The suggestions come from
                                                                // SharedSuggestionProvider.m_82967_ with the
                                                                // builder.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // Greedy name parse after the float.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Returns early on a failed lookup, leaving the
                                                        // smoothing rate as it was.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Bounded to 0.05 through 400 by floatArg.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets the turn smoothing rate on the base
                                                        // properties, separate from the maximum turn rate.
                                                        animal.getAnimalAttributes().getEntityBaseProperties().setTurnSmoothRate(value);

                                                        // Confirms with the smoothing key after the write.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_turn_smooth_rate_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("speed")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Suggests the registered animal names.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // Collects names in registry iteration order.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Returns the future from
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // The name follows the speed value and runs to the
                                                        // end of the input.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Failed lookups return before any attribute
                                                        // property is touched.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Limited to 0.05 through 40, so a speed of zero
                                                        // cannot be entered here.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets movement speed on the attribute properties.
                                                        // The running and swimming multipliers below are
                                                        // stored separately from it.
                                                        animal.getAnimalAttributes().getEntityAttributeProperties().setMovementSpeed(value);

                                                        // Sent after the setter has returned, and only for a
                                                        // non-null m_230896_ result.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_turn_smooth_rate_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("running_speed")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Same suggestion source as above.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // One name per animal.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Suggestions come from
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // The greedy name follows the multiplier value.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Returns before any write if the name is unknown.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // A multiplier between 0.05 and 40; for example 1.5
                                                        // arrives here as 1.5f.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets the running speed multiplier on the attribute
                                                        // properties; the base movement speed is not
                                                        // changed.
                                                        animal.getAnimalAttributes().getEntityAttributeProperties().setRunningSpeedMultiplier(value);

                                                        // Replies after the write.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_turn_smooth_rate_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("swimming_speed")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Builds the same name suggestions.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // Adds each registered animal's name.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Returns the suggestion future.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // Reads the full remaining text as the animal key.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Unmatched names exit without writing.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Bounded to 0.05 through 40 like the other
                                                        // multipliers.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets the swimming speed multiplier, stored apart
                                                        // from the running multiplier on the same attribute
                                                        // properties.
                                                        animal.getAnimalAttributes().getEntityAttributeProperties().setSwimmingSpeedMultiplier(value);

                                                        // Confirms only after the setter returns.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_turn_smooth_rate_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("stalking_speed")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Suggests registry names, rebuilt on each request.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // One entry per animal, in iteration order.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Returns the future from
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // Greedy parse of the name after the value.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // A null lookup ends the command before the
                                                        // metabolism properties are reached.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Accepts 0.05 through 40.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Unlike the movement multipliers above, this one
                                                        // lives on the metabolism properties, so it is
                                                        // reached through getMetabolismProperties.
                                                        animal.getAnimalAttributes().getMetabolismProperties().setStalkingSpeedMultiplier(value);

                                                        // Sent after the write completes.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_turn_smooth_rate_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("acceleration")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Same suggestion builder as the other entity
                                                                // branches.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // Appends each animal's attribute name.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Returns the future from
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // The animal key is everything after the value.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Returns early for names the lookup cannot resolve.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Bounded to 0.05 through 40 before this lambda
                                                        // runs.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Also stored on the metabolism properties, next to
                                                        // the stalking multiplier.
                                                        animal.getAnimalAttributes().getMetabolismProperties().setAccelerationSpeedMultiplier(value);

                                                        // Confirms after the setter returns.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_turn_smooth_rate_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    .then(Commands.m_82127_("eyeHeight")
                                            .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.05f, 40f)).then(Commands.m_82129_("entity", StringArgumentType.greedyString()).suggests((ctx, builder) -> {
                                                                // Suggests the registry names for the final entity
                                                                // branch.
                                                                ArrayList<String> array = new ArrayList<>();
                                                                // One name per registered animal.
                                                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) array.add(animal.getAnimalAttributes().getAnimalName());
                                                                // Returns the future from
                                                                // SharedSuggestionProvider.m_82967_.
                                                                return SharedSuggestionProvider.m_82967_(array.toArray(String[]::new), builder);
                                                            }

                                                    ).executes(context -> {
                                                        // Parses the name greedily after the height value.
                                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                                        // Unknown names return before setEyeHeight is
                                                        // called.
                                                        if(animal == null) {
                                                            if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                    .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.unknown_entity")).m_130940_(ChatFormatting.GRAY));
                                                            return 1;
                                                        }

                                                        // Between 0.05 and 40, so an eye height of zero
                                                        // cannot be entered.
                                                        float value = context.getArgument("value", Float.class);

                                                        // Sets eye height on the attribute properties, which
                                                        // is a separate value from the y entry that the
                                                        // hitbox y branch writes into the dimensions array.
                                                        animal.getAnimalAttributes().getEntityAttributeProperties().setEyeHeight(value);

                                                        // Replies after the write, using the
                                                        // entity_anim_changed key.
                                                        if (context.getSource().m_230896_() != null) context.getSource().m_230896_()
                                                                .m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237115_("command.galtazo.debug.entity_anim_changed")).m_130940_(ChatFormatting.GRAY));
                                                        return 0;
                                                    }

                                            ))))
                                    // Further animal attribute commands
                                    .then(JSDebugAnimalAttributesCommand.create())
                            )

                            /*
                            Vehicle tuning sub-commands. Adjust per-vehicle pitch/roll
                            scaling, clamp thresholds and interpolation factors. The
                            parameters are static and shared by all instances.
                            */
                            .then(Commands.m_82127_("vehicle")
                                    // Gyrosphere controls
                                    .then(Commands.m_82127_("gyrosphere")
                                            .then(Commands.m_82127_("pitch_scale")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-50f, 50f))
                                                            .executes(context -> {
                                                                // floatArg(-50, 50) admits negative scales, so a
                                                                // value such as -1 is accepted and stored as typed.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Any code that reads GyrosphereEntity.pitchScale
                                                                // afterwards sees the new value. The old value is
                                                                // not kept, so going back to a default means typing
                                                                // that value in again.
                                                                GyrosphereEntity.pitchScale = value;
                                                                // Java string concatenation formats the float, so
                                                                // input 2 is reported as 2.0.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Gyrosphere pitch_scale set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("pitch_clamp")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0f, 90f))
                                                            .executes(context -> {
                                                                // The clamp range is 0 to 90, which, unlike the
                                                                // scale branches, excludes negative values.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Replaces the shared pitchClamp value for the
                                                                // gyrosphere.
                                                                GyrosphereEntity.pitchClamp = value;
                                                                // Reports the stored float; for example 45 shows as
                                                                // 45.0.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Gyrosphere pitch_clamp set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("roll_scale")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-50f, 50f))
                                                            .executes(context -> {
                                                                // Uses the same -50 to 50 span as pitch_scale.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Writes rollScale without touching pitchScale, so
                                                                // the two axes are tuned separately.
                                                                GyrosphereEntity.rollScale = value;
                                                                // The reply is only sent when m_230896_ is non-null;
                                                                // the assignment has already been made.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Gyrosphere roll_scale set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("roll_clamp")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0f, 90f))
                                                            .executes(context -> {
                                                                // Bounded to 0 through 90, like pitch_clamp.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Replaces the shared rollClamp value.
                                                                GyrosphereEntity.rollClamp = value;
                                                                // Echoes the value that was stored.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Gyrosphere roll_clamp set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("pitch_roll_lerp")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0.01f, 1f))
                                                            .executes(context -> {
                                                                // The lower bound of 0.01 means 0 is rejected while
                                                                // parsing, and 1 is the largest value allowed.
                                                                float value = context.getArgument("value", Float.class);
                                                                // A single field, pitchRollLerp, serves both pitch
                                                                // and roll.
                                                                GyrosphereEntity.pitchRollLerp = value;
                                                                // Reports the new value, for example 0.25.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Gyrosphere pitch_roll_lerp set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("seat_default_pitch")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-90f, 90f))
                                                            .executes(context -> {
                                                                // Accepts -90 through 90, the only gyrosphere branch
                                                                // whose range is symmetric about zero with a
                                                                // 90-degree limit.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Replaces the shared seatDefaultPitch value.
                                                                GyrosphereEntity.seatDefaultPitch = value;
                                                                // Replies with the stored float.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Gyrosphere seat_default_pitch set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                    )
                                    // Helicopter controls
                                    .then(Commands.m_82127_("helicopter")
                                            .then(Commands.m_82127_("pitch_scale")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-50f, 50f))
                                                            .executes(context -> {
                                                                // Same -50 to 50 bounds as the gyrosphere
                                                                // pitch_scale.
                                                                float value = context.getArgument("value", Float.class);
                                                                // HelicopterVehicle has its own static field, so
                                                                // this leaves GyrosphereEntity.pitchScale unchanged.
                                                                HelicopterVehicle.pitchScale = value;
                                                                // The reply names the helicopter so it is not
                                                                // confused with the gyrosphere branch of the same
                                                                // name.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Helicopter pitch_scale set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("pitch_clamp")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0f, 90f))
                                                            .executes(context -> {
                                                                // Bounded to 0 through 90.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Replaces the helicopter pitch clamp only.
                                                                HelicopterVehicle.pitchClamp = value;
                                                                // Echoes the stored clamp value.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Helicopter pitch_clamp set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("roll_scale")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-50f, 50f))
                                                            .executes(context -> {
                                                                // Negative scales down to -50 are accepted.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Writes the helicopter rollScale, which is separate
                                                                // from the gyrosphere field of the same name.
                                                                HelicopterVehicle.rollScale = value;
                                                                // Sent only when m_230896_ is non-null.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Helicopter roll_scale set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                            .then(Commands.m_82127_("roll_clamp")
                                                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0f, 90f))
                                                            .executes(context -> {
                                                                // The clamp is limited to 0 through 90.
                                                                float value = context.getArgument("value", Float.class);
                                                                // Replaces the helicopter roll clamp. The helicopter
                                                                // has no lerp or seat-pitch branch here, unlike the
                                                                // gyrosphere.
                                                                HelicopterVehicle.rollClamp = value;
                                                                // Replies with the stored value, for example 30.0
                                                                // for input 30.
                                                                if (context.getSource().m_230896_() != null) context.getSource().m_230896_().m_213846_(Component.m_237113_("JSaga > ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Helicopter roll_clamp set to: " + value).m_130940_(ChatFormatting.GRAY)));
                                                                return 0;
                                                            })))
                                    )
                            )
            );
        }
    }
}

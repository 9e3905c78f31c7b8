/*
 * Builds a /jsdebug command tree that lets an operator change per-species animal settings while
 * the server runs, and toggle one global debug flag. The tree is built and registered from a
 * single static event handler, and only when the debug check passes. Every leaf under the entity
 * branch follows the same path. It parses a bounded number, then takes the rest of the line as a
 * species name, with tab completion drawn from JSAnimals.getAnimals(). It resolves that name with
 * JSAnimals.getAnimal, writes the number through one setter or array slot on the species'
 * attributes, and sends a chat reply when the caller is a player. The debugtask leaf instead flips
 * the static JSConstants.debugTasks field, which is state shared with the rest of the program.
 */
package jp.galtazo.neo.server;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;

import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import travelers.TravelersMain;

/**
 * Subscribes this class's static handlers to the game event bus for the galtazo mod id, so
 * registerCommand runs without any explicit call; RegisterCommandsEvent is posted on the game bus,
 * which is why the bus is set to GAME rather than the mod bus.
 */
@EventBusSubscriber(modid = "galtazo", bus = EventBusSubscriber.Bus.GAME)
public class DebugCommand {

    /**
     * Builds the whole /jsdebug tree and registers it on the event's dispatcher; it must stay
     * static because a class-level subscriber only picks up static handler methods, and it runs
     * each time the event is posted, rebuilding the tree from scratch.
     */
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // The debug check happens only at registration time: when isDebugging() is false nothing
        // is registered, so /jsdebug is an unknown command rather than a refused one, and a later
        // change to the flag only matters once commands are registered again.
        if (TravelersMain.isDebugging()) {
            // The requires predicate sits on the root literal, so it guards every subcommand below
            // it; sources under permission level 2 can neither run nor tab-complete any part of
            // the tree.
            event.getDispatcher().register(Commands.literal("jsdebug").requires(source -> source.hasPermission(2))
                    .then(Commands.literal("debugtask").executes((context) -> {
                        // Flipped without an argument, so running debugtask twice restores the
                        // earlier value; the field is static, so the change affects the whole
                        // server and lasts until something toggles it again.
                        JSConstants.debugTasks = !JSConstants.debugTasks;
                        // getPlayer() is null for the console, command blocks and other non-player
                        // sources; the toggle above has already happened, so only the feedback is
                        // skipped, and the message prints the new value as true or false after a
                        // red prefix.
                        if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                        .append(Component.literal("Updated debug for that option: " + JSConstants.debugTasks).withStyle(ChatFormatting.GRAY)));
                        // Returning 1 reports one successful execution to Brigadier, which becomes
                        // the command's result value, for example the one a command block records.
                        return 1;
                    }))
                    .then(Commands.literal("entity").then(Commands.literal("hitbox").then(Commands.literal("xz").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Rebuilt on every suggestion request rather than cached, so the
                                // offered names always match what JSAnimals.getAnimals() holds at
                                // that moment, in that collection's order.
                                ArrayList<String> animalNames = new ArrayList<>();
                                // The wildcard lets the loop accept a species backed by any
                                // JSAnimalBase subtype; only the name from its attributes is read.
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                // suggest keeps the names that match what has already been typed
                                // in this argument and completes the builder; because the argument
                                // is greedy, a name containing spaces is offered and inserted
                                // whole.
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // The greedy string takes everything after the number, so for
                                // /jsdebug entity hitbox xz 1.5 big cat it holds big cat; this is
                                // why the value argument has to come before the name and not after
                                // it.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // getAnimal yields null when no species matches the typed name;
                                // this branch stops before the value is read or written, so a typo
                                // changes nothing.
                                if (animal == null) {
                                    // The translatable key is sent as a key and resolved by the
                                    // receiving client's language files, so the wording depends on
                                    // the client and not the server.
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Leaves without reading the value argument, which Brigadier
                                    // has already range-checked during parsing.
                                    return 1;
                                }
                                // floatArg(0.05F, 40.0F) is enforced while parsing, so here the
                                // value lies in 0.05 to 40 inclusive; input such as 0.01 or 41
                                // fails with a syntax error and this lambda never runs, and
                                // getArgument unboxes the stored Float.
                                float value = context.getArgument("value", Float.class);
                                // Writes straight into slot 0 of the array returned by
                                // getDimensions(), with no setter involved; the sibling y command
                                // writes slot 1 of the same array, so the two commands never
                                // overwrite each other's value.
                                animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[0] = value;
                                // Feedback is sent only after the write, and only to player
                                // sources; a console caller gets no reply even though the value
                                // has changed.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_hitbox_changed")).withStyle(ChatFormatting.GRAY));
                                // Reached only after the write above; the command's result value
                                // on this path is 0.
                                return 0;
                            })
                    )))
                            .then(Commands.literal("y").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                                    .suggests((context, builder) -> {
                                        // Same suggestion source as the xz branch; each branch
                                        // builds its own list on every request.
                                        ArrayList<String> animalNames = new ArrayList<>();
                                        for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                            animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                        }
                                        return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                                    })
                                    .executes(context -> {
                                        // Same lookup as the xz branch; the greedy name still has
                                        // to follow the number, as in /jsdebug entity hitbox y 2.0
                                        // big cat.
                                        JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                        // Unknown names stop here with nothing written, matching
                                        // the xz branch.
                                        if (animal == null) {
                                            if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                                    .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                            .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                            // Returns before the value is read; the range check
                                            // has already run during parsing.
                                            return 1;
                                        }
                                        // Uses the same 0.05 to 40 range as the xz command, so
                                        // 40.0 is accepted and 40.01 is rejected during parsing.
                                        float value = context.getArgument("value", Float.class);
                                        // Slot 1 of the same dimensions array the xz command
                                        // writes slot 0 of. For example, running y with 2.0 and
                                        // then xz with 0.9 on one species leaves slot 0 at 0.9 and
                                        // slot 1 at 2.0.
                                        animal.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[1] = value;
                                        // Confirmation goes only to a player source, after the
                                        // array write has succeeded.
                                        if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                                .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                        .append(Component.translatable("command.galtazo.debug.entity_hitbox_changed")).withStyle(ChatFormatting.GRAY));
                                        // Success path; the result value is 0, as in the xz
                                        // branch.
                                        return 0;
                                    })
                            ))))
                    .then(Commands.literal("scale").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Candidate names come from the same species registry as the
                                // hitbox branches.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the trailing greedy name; null means
                                // no species matched and is handled next.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unmatched name returns early, so no species' render scale
                                // changes.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Returns without reading the value argument.
                                    return 1;
                                }
                                // Range 0.05 to 40, checked during parsing; for example, 1.0
                                // reaches this line unchanged as 1.0f.
                                float value = context.getArgument("value", Float.class);
                                // Unlike the hitbox commands, this goes through a setter on the
                                // base properties rather than an array slot; scale_male further
                                // down calls a separate setter, setRenderScaleMale.
                                animal.getAnimalAttributes().getEntityBaseProperties().setRenderScale(value);
                                // Player-only feedback after the setter call; other sources get no
                                // reply.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_scale_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("max_herd_distance").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 400.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolved from the trailing name, which may contain spaces
                                // because the argument is greedy.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // Nothing is written when no species matches.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Exits before reading the value.
                                    return 1;
                                }
                                // This argument accepts 0.05 to 400, ten times the upper bound of
                                // the scale and speed commands, so a value such as 250 is valid
                                // here but would be rejected by scale.
                                float value = context.getArgument("value", Float.class);
                                // Stored on the social group properties rather than the base or
                                // attribute properties that the earlier leaves use.
                                animal.getAnimalAttributes().getSocialGroupProperties().setMaxDistanceToPackLeader(value);
                                // Feedback only to a player source, after the setter has run.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_scale_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("min_herd_distance").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 400.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species named by the greedy argument.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unknown name leaves the social group properties untouched.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Returns before the value is read.
                                    return 1;
                                }
                                // Same 0.05 to 400 range as max_herd_distance, enforced during
                                // parsing.
                                float value = context.getArgument("value", Float.class);
                                // Sets the minimum distance through its own setter on the same
                                // social group properties object that max_herd_distance writes.
                                animal.getAnimalAttributes().getSocialGroupProperties().setMinDistanceToPackLeader(value);
                                // Player-only confirmation after the write.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_scale_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("max_herd").then(Commands.argument("value", IntegerArgumentType.integer(1, 400)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Same lookup as the float-valued leaves; only the value
                                // argument's type differs in this branch.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // Stops before reading the integer when the name matches no
                                // species.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Leaves the herd size unchanged.
                                    return 1;
                                }
                                // Read as Integer because the argument was declared with
                                // IntegerArgumentType.integer(1, 400); requesting Float.class here
                                // would make getArgument throw. Input 1.5 fails the integer
                                // parser, and 0 or 401 fail the range check.
                                int value = context.getArgument("value", Integer.class);
                                // The only leaf that writes an integer; the setter receives the
                                // unboxed value.
                                animal.getAnimalAttributes().getSocialGroupProperties().setMaxHerdSize(value);
                                // Player-only confirmation after the setter call.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_scale_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("scale_male").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the trailing name.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unknown name leaves both render scales unchanged.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Exits without reading the value.
                                    return 1;
                                }
                                // Range 0.05 to 40, the same bounds as the general scale command.
                                float value = context.getArgument("value", Float.class);
                                // A separate setter from setRenderScale, so setting one of the two
                                // scales leaves the other as it was.
                                animal.getAnimalAttributes().getEntityBaseProperties().setRenderScaleMale(value);
                                // Player-only feedback after the write.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_scale_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("turn_rate").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 400.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the greedy trailing argument.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // Nothing changes when the name is unknown.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Returns before the value is read.
                                    return 1;
                                }
                                // Upper bound 400 rather than 40, matching the herd distance
                                // leaves; the bounds are inclusive, so 400.0 is accepted.
                                float value = context.getArgument("value", Float.class);
                                // Written through the base properties object, the same one the
                                // scale commands use.
                                animal.getAnimalAttributes().getEntityBaseProperties().setMaxTurnRate(value);
                                // Player-only confirmation after the setter call.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_turn_rate_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("turn_smooth_rate").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 400.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the trailing name.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unknown name skips the write.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Exits without touching the value argument.
                                    return 1;
                                }
                                // Range 0.05 to 400, enforced during parsing, the same as
                                // turn_rate.
                                float value = context.getArgument("value", Float.class);
                                // Set independently of the maximum turn rate written by the
                                // turn_rate leaf.
                                animal.getAnimalAttributes().getEntityBaseProperties().setTurnSmoothRate(value);
                                // Player-only feedback after the write.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_turn_smooth_rate_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("speed").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the greedy name argument.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unknown name leaves the movement speed unchanged.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Returns before reading the value.
                                    return 1;
                                }
                                // Range 0.05 to 40; a 0 or negative speed cannot reach this line
                                // because the parser rejects it first.
                                float value = context.getArgument("value", Float.class);
                                // Written to the attribute properties, the same object whose
                                // dimensions array the hitbox commands change.
                                animal.getAnimalAttributes().getEntityAttributeProperties().setMovementSpeed(value);
                                // Player-only confirmation after the setter call.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_turn_smooth_rate_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("running_speed").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the trailing name.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // Nothing is written for an unmatched name.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Exits without reading the value.
                                    return 1;
                                }
                                // Range 0.05 to 40, checked during parsing.
                                float value = context.getArgument("value", Float.class);
                                // Sets the running multiplier through its own setter; the base
                                // speed set by the speed leaf is not changed here.
                                animal.getAnimalAttributes().getEntityAttributeProperties().setRunningSpeedMultiplier(value);
                                // Player-only feedback after the write.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_turn_smooth_rate_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("swimming_speed").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the greedy trailing argument.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unknown name leaves the swimming multiplier as it was.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Returns before the value is read.
                                    return 1;
                                }
                                // Range 0.05 to 40, enforced during parsing.
                                float value = context.getArgument("value", Float.class);
                                // Stored on the attribute properties next to the running
                                // multiplier, through its own setter.
                                animal.getAnimalAttributes().getEntityAttributeProperties().setSwimmingSpeedMultiplier(value);
                                // Player-only confirmation after the setter call.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_turn_smooth_rate_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("stalking_speed").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the trailing name.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unmatched name skips the write.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Exits without reading the value argument.
                                    return 1;
                                }
                                // Range 0.05 to 40, checked during parsing.
                                float value = context.getArgument("value", Float.class);
                                // Unlike the other speed leaves, this one writes to the metabolism
                                // properties rather than the attribute properties.
                                animal.getAnimalAttributes().getMetabolismProperties().setStalkingSpeedMultiplier(value);
                                // Player-only feedback after the write.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_turn_smooth_rate_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("acceleration").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the greedy name argument.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unknown name leaves the acceleration multiplier unchanged.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Returns before the value is read.
                                    return 1;
                                }
                                // Range 0.05 to 40, enforced during parsing.
                                float value = context.getArgument("value", Float.class);
                                // Also stored on the metabolism properties, beside the stalking
                                // multiplier.
                                animal.getAnimalAttributes().getMetabolismProperties().setAccelerationSpeedMultiplier(value);
                                // Player-only confirmation after the setter call.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_turn_smooth_rate_changed")).withStyle(ChatFormatting.GRAY));
                                // Success path result value is 0.
                                return 0;
                            })
                    )))
                    .then(Commands.literal("eyeHeight").then(Commands.argument("value", FloatArgumentType.floatArg(0.05F, 40.0F)).then(Commands.argument("entity", StringArgumentType.greedyString())
                            .suggests((context, builder) -> {
                                // Same per-request species name list as the other leaves.
                                ArrayList<String> animalNames = new ArrayList<>();
                                for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                    animalNames.add(animal.getAnimalAttributes().getAnimalName());
                                }
                                return SharedSuggestionProvider.suggest(animalNames.toArray(String[]::new), builder);
                            })
                            .executes(context -> {
                                // Resolves the species from the trailing name; Brigadier literals
                                // are case-sensitive, so this leaf has to be typed exactly as
                                // eyeHeight, unlike the snake_case names of its siblings.
                                JSAnimal<?> animal = JSAnimals.getAnimal(context.getArgument("entity", String.class));
                                // An unknown name leaves the eye height unchanged.
                                if (animal == null) {
                                    if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                            .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                    .append(Component.translatable("command.galtazo.debug.unknown_entity")).withStyle(ChatFormatting.GRAY));
                                    // Exits without reading the value.
                                    return 1;
                                }
                                // Range 0.05 to 40, the same bounds as the hitbox commands.
                                float value = context.getArgument("value", Float.class);
                                // Written to the attribute properties through a setter, while the
                                // hitbox size on the same object is changed by writing array slots
                                // directly.
                                animal.getAnimalAttributes().getEntityAttributeProperties().setEyeHeight(value);
                                // Player-only feedback after the write.
                                if (context.getSource().getPlayer() != null) context.getSource().getPlayer()
                                        .sendSystemMessage(Component.literal("JSaga > ").withStyle(ChatFormatting.RED)
                                                .append(Component.translatable("command.galtazo.debug.entity_anim_changed")).withStyle(ChatFormatting.GRAY));
                                // The last leaf; the closing brackets that follow end the entity
                                // branch and the register call, which adds the finished tree to
                                // the dispatcher.
                                return 0;
                            })
                    )))));
        }
    }
}

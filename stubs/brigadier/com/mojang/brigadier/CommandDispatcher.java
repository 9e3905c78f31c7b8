// Stand-in for Mojang's Brigadier: com.mojang.brigadier.CommandDispatcher (holds the command tree, parses and runs command lines, suggests completions), written from the mod's calls (not the library's own code).
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader();
        if (reader.canRead()) {
            if (parse.exceptions().size() == 1) {
                throw parse.exceptions().values().iterator().next();
            }
            String message = parse.context().getNodes().isEmpty() ? "Unknown command" : "Incorrect argument for command";
            throw new CommandSyntaxException(message, reader.getString(), reader.getCursor());
        }
        // Unlike Brigadier, there are no redirects, forks or result consumer here: the last parsed
        // node's command runs once and its value is returned.
        Command<S> command = parse.context().getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", reader.getString(), reader.getCursor());
        }
        return command.run(parse.context().build());
    }

    public ParseResults<S> parse(String input, S source) {
        return parseNodes(root, new StringReader(input), new CommandContextBuilder<>(source));
    }

    // tries every usable child (literals before arguments); keeps the parse that read the most input
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        List<CommandNode<S>> children = new ArrayList<>();
        // Brigadier tries only the literal matching the next word when there is one, and the
        // arguments otherwise; this stub tries every usable literal and then every argument.
        node.getChildren().stream().filter(c -> c instanceof LiteralCommandNode).forEach(children::add);
        node.getChildren().stream().filter(c -> !(c instanceof LiteralCommandNode)).forEach(children::add);
        for (CommandNode<S> child : children) {
            if (!child.canUse(source)) {
                continue;
            }
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(original);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), reader.getCursor());
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            if (reader.canRead() && !child.getChildren().isEmpty()) {
                reader.skip();
                potentials.add(parseNodes(child, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        ParseResults<S> best = null;
        for (ParseResults<S> p : potentials) {
            if (best == null || better(p, best)) {
                best = p;
            }
        }
        return best != null ? best : new ParseResults<>(contextSoFar, original, errors);
    }

    private boolean better(ParseResults<S> a, ParseResults<S> b) {
        if (!a.reader().canRead() && b.reader().canRead()) {
            return true;
        }
        if (a.reader().canRead() && !b.reader().canRead()) {
            return false;
        }
        if (a.exceptions().isEmpty() && !b.exceptions().isEmpty()) {
            return true;
        }
        // Brigadier's ordering ends with the three checks above, so this cursor tie-break is this
        // stub's own.
        return a.reader().getCursor() > b.reader().getCursor();
    }

    // completions for the end of the parsed input: literal names and the arguments' suggestion providers
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) throws CommandSyntaxException {
        String input = parse.reader().getString();
        List<CommandContextBuilder.ParsedNode<S>> nodes = parse.context().getNodes();
        CommandNode<S> parent = root;
        int start = 0;
        if (parse.reader().canRead()) {
            // unread text after the last parsed node: complete it as a child of that node
            if (!nodes.isEmpty()) {
                parent = nodes.get(nodes.size() - 1).node();
            }
            start = parse.reader().getCursor();
        } else if (!nodes.isEmpty() && input.endsWith(" ")) {
            parent = nodes.get(nodes.size() - 1).node();
            start = input.length();
        } else if (!nodes.isEmpty()) {
            // the last node's text is still being typed: complete it among its siblings
            start = nodes.get(nodes.size() - 1).start();
            if (nodes.size() > 1) {
                parent = nodes.get(nodes.size() - 2).node();
            }
        }
        S source = parse.context().getSource();
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().startsWith(builder.getRemainingLowerCase())) {
                    builder.suggest(literal.getLiteral());
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                all.addAll(argument.getCustomSuggestions().getSuggestions(parse.context().build(), builder).join().getList());
                continue;
            }
            all.addAll(builder.build().getList());
        }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }
}

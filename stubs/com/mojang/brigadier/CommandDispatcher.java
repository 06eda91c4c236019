// Stand-in for Brigadier's dispatcher: parses a typed command line word by word and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Every argument node swallows the rest of the line as a string, unlike Brigadier, which
     * parses each argument by its type.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String rest = input; node != null && !rest.isEmpty(); ) {
            int space = rest.indexOf(' ');
            node = node.child(space < 0 ? rest : rest.substring(0, space), source);
            if (node != null && node.argument) {
                arguments.put(node.name, rest); // a greedy argument takes the rest of the line
                rest = "";
            } else {
                rest = space < 0 ? "" : rest.substring(space + 1);
            }
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /**
     * Brigadier takes parse results here; argument providers get no typed text, so their offers
     * are not narrowed.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source)
            throws CommandSyntaxException {
        SuggestionsBuilder builder = new SuggestionsBuilder();
        ArgumentBuilder<S> node = root;
        String rest = input;
        for (int space; (space = rest.indexOf(' ')) >= 0; rest = rest.substring(space + 1)) {
            ArgumentBuilder<S> next = node.child(rest.substring(0, space), source);
            if (next == null) return builder.buildFuture();
            if (next.argument) break;
            node = next;
        }
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child.argument) child.suggestions.getSuggestions(new CommandContext<>(source, Map.of()), builder);
            else if (child.name.startsWith(rest)) builder.suggest(child.name);
        }
        return builder.buildFuture();
    }
}

// Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument nodes that parses and runs input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    // Walks the tree word by word; a node whose requirement fails does not match.
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            if (node != root && reader.read() != ' ') throw unknown();
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            // Takes the first child that matches, in registration order, whereas Brigadier parses
            // each relevant child and keeps the best result.
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                reader.setCursor(start);
                if (child.getRequirement().test(source) && child.parse(reader, arguments)) {
                    next = child;
                    break;
                }
            }
            if (next == null) throw unknown();
            node = next;
        }
        if (node.getCommand() == null) throw unknown();
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException unknown() { return new CommandSyntaxException("Unknown or incomplete command"); }
}

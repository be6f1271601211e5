// Stand-in for Brigadier's CommandNode: a literal (type null) or argument node with its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;

public class CommandNode<S> {
    private final String name;
    @Nullable private final ArgumentType<?> type;
    @Nullable private Command<S> command;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, @Nullable ArgumentType<?> type, @Nullable Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() { return name; }

    @Nullable public Command<S> getCommand() { return command; }

    public Predicate<S> getRequirement() { return requirement; }

    public boolean canUse(S source) { return requirement.test(source); }

    @Nullable public CommandNode<S> getChild(String name) { return children.get(name); }

    public Collection<CommandNode<S>> getChildren() {
        List<CommandNode<S>> literalsFirst = new ArrayList<>();
        for (CommandNode<S> c : children.values()) if (c.type == null) literalsFirst.add(c);
        for (CommandNode<S> c : children.values()) if (c.type != null) literalsFirst.add(c);
        return literalsFirst;
    }

    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> child : node.children.values()) existing.addChild(child);
    }

    public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type != null) {
            Object value = type.parse(reader);
            if (reader.getCursor() == start) return false;
            arguments.put(name, value);
            return true;
        }
        String rest = reader.getRemaining();
        if (!rest.startsWith(name) || rest.length() > name.length() && rest.charAt(name.length()) != ' ') return false;
        reader.setCursor(start + name.length());
        return true;
    }

    @Override public String toString() { return type == null ? name : "<" + name + ">"; }
}

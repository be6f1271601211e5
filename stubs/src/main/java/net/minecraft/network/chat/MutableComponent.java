// Stand-in for Minecraft's MutableComponent: a Component that can be appended to and styled.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    @Nullable private final String text;
    @Nullable private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public MutableComponent withStyle(ChatFormatting... formats) {
        this.formats.addAll(List.of(formats));
        return this;
    }

    public List<ChatFormatting> getFormats() { return Collections.unmodifiableList(formats); }

    @Nullable public String getKey() { return key; }

    public Object[] getArgs() { return args.clone(); }

    public String getOwnString() { return key != null ? Translations.format(key, args) : text; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(getOwnString());
        for (Component s : siblings) out.append(s.getString());
        return out.toString();
    }

    @Override public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args.clone());
        copy.siblings.addAll(siblings);
        copy.formats.addAll(formats);
        return copy;
    }

    @Override public List<Component> getSiblings() { return Collections.unmodifiableList(siblings); }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key)
                && java.util.Arrays.equals(c.args, args) && c.siblings.equals(siblings);
    }

    @Override public int hashCode() { return Objects.hash(text, key, siblings); }

    @Override public String toString() { return getString(); }
}

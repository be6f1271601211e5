// Stand-in for Minecraft's MutableComponent: literal or translated text (en_us from every assets/*/lang/en_us.json) with appended siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Components compare by identity here, as equals is not overridden, unlike Minecraft's
 * MutableComponent, which compares contents, siblings and style.
 */
public class MutableComponent implements Component {
    private static Map<String, String> language;

    @Nullable private final String text;
    @Nullable private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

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

    // styles only change how the real client draws text; the stand-in keeps the text alone
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(key != null ? translate(key, args) : text);
        for (Component s : siblings) out.append(s.getString());
        return out.toString();
    }

    @Override public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override public String toString() { return getString(); }

    private static String translate(String key, Object[] args) {
        if (language == null) {
            // Only these three vanilla keys are known, beside the classpath lang files;
            // Minecraft's own en_us.json holds every vanilla key.
            language = new HashMap<>(Map.of("gui.done", "Done", "options.on", "ON", "options.off", "OFF"));
            for (Resource r : ResourceManager.classpath("assets").listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
                try (Reader reader = r.openAsReader()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                        language.put(e.getKey(), e.getValue().getAsString());
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read language file " + r, e);
                }
            }
        }
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        String pattern = language.getOrDefault(key, key);
        try {
            return String.format(pattern, strings);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}

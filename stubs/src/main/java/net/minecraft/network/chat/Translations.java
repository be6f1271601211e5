// Stand-in for Minecraft's Language: en_us strings from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

final class Translations {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private static Map<String, String> table;

    private Translations() {}

    static synchronized Map<String, String> table() {
        if (table == null) {
            Map<String, String> t = new HashMap<>();
            t.put("gui.done", "Done");
            t.put("options.on", "ON");
            t.put("options.off", "OFF");
            for (Resource r : ResourceManager.classpath("assets").listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
                try (Reader reader = r.openAsReader()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) t.put(e.getKey(), e.getValue().getAsString());
                } catch (IOException | RuntimeException e) {
                    throw new IllegalStateException("Cannot read language file " + r, e);
                }
            }
            table = t;
        }
        return table;
    }

    static String format(String key, Object[] args) {
        String pattern = table().getOrDefault(key, key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int last = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) {
                out.append('%');
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            out.append(index >= 0 && index < args.length ? string(args[index]) : m.group());
        }
        return out.append(pattern.substring(last)).toString();
    }

    private static String string(Object arg) { return arg instanceof Component c ? c.getString() : String.valueOf(arg); }
}

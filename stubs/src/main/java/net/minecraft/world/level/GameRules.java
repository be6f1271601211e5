// Stand-in for Minecraft's GameRules: boolean game rules by key.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", true);

    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    public BooleanValue getRule(Key<BooleanValue> key) { return rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }

    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).value; }

    public record Key<T>(String getId, boolean defaultValue) {}

    public static final class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }

        public boolean get() { return value; }

        public void set(boolean value, @Nullable MinecraftServer server) { this.value = value; }
    }
}

// Stand-in for Minecraft's GameRules: the world's boolean game rules, by name.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GameRules {
    public static final String RULE_DAYLIGHT = "doDaylightCycle", RULE_DOMOBSPAWNING = "doMobSpawning",
            RULE_SENDCOMMANDFEEDBACK = "sendCommandFeedback";
    /**
     * Only three rules, unlike Minecraft's many; set ignores unknown names.
     */
    private final Map<String, Boolean> rules = new LinkedHashMap<>(Map.of(RULE_DAYLIGHT, true, RULE_DOMOBSPAWNING, true,
            RULE_SENDCOMMANDFEEDBACK, true));

    public Set<String> names() { return rules.keySet(); }
    public boolean getBoolean(String rule) { return rules.get(rule); }
    public void set(String rule, boolean value) { rules.replace(rule, value); }
}

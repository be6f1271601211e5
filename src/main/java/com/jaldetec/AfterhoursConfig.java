package com.jaldetec;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's settings. Common values shape gameplay and belong to the server; client values are
 * the look. Entry names and translation keys are the ones the config screen uses.
 */
public final class AfterhoursConfig {
    private AfterhoursConfig() {}

    // ---- Common: gameplay -------------------------------------------------

    private static final ModConfigSpec.Builder COMMON = new ModConfigSpec.Builder();

    public static final ModConfigSpec.DoubleValue TEAR_CHANCE = COMMON
            .comment("Chance that a tear opens near a player in the overworld at each check (every 20 seconds).")
            .translation("afterhours.configuration.tearChance")
            .defineInRange("tearChance", 0.12, 0.0, 1.0);

    public static final ModConfigSpec.DoubleValue TEAR_LIFETIME_MINUTES = COMMON
            .comment("Minutes an unused tear stays open before it seals itself.")
            .translation("afterhours.configuration.tearLifetimeMinutes")
            .defineInRange("tearLifetimeMinutes", 20.0, 0.5, 60.0);

    public static final ModConfigSpec.DoubleValue ENTITY_FREQUENCY = COMMON
            .comment("Multiplier on how often creatures and distant sounds appear in the zones; 0 turns them off.")
            .translation("afterhours.configuration.entityFrequency")
            .defineInRange("entityFrequency", 1.0, 0.0, 5.0);

    public static final ModConfigSpec COMMON_SPEC = COMMON.build();

    // ---- Client: the look -------------------------------------------------

    private static final ModConfigSpec.Builder CLIENT = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SHADERS = CLIENT
            .comment("Post-processing shaders in the zones and near tears.")
            .translation("afterhours.configuration.shaders")
            .define("shaders", true);

    public static final ModConfigSpec.BooleanValue REFLECTIONS = CLIENT
            .comment("Reflections on wet floors and water.")
            .translation("afterhours.configuration.reflections")
            .define("reflections", true);

    public static final ModConfigSpec.DoubleValue VHS_INTENSITY = CLIENT
            .comment("Strength of the VHS distortion.")
            .translation("afterhours.configuration.vhsIntensity")
            .defineInRange("vhsIntensity", 1.0, 0.0, 1.0);

    public static final ModConfigSpec.DoubleValue BLOOM = CLIENT
            .comment("Glow around bright lights.")
            .translation("afterhours.configuration.bloom")
            .defineInRange("bloom", 1.0, 0.0, 2.0);

    public static final ModConfigSpec.BooleanValue CLOUDS = CLIENT
            .comment("Volumetric clouds over the open-sky zones.")
            .translation("afterhours.configuration.volumetricClouds")
            .define("volumetricClouds", true);

    public static final ModConfigSpec.BooleanValue DEPTH_OF_FIELD = CLIENT
            .comment("Blur the far distance.")
            .translation("afterhours.configuration.depthOfField")
            .define("depthOfField", true);

    public static final ModConfigSpec.BooleanValue HAZE = CLIENT
            .comment("Hazy air in the zones.")
            .translation("afterhours.configuration.haze")
            .define("haze", true);

    public static final ModConfigSpec.BooleanValue VHS_OVERLAY = CLIENT
            .comment("The camcorder HUD (PLAY, tape counter, date) in the zones.")
            .translation("afterhours.configuration.vhsOverlay")
            .define("vhsOverlay", true);

    public static final ModConfigSpec CLIENT_SPEC = CLIENT.build();
}

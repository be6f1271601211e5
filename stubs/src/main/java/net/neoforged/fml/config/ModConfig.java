// Stand-in for FML's ModConfig: one registered config spec with its type.
package net.neoforged.fml.config;

public record ModConfig(ModConfig.Type type, IConfigSpec spec) {
    /**
     * Lacks NeoForge's SERVER and STARTUP types.
     */
    public enum Type { COMMON, CLIENT }
}

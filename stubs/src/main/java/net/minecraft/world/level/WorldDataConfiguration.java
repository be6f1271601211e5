// Stand-in for Minecraft's WorldDataConfiguration: data packs and features of a world (only the default exists).
package net.minecraft.world.level;

public record WorldDataConfiguration() {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}

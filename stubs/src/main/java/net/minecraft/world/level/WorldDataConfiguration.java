// Stand-in for Minecraft's WorldDataConfiguration: a world's data packs (only the default).
package net.minecraft.world.level;

public record WorldDataConfiguration() {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}

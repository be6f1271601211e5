// Stand-in for Minecraft's MapColor: map colours (names only).
package net.minecraft.world.level.material;

public final class MapColor {
    /**
     * These carry no id or colour value, unlike Minecraft's map colours.
     */
    public static final MapColor COLOR_BLACK = new MapColor(), COLOR_BLUE = new MapColor(), COLOR_CYAN = new MapColor(),
            COLOR_GRAY = new MapColor(), COLOR_GREEN = new MapColor(), COLOR_LIGHT_BLUE = new MapColor(),
            COLOR_LIGHT_GRAY = new MapColor(), COLOR_LIGHT_GREEN = new MapColor(), COLOR_ORANGE = new MapColor(),
            COLOR_PINK = new MapColor(), COLOR_PURPLE = new MapColor(), COLOR_RED = new MapColor(), COLOR_YELLOW = new MapColor(),
            QUARTZ = new MapColor(), SAND = new MapColor(), SNOW = new MapColor(), STONE = new MapColor(),
            TERRACOTTA_BROWN = new MapColor(), TERRACOTTA_GREEN = new MapColor(), TERRACOTTA_WHITE = new MapColor(), WOOD = new MapColor();
}

// Stand-in for Minecraft's SoundType: block sound sets (names only).
package net.minecraft.world.level.block;

public final class SoundType {
    /**
     * Carries no sounds, volume or pitch, unlike Minecraft's SoundType.
     */
    public static final SoundType WOOD = new SoundType(), STONE = new SoundType(), METAL = new SoundType(), GLASS = new SoundType(), WOOL = new SoundType();
}

// Stand-in for Minecraft's SoundType: a block's sound set (named constants only).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType WOOD = new SoundType(), GRASS = new SoundType(), STONE = new SoundType(), METAL = new SoundType(),
            GLASS = new SoundType(), WOOL = new SoundType(), SAND = new SoundType(), LANTERN = new SoundType();

    private SoundType() {}
}

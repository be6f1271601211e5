// Stand-in for Minecraft's BlockTags: block tags, membership decided from the block's registry name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = create("logs");
    public static final TagKey<Block> LEAVES = create("leaves");

    private BlockTags() {}

    private static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.parse("minecraft:" + name));
    }

    public static boolean matches(TagKey<Block> tag, ResourceLocation blockId) {
        String path = blockId.getPath();
        return tag.equals(LOGS) ? path.endsWith("_log") : tag.equals(LEAVES) && path.endsWith("_leaves");
    }
}

// Stand-in for Minecraft's BlockTags: block tags (see Block.isTagged).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = TagKey.create(Registries.BLOCK, ResourceLocation.parse("minecraft:logs"));
    public static final TagKey<Block> LEAVES = TagKey.create(Registries.BLOCK, ResourceLocation.parse("minecraft:leaves"));
}

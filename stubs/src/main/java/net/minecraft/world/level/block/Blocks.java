// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the flat overworld use, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = reg("air", of().noCollission().air().replaceable());
    public static final Block AZURE_BLUET = reg("azure_bluet", plant());
    public static final Block BARREL = reg("barrel", p(2.5F));
    public static final Block BEDROCK = reg("bedrock", p(-1F));
    public static final Block BIRCH_FENCE = register("birch_fence", new FenceBlock(p(2F).noOcclusion()));
    public static final Block BIRCH_SLAB = register("birch_slab", new SlabBlock(p(2F)));
    public static final Block BLACK_CONCRETE = reg("black_concrete", p(1.8F));
    public static final Block BLACK_STAINED_GLASS = reg("black_stained_glass", glass());
    public static final Block BLACK_WOOL = reg("black_wool", p(0.8F));
    public static final Block BLUE_CONCRETE = reg("blue_concrete", p(1.8F));
    public static final Block BLUE_TERRACOTTA = reg("blue_terracotta", p(1.25F));
    public static final Block BLUE_WOOL = reg("blue_wool", p(0.8F));
    public static final Block BOOKSHELF = reg("bookshelf", p(1.5F));
    public static final Block BRICKS = reg("bricks", p(2F));
    public static final Block BROWN_TERRACOTTA = reg("brown_terracotta", p(1.25F));
    public static final Block CAKE = reg("cake", p(0.5F).noOcclusion());
    public static final Block CAULDRON = reg("cauldron", p(2F).noOcclusion());
    public static final Block COARSE_DIRT = reg("coarse_dirt", p(0.5F));
    public static final Block CYAN_CONCRETE = reg("cyan_concrete", p(1.8F));
    public static final Block DANDELION = reg("dandelion", plant());
    public static final Block DARK_OAK_DOOR = register("dark_oak_door", new DoorBlock(p(3F).noOcclusion()));
    public static final Block DARK_OAK_FENCE = register("dark_oak_fence", new FenceBlock(p(2F).noOcclusion()));
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", new LeavesBlock(p(0.2F).noOcclusion()));
    public static final Block DARK_OAK_LOG = reg("dark_oak_log", p(2F));
    public static final Block DARK_OAK_SLAB = register("dark_oak_slab", new SlabBlock(p(2F)));
    public static final Block DEAD_BUSH = reg("dead_bush", plant().replaceable());
    public static final Block DIRT = reg("dirt", p(0.5F));
    public static final Block FERN = reg("fern", plant().replaceable());
    public static final Block FURNACE = reg("furnace", p(3.5F));
    public static final Block GLASS = reg("glass", glass());
    public static final Block GRASS_BLOCK = reg("grass_block", p(0.6F));
    public static final Block GRAY_CONCRETE = reg("gray_concrete", p(1.8F));
    public static final Block GREEN_CONCRETE = reg("green_concrete", p(1.8F));
    public static final Block GREEN_TERRACOTTA = reg("green_terracotta", p(1.25F));
    public static final Block IRON_BARS = reg("iron_bars", p(5F).noOcclusion());
    public static final Block IRON_BLOCK = reg("iron_block", p(5F));
    public static final Block LANTERN = reg("lantern", p(3.5F).lightLevel(s -> 15).noOcclusion());
    public static final Block LIGHT_BLUE_STAINED_GLASS = reg("light_blue_stained_glass", glass());
    public static final Block LIGHT_BLUE_TERRACOTTA = reg("light_blue_terracotta", p(1.25F));
    public static final Block LIGHT_BLUE_WOOL = reg("light_blue_wool", p(0.8F));
    public static final Block LIGHT_GRAY_WOOL = reg("light_gray_wool", p(0.8F));
    public static final Block LIME_WOOL = reg("lime_wool", p(0.8F));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(p(3F).noOcclusion()));
    public static final Block OAK_FENCE = register("oak_fence", new FenceBlock(p(2F).noOcclusion()));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(p(0.2F).noOcclusion()));
    public static final Block OAK_LOG = reg("oak_log", p(2F));
    public static final Block OAK_PLANKS = reg("oak_planks", p(2F));
    public static final Block OAK_SLAB = register("oak_slab", new SlabBlock(p(2F)));
    public static final Block ORANGE_CONCRETE = reg("orange_concrete", p(1.8F));
    public static final Block PINK_WOOL = reg("pink_wool", p(0.8F));
    public static final Block POPPY = reg("poppy", plant());
    public static final Block PURPLE_CONCRETE = reg("purple_concrete", p(1.8F));
    public static final Block QUARTZ_PILLAR = reg("quartz_pillar", p(0.8F));
    public static final Block RED_CONCRETE = reg("red_concrete", p(1.8F));
    public static final Block RED_TERRACOTTA = reg("red_terracotta", p(1.25F));
    public static final Block RED_WOOL = reg("red_wool", p(0.8F));
    public static final Block SAND = reg("sand", p(0.5F));
    public static final Block SANDSTONE = reg("sandstone", p(0.8F));
    public static final Block SHORT_GRASS = reg("short_grass", plant().replaceable());
    public static final Block SMOOTH_QUARTZ = reg("smooth_quartz", p(2F));
    public static final Block SMOOTH_QUARTZ_SLAB = register("smooth_quartz_slab", new SlabBlock(p(2F)));
    public static final Block SPRUCE_FENCE = register("spruce_fence", new FenceBlock(p(2F).noOcclusion()));
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new LeavesBlock(p(0.2F).noOcclusion()));
    public static final Block SPRUCE_PLANKS = reg("spruce_planks", p(2F));
    public static final Block SPRUCE_SLAB = register("spruce_slab", new SlabBlock(p(2F)));
    public static final Block SPRUCE_STAIRS = register("spruce_stairs", new StairBlock(p(2F)));
    public static final Block STONE = reg("stone", p(1.5F));
    public static final Block STONE_BRICKS = reg("stone_bricks", p(1.5F));
    public static final Block WATER = reg("water", of().noCollission().strength(100F).liquid().replaceable());
    public static final Block WHITE_BED = register("white_bed", new BedBlock(p(0.2F).noOcclusion()));
    public static final Block WHITE_CONCRETE = reg("white_concrete", p(1.8F));
    public static final Block WHITE_TERRACOTTA = reg("white_terracotta", p(1.25F));
    public static final Block WHITE_WOOL = reg("white_wool", p(0.8F));
    public static final Block YELLOW_CONCRETE = reg("yellow_concrete", p(1.8F));
    public static final Block YELLOW_TERRACOTTA = reg("yellow_terracotta", p(1.25F));
    public static final Block YELLOW_WOOL = reg("yellow_wool", p(0.8F));

    private static BlockBehaviour.Properties of() { return BlockBehaviour.Properties.of(); }
    private static BlockBehaviour.Properties p(float strength) { return of().strength(strength); }
    private static BlockBehaviour.Properties glass() { return p(0.3F).noOcclusion(); }
    private static BlockBehaviour.Properties plant() { return of().noCollission(); }

    private static Block reg(String name, BlockBehaviour.Properties properties) { return register(name, new Block(properties)); }

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("minecraft:" + name), block);
        return block;
    }
}

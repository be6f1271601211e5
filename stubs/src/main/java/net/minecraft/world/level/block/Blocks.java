// Stand-in for Minecraft's Blocks: the vanilla blocks used, as minecraft:<name>.
package net.minecraft.world.level.block;

import java.lang.reflect.Field;
import java.util.Locale;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * Default properties only, and furnace, barrel, cake and iron bars are plain blocks without
     * states or block entities, unlike Minecraft.
     */
    public static final Block BARREL = block(), BLACK_CONCRETE = block(), BLACK_STAINED_GLASS = block(), BLACK_WOOL = block(),
            BLUE_CONCRETE = block(), BLUE_TERRACOTTA = block(), BLUE_WOOL = block(), BOOKSHELF = block(), BRICKS = block(),
            BROWN_TERRACOTTA = block(), CAKE = block(), CAULDRON = block(), COARSE_DIRT = block(), CYAN_CONCRETE = block(),
            DARK_OAK_LOG = block(), DIRT = block(), FURNACE = block(), GLASS = block(), GRASS_BLOCK = block(),
            GRAY_CONCRETE = block(), GREEN_CONCRETE = block(), GREEN_TERRACOTTA = block(), IRON_BARS = block(),
            IRON_BLOCK = block(), LIGHT_BLUE_STAINED_GLASS = block(), LIGHT_BLUE_TERRACOTTA = block(), LIGHT_BLUE_WOOL = block(),
            LIGHT_GRAY_WOOL = block(), LIME_WOOL = block(), OAK_LOG = block(), OAK_PLANKS = block(), ORANGE_CONCRETE = block(),
            PINK_WOOL = block(), PURPLE_CONCRETE = block(), QUARTZ_PILLAR = block(), RED_CONCRETE = block(),
            RED_TERRACOTTA = block(), RED_WOOL = block(), SAND = block(), SANDSTONE = block(), SMOOTH_QUARTZ = block(),
            SPRUCE_PLANKS = block(), STONE = block(), STONE_BRICKS = block(), WHITE_CONCRETE = block(),
            WHITE_TERRACOTTA = block(), WHITE_WOOL = block(), YELLOW_CONCRETE = block(), YELLOW_TERRACOTTA = block(),
            YELLOW_WOOL = block();
    /**
     * Air and water are plain replaceable blocks without collision here, not Minecraft's air and
     * liquid blocks.
     */
    public static final Block AIR = new Block(plant().replaceable()), DEAD_BUSH = new Block(plant().replaceable()),
            FERN = new Block(plant().replaceable()), SHORT_GRASS = new Block(plant().replaceable()),
            WATER = new Block(plant().replaceable());
    public static final Block AZURE_BLUET = new Block(plant()), DANDELION = new Block(plant()), POPPY = new Block(plant());
    public static final Block BEDROCK = new Block(of().strength(-1F));
    public static final Block BIRCH_FENCE = new FenceBlock(of()), DARK_OAK_FENCE = new FenceBlock(of()),
            OAK_FENCE = new FenceBlock(of()), SPRUCE_FENCE = new FenceBlock(of());
    public static final Block BIRCH_SLAB = new SlabBlock(of()), DARK_OAK_SLAB = new SlabBlock(of()),
            OAK_SLAB = new SlabBlock(of()), SMOOTH_QUARTZ_SLAB = new SlabBlock(of()), SPRUCE_SLAB = new SlabBlock(of());
    public static final Block DARK_OAK_DOOR = new DoorBlock(of()), OAK_DOOR = new DoorBlock(of());
    public static final Block DARK_OAK_LEAVES = new LeavesBlock(of()), OAK_LEAVES = new LeavesBlock(of()),
            SPRUCE_LEAVES = new LeavesBlock(of());
    /**
     * A plain block giving light 15, without Minecraft's hanging or waterlogged states.
     */
    public static final Block LANTERN = new Block(of().lightLevel(s -> 15));
    public static final Block SPRUCE_STAIRS = new StairBlock(of());
    public static final Block WHITE_BED = new BedBlock(of());

    private static BlockBehaviour.Properties of() { return BlockBehaviour.Properties.of(); }
    private static BlockBehaviour.Properties plant() { return of().noCollission(); }
    private static Block block() { return new Block(of()); }

    static {
        for (Field f : Blocks.class.getFields()) {
            try {
                BuiltInRegistries.BLOCK.register(ResourceLocation.parse("minecraft:" + f.getName().toLowerCase(Locale.ROOT)), (Block) f.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

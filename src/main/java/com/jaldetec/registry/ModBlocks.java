/*
 * Registers the mod's blocks in the "afterhours" namespace through a deferred block register. Most
 * are plain Block instances made by structure(), which adds a fixed light level to the shared
 * unbreakable() properties. The custom classes for the fluorescent light, vending machine, CRT TV,
 * exit door and locker also start from unbreakable(), then add their own light, random ticks or
 * noOcclusion. The cardboard box and supply crate skip unbreakable() entirely, so they can be
 * mined.
 */
package com.jaldetec.registry;

import com.jaldetec.block.CrtTvBlock;
import com.jaldetec.block.ExitDoorBlock;
import com.jaldetec.block.FluorescentLightBlock;
import com.jaldetec.block.LockerBlock;
import com.jaldetec.block.SupplyCrateBlock;
import com.jaldetec.block.VendingMachineBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    private ModBlocks() {
    }

    /**
     * Each register call below only stores a supplier; the block object is created when this
     * register runs during registry loading, and a holder's get() fails before then.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("afterhours");

    /**
     * Hardness -1 means mining never progresses in survival, and blast resistance 3,600,000 keeps
     * explosions from clearing the block. noLootTable makes it drop nothing, and
     * PushReaction.BLOCK makes pistons refuse to move it. Each call builds a fresh Properties, so
     * a caller can chain lightLevel or noOcclusion without touching other blocks.
     */
    private static BlockBehaviour.Properties unbreakable(MapColor color, SoundType sound) {
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .sound(sound)
                .strength(-1.0F, 3_600_000.0F)
                .noLootTable()
                .pushReaction(PushReaction.BLOCK);
    }

    /**
     * Registers a plain Block with the unbreakable properties and a constant light level. The
     * lambda ignores the state, so structure("pool_light", ..., 15) glows at 15 in every state,
     * while 0 leaves a block dark.
     */
    private static DeferredBlock<Block> structure(String name, MapColor color, SoundType sound, int light) {
        return BLOCKS.register(name, () -> new Block(unbreakable(color, sound).lightLevel(s -> light)));
    }

    /**
     * The three yellow wallpaper variants share colour, sound and zero light; only their registry
     * names differ here.
     */
    public static final DeferredBlock<Block> YELLOW_WALLPAPER =
            structure("yellow_wallpaper", MapColor.COLOR_YELLOW, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> YELLOW_WALLPAPER_BASE =
            structure("yellow_wallpaper_base", MapColor.COLOR_YELLOW, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> YELLOW_WALLPAPER_OUTLET =
            structure("yellow_wallpaper_outlet", MapColor.COLOR_YELLOW, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> DAMP_CARPET =
            structure("damp_carpet", MapColor.SAND, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> CEILING_TILE =
            structure("ceiling_tile", MapColor.QUARTZ, SoundType.STONE, 0);
    /**
     * Built directly rather than through structure() because it needs FluorescentLightBlock and
     * randomTicks(), which makes the game call the block's random-tick hook. Plain structure
     * blocks never get random ticks. Its light stays at 15 in every state.
     */
    public static final DeferredBlock<FluorescentLightBlock> FLUORESCENT_LIGHT =
            BLOCKS.register("fluorescent_light",
                    () -> new FluorescentLightBlock(
                            unbreakable(MapColor.QUARTZ, SoundType.GLASS).lightLevel(s -> 15).randomTicks()));

    // The pool set: pale tile and a bright pool light.
    public static final DeferredBlock<Block> POOL_TILE =
            structure("pool_tile", MapColor.SNOW, SoundType.STONE, 0);
    /**
     * Glows at the maximum level of 15, like the fluorescent light, but without random ticks.
     */
    public static final DeferredBlock<Block> POOL_LIGHT =
            structure("pool_light", MapColor.SNOW, SoundType.GLASS, 15);

    // The mall set: floors, storefront walls, neon and a vending machine.
    public static final DeferredBlock<Block> TERRAZZO =
            structure("terrazzo", MapColor.TERRACOTTA_WHITE, SoundType.STONE, 0);
    public static final DeferredBlock<Block> MALL_CARPET =
            structure("mall_carpet", MapColor.COLOR_PURPLE, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> STOREFRONT_WALL =
            structure("storefront_wall", MapColor.COLOR_LIGHT_GRAY, SoundType.STONE, 0);
    /**
     * All three neon colours emit 12, slightly dimmer than the level-15 lights.
     */
    public static final DeferredBlock<Block> NEON_PINK =
            structure("neon_pink", MapColor.COLOR_PINK, SoundType.GLASS, 12);
    public static final DeferredBlock<Block> NEON_BLUE =
            structure("neon_blue", MapColor.COLOR_LIGHT_BLUE, SoundType.GLASS, 12);
    public static final DeferredBlock<Block> NEON_GREEN =
            structure("neon_green", MapColor.COLOR_LIGHT_GREEN, SoundType.GLASS, 12);
    /**
     * noOcclusion marks the block as not occluding, so faces next to it are still drawn. Its light
     * is fixed at 9.
     */
    public static final DeferredBlock<VendingMachineBlock> VENDING_MACHINE =
            BLOCKS.register("vending_machine",
                    () -> new VendingMachineBlock(
                            unbreakable(MapColor.COLOR_RED, SoundType.METAL).lightLevel(s -> 9).noOcclusion()));

    // The parking garage set: asphalt, painted bays, pillars and sodium lights.
    public static final DeferredBlock<Block> ASPHALT =
            structure("asphalt", MapColor.COLOR_BLACK, SoundType.STONE, 0);
    /**
     * Painted and plain asphalt share every property here; only the registry name differs.
     */
    public static final DeferredBlock<Block> PAINTED_ASPHALT =
            structure("painted_asphalt", MapColor.COLOR_BLACK, SoundType.STONE, 0);
    public static final DeferredBlock<Block> GARAGE_PILLAR =
            structure("garage_pillar", MapColor.COLOR_GRAY, SoundType.STONE, 0);
    /**
     * The pillar base differs from the pillar only in its yellow map colour.
     */
    public static final DeferredBlock<Block> GARAGE_PILLAR_BASE =
            structure("garage_pillar_base", MapColor.COLOR_YELLOW, SoundType.STONE, 0);
    public static final DeferredBlock<Block> SODIUM_LIGHT =
            structure("sodium_light", MapColor.COLOR_ORANGE, SoundType.GLASS, 14);

    // The hotel set.
    public static final DeferredBlock<Block> HOTEL_CARPET =
            structure("hotel_carpet", MapColor.COLOR_RED, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> HOTEL_WALLPAPER =
            structure("hotel_wallpaper", MapColor.TERRACOTTA_GREEN, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> HOTEL_WAINSCOT =
            structure("hotel_wainscot", MapColor.WOOD, SoundType.WOOD, 0);
    public static final DeferredBlock<Block> WALL_SCONCE =
            structure("wall_sconce", MapColor.COLOR_YELLOW, SoundType.GLASS, 12);

    // The suburb set: siding, shingles, sidewalk and plain concrete.
    public static final DeferredBlock<Block> SIDING =
            structure("siding", MapColor.SNOW, SoundType.WOOD, 0);
    public static final DeferredBlock<Block> SHINGLES =
            structure("shingles", MapColor.COLOR_GRAY, SoundType.STONE, 0);
    public static final DeferredBlock<Block> SIDEWALK =
            structure("sidewalk", MapColor.STONE, SoundType.STONE, 0);
    public static final DeferredBlock<Block> LIMINAL_CONCRETE =
            structure("liminal_concrete", MapColor.COLOR_GRAY, SoundType.STONE, 0);

    /**
     * Like the vending machine, it turns occlusion off, with a dimmer fixed light of 8.
     */
    public static final DeferredBlock<CrtTvBlock> CRT_TV =
            BLOCKS.register("crt_tv",
                    () -> new CrtTvBlock(
                            unbreakable(MapColor.COLOR_GRAY, SoundType.METAL).lightLevel(s -> 8).noOcclusion()));

    /**
     * A faint light of 4 on the unbreakable wooden properties, also with occlusion off.
     */
    public static final DeferredBlock<ExitDoorBlock> EXIT_DOOR =
            BLOCKS.register("exit_door",
                    () -> new ExitDoorBlock(
                            unbreakable(MapColor.WOOD, SoundType.WOOD).lightLevel(s -> 4).noOcclusion()));

    // The office and school set: carpet, cubicle walls, linoleum, cinderblock, chalkboards and lockers.
    public static final DeferredBlock<Block> OFFICE_CARPET =
            structure("office_carpet", MapColor.COLOR_GRAY, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> CUBICLE_WALL =
            structure("cubicle_wall", MapColor.COLOR_LIGHT_BLUE, SoundType.WOOL, 0);
    public static final DeferredBlock<Block> LINOLEUM =
            structure("linoleum", MapColor.TERRACOTTA_WHITE, SoundType.STONE, 0);
    public static final DeferredBlock<Block> CINDERBLOCK =
            structure("cinderblock", MapColor.SNOW, SoundType.STONE, 0);
    public static final DeferredBlock<Block> CHALKBOARD =
            structure("chalkboard", MapColor.COLOR_GREEN, SoundType.STONE, 0);
    /**
     * Unlike the other custom blocks, the locker adds neither light nor noOcclusion, so it stays
     * dark and occludes neighbouring faces.
     */
    public static final DeferredBlock<LockerBlock> LOCKER =
            BLOCKS.register("locker",
                    () -> new LockerBlock(unbreakable(MapColor.COLOR_BLUE, SoundType.METAL)));

    // The hospital set.
    public static final DeferredBlock<Block> HOSPITAL_FLOOR =
            structure("hospital_floor", MapColor.TERRACOTTA_WHITE, SoundType.STONE, 0);
    public static final DeferredBlock<Block> HOSPITAL_WALL =
            structure("hospital_wall", MapColor.SNOW, SoundType.STONE, 0);
    public static final DeferredBlock<Block> HOSPITAL_WALL_BAND =
            structure("hospital_wall_band", MapColor.COLOR_LIGHT_GREEN, SoundType.STONE, 0);

    // The warehouse set: pallet racks, breakable cardboard boxes and high-bay lights.
    public static final DeferredBlock<Block> PALLET_RACK =
            structure("pallet_rack", MapColor.COLOR_ORANGE, SoundType.METAL, 0);
    /**
     * strength(0.6F) sets both hardness and blast resistance to 0.6, so the box can be mined and
     * blown apart. It keeps the default piston behaviour.
     */
    public static final DeferredBlock<Block> CARDBOARD_BOX =
            BLOCKS.register("cardboard_box",
                    () -> new Block(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WOOD).sound(SoundType.WOOL).strength(0.6F)));
    /**
     * High-bay lights use the full level 15.
     */
    public static final DeferredBlock<Block> HIGH_BAY_LIGHT =
            structure("high_bay_light", MapColor.SNOW, SoundType.GLASS, 15);

    // The sewer set: brick, pipes and cage lights.
    public static final DeferredBlock<Block> SEWER_BRICK =
            structure("sewer_brick", MapColor.TERRACOTTA_BROWN, SoundType.STONE, 0);
    public static final DeferredBlock<Block> SEWER_PIPE =
            structure("sewer_pipe", MapColor.COLOR_ORANGE, SoundType.METAL, 0);
    /**
     * Cage lights emit 11 and sound like metal, unlike the other structure lights, which all use
     * glass.
     */
    public static final DeferredBlock<Block> CAGE_LIGHT =
            structure("cage_light", MapColor.COLOR_YELLOW, SoundType.METAL, 11);

    // The party set: wallpaper and carpet.
    public static final DeferredBlock<Block> PARTY_WALLPAPER =
            structure("party_wallpaper", MapColor.COLOR_PINK, SoundType.WOOL, 0);
    /**
     * The last unlit structure block; the supply crate after it is, with the cardboard box, one of
     * the two blocks here built without unbreakable().
     */
    public static final DeferredBlock<Block> PARTY_CARPET =
            structure("party_carpet", MapColor.COLOR_CYAN, SoundType.WOOL, 0);

    // Supply crates: breakable, unlike the structure blocks.
    public static final DeferredBlock<SupplyCrateBlock> SUPPLY_CRATE =
            BLOCKS.register("supply_crate",
                    () -> new SupplyCrateBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WOOD).sound(SoundType.WOOD).strength(2.0F)));
}

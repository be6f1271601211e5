/*
 * Registers the mod's items in one deferred item register: the almond water item, ten foods built
 * by a shared helper, eight jukebox cassettes, one block item for each block in ModBlocks.BLOCKS,
 * and sixteen spawn eggs tied to the entity holders in ModEntities. Static fields and the static
 * block run in source order when the class first loads, so entries reach the register in that
 * order and every name must be distinct. Each supplier creates its item only when the item
 * registry is filled. That lets block items and eggs refer to blocks and entity types that do not
 * exist yet.
 */
package com.jaldetec.registry;

import com.jaldetec.Afterhours;
import com.jaldetec.item.AlmondWaterItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    /**
     * Every item below goes into this register, under the same "afterhours" namespace the entity
     * and sound registers use.
     */
    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems("afterhours");

    // ---- Almond Water -------------------------------------------------
    public static final DeferredItem<AlmondWaterItem> ALMOND_WATER = ITEMS.register(
        "almond_water",
        () -> new AlmondWaterItem(new Item.Properties().stacksTo(16)));

    // ---- Facility food ------------------------------------------------
    private static DeferredItem<Item> food(String name, int nutrition, float sat, boolean fast) {
        // Each call gets its own builder, but build() runs inside the supplier, so the properties
        // are finished at registration time. Saturation is derived as nutrition × modifier × 2:
        // canned steak (8, 0.9) gives 14.4, and crackers (3, 0.3) give 1.8.
        FoodProperties.Builder f = new FoodProperties.Builder().nutrition(nutrition).saturationModifier(sat);
        // fast() halves the eating time. Only the three snack items pass true.
        if (fast) f.fast();
        // Every food stacks to 16 instead of the default 64.
        return ITEMS.register(name, () -> new Item(new Item.Properties().stacksTo(16).food(f.build())));
    }

    /**
     * The arguments are name, nutrition points restored, saturation modifier and the fast-eat
     * flag.
     */
    public static final DeferredItem<Item> CANNED_PEACHES = food("canned_peaches", 4, 0.5f, false);
    public static final DeferredItem<Item> CANNED_CORN = food("canned_corn", 4, 0.5f, false);
    public static final DeferredItem<Item> CANNED_BEANS = food("canned_beans", 6, 0.6f, false);
    public static final DeferredItem<Item> CANNED_MUSHROOMS = food("canned_mushrooms", 4, 0.4f, false);
    public static final DeferredItem<Item> CANNED_PORK = food("canned_pork", 8, 0.8f, false);
    public static final DeferredItem<Item> CANNED_STEAK = food("canned_steak", 8, 0.9f, false);
    public static final DeferredItem<Item> CANNED_SOUP = food("canned_soup", 6, 0.7f, false);
    public static final DeferredItem<Item> CRACKERS = food("crackers", 3, 0.3f, true);
    public static final DeferredItem<Item> CEREAL_BAR = food("cereal_bar", 4, 0.5f, true);
    public static final DeferredItem<Item> JUICE_BOX = food("juice_box", 2, 0.4f, true);

    // ---- Cassettes ----------------------------------------------------
    // Each cassette plays the jukebox song registered under the same name.
    private static DeferredItem<Item> cassette(String song) {
        // The key only names a jukebox song. The song itself comes from data and is looked up by
        // this key, so each name in the list below must match a defined song.
        ResourceKey<JukeboxSong> key = ResourceKey.create(Registries.JUKEBOX_SONG, Afterhours.rl(song));
        // The item name gets a prefix: cassette("halls") registers cassette_halls, while the song
        // key is built from plain "halls". Cassettes cannot stack and show rare rarity.
        return ITEMS.register("cassette_" + song,
            () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE).jukeboxPlayable(key)));
    }

    /**
     * Memory has a cassette here, but office, school and the other later areas do not.
     */
    public static final DeferredItem<Item> CASSETTE_HALLS = cassette("halls");
    public static final DeferredItem<Item> CASSETTE_POOLS = cassette("pools");
    public static final DeferredItem<Item> CASSETTE_MALL = cassette("mall");
    public static final DeferredItem<Item> CASSETTE_FIELD = cassette("field");
    public static final DeferredItem<Item> CASSETTE_GARAGE = cassette("garage");
    public static final DeferredItem<Item> CASSETTE_HOTEL = cassette("hotel");
    public static final DeferredItem<Item> CASSETTE_SUBURB = cassette("suburb");
    public static final DeferredItem<Item> CASSETTE_MEMORY = cassette("memory");

    // ---- Block items --------------------------------------------------
    static {
        // Static initialisers run in source order, so this runs after the cassettes and before the
        // spawn eggs. It walks the block register once. ModBlocks must have declared all its
        // blocks before this class loads, or a block added later gets no item. Each item takes its
        // block's registry path as its name, so no block may share a name with any item in this
        // class. b.get() stays inside the supplier because blocks are registered before items.
        ModBlocks.BLOCKS.getEntries().forEach(b ->
            ITEMS.register(b.getId().getPath(), () -> new BlockItem(b.get(), new Item.Properties())));
    }

    // ---- Spawn eggs ---------------------------------------------------
    public static final DeferredItem<DeferredSpawnEggItem> WATCHER_EGG =
        ITEMS.register("watcher_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.WATCHER, 0x2A2622, 0xE8E2C0, new Item.Properties()));

    /**
     * Each egg is given the entity holder itself rather than a resolved type, so the egg can be
     * created before the entity type exists. The two hex values are the egg's base and spot
     * colours.
     */
    public static final DeferredItem<DeferredSpawnEggItem> CRAWLER_EGG =
        ITEMS.register("crawler_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.CRAWLER, 0xC9B46A, 0x3B3122, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> LIFEGUARD_EGG =
        ITEMS.register("lifeguard_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.LIFEGUARD, 0xD8342C, 0xF2EFE6, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> MASCOT_EGG =
        ITEMS.register("mascot_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.MASCOT, 0x8A5A33, 0xF0D070, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> KID_EGG =
        ITEMS.register("kid_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.KID, 0x4A7AC8, 0xF2C48D, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> SMILER_EGG =
        ITEMS.register("smiler_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.SMILER, 0x0A0A0A, 0xF4F1E0, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> PARTYGOER_EGG =
        ITEMS.register("partygoer_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.PARTYGOER, 0xF2CF3A, 0x1A1A1A, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> FACELING_EGG =
        ITEMS.register("faceling_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.FACELING, 0xD9B48F, 0x2E3440, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> DEATHMOTH_EGG =
        ITEMS.register("deathmoth_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.DEATHMOTH, 0x6B5A48, 0xC9B79A, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> SKIN_STEALER_EGG =
        ITEMS.register("skin_stealer_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.SKIN_STEALER, 0xD8C2A8, 0x6A1E1E, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> CLUMP_EGG =
        ITEMS.register("clump_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.CLUMP, 0xB89A84, 0x4A2A24, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> MANNEQUIN_EGG =
        ITEMS.register("mannequin_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.MANNEQUIN, 0xF0ECE4, 0xBDB6AA, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> NURSE_EGG =
        ITEMS.register("nurse_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.NURSE, 0xF2F2F2, 0x9AD0C0, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> JANITOR_EGG =
        ITEMS.register("janitor_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.JANITOR, 0x5A5E66, 0xFFF1B0, new Item.Properties()));

    public static final DeferredItem<DeferredSpawnEggItem> RAT_EGG =
        ITEMS.register("rat_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.RAT, 0x5C4C40, 0xD8A8A0, new Item.Properties()));

    /**
     * The swimmer egg is the last one. The tear entity has no egg.
     */
    public static final DeferredItem<DeferredSpawnEggItem> SWIMMER_EGG =
        ITEMS.register("swimmer_spawn_egg", () -> new DeferredSpawnEggItem(
            ModEntities.SWIMMER, 0x9FB7BF, 0x2A3A40, new Item.Properties()));
}

/*
 * Drives the mod's items through a player's server game mode, the way a client's clicks would.
 * use() puts a stack in the main hand and starts using it, and then the server is ticked. The
 * tests check health, effects, food level, stack counts, spawned entities and registry entries.
 * Each test instance gets the shared Host server and its own player.
 */
package com.jaldetec.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.Host;
import com.jaldetec.entity.WatcherEntity;
import com.jaldetec.registry.ModItems;
import com.jaldetec.registry.ModTabs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ItemTest {
    private final MinecraftServer server = Host.server();
    private final ServerPlayer player = Host.player(server, "Alex");

    private void use(ItemStack stack) {
        // The stack goes into the hand before it is used, so later checks on the hand read the
        // stack being consumed.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItem(player, player.level(), stack, InteractionHand.MAIN_HAND);
    }

    /** Job 8: Almond Water is drunk over 32 ticks, heals 4 and clears what the creatures inflict. */
    @Test
    void almondWaterHealsAndClearsTheCreaturesEffects() {
        // Half health leaves room for the +4 heal to show in full.
        player.setHealth(10);
        for (var effect : new net.minecraft.core.Holder[] {MobEffects.BLINDNESS, MobEffects.CONFUSION,
                MobEffects.POISON, MobEffects.MOVEMENT_SLOWDOWN, MobEffects.WEAKNESS}) {
            // Each effect lasts 600 ticks at amplifier 0, well past the drink. The two false flags
            // make it neither ambient nor visible.
            player.addEffect(new MobEffectInstance(effect, 600, 0, false, false));
        }
        // Two waters, so exactly one left afterwards proves that only one was drunk.
        use(new ItemStack(ModItems.ALMOND_WATER.get(), 2));
        assertSame(UseAnim.DRINK, player.getUseItem().getUseAnimation());
        // At 31 ticks the 32-tick drink is still running. Two more ticks finish it.
        Host.tick(server, 31);
        assertTrue(player.isUsingItem());
        // Health is read just before the drink ends, so poison damage taken while drinking does
        // not spoil the +4 check.
        float before = player.getHealth(); // less what the poison took meanwhile
        Host.tick(server, 2);
        assertFalse(player.isUsingItem());
        assertEquals(before + 4, player.getHealth(), 0.01);
        // All five effects are gone, poison and weakness included, not only blindness.
        assertTrue(player.getActiveEffects().isEmpty());
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    /** Facility food feeds; the fast kinds are eaten in half the time. */
    @Test
    void facilityFoodIsEaten() {
        // Food level 2 keeps both meals below the cap of 20, so each gain shows in full.
        player.getFoodData().setFoodLevel(2);
        int before = player.getFoodData().getFoodLevel();
        use(new ItemStack(ModItems.CRACKERS.get()));
        // Crackers are a fast kind, done within 17 ticks: 2 + 3 = 5.
        Host.tick(server, 17);
        assertEquals(before + 3, player.getFoodData().getFoodLevel());
        use(new ItemStack(ModItems.CANNED_STEAK.get()));
        Host.tick(server, 17);
        // Canned steak is still being eaten after 17 ticks, so it takes the full time.
        assertTrue(player.isUsingItem());
        Host.tick(server, 16);
        // After 33 ticks the steak is done: 2 + 3 + 8 = 13.
        assertEquals(before + 11, player.getFoodData().getFoodLevel());
    }

    /** Each cassette plays the jukebox song of its name, whose sound is registered. */
    @Test
    void cassettesPlayTheirSongs() {
        var songs = player.level().registryAccess().registryOrThrow(Registries.JUKEBOX_SONG);
        int cassettes = 0;
        for (var entry : ModItems.ITEMS.getEntries()) {
            Item item = entry.get();
            // Only items whose path starts with cassette_ are checked and counted.
            if (!entry.getId().getPath().startsWith("cassette_")) continue;
            cassettes++;
            var key = item.jukeboxSong();
            assertNotNull(key, entry.getId().toString());
            // A cassette_<name> item must name the song <name>.
            assertEquals(entry.getId().getPath().substring("cassette_".length()), key.location().getPath());
            var song = songs.get(key.location());
            assertNotNull(song, key.location().toString());
            assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(song.soundEvent()), song.soundEvent().toString());
        }
        // Exactly eight cassettes were seen, so one dropped from the item registry would fail
        // here.
        assertEquals(8, cassettes);
    }

    @Test
    void spawnEggsSpawnTheirType() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WATCHER_EGG.get()));
        BlockPos ground = new BlockPos(4, 63, 4);
        player.gameMode.useItemOn(player, player.level(), player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
        // Exactly one Watcher is found within 3 blocks of the clicked block.
        assertEquals(1, player.level().getEntitiesOfClass(WatcherEntity.class, new AABB(ground).inflate(3)).size());
    }

    /** The creative tab lists every item of the mod. */
    @Test
    void theCreativeTabListsEveryItem() {
        var shown = ModTabs.MAIN.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        // Equal sizes, together with every entry being present below, mean the tab has no missing
        // items and no extras.
        assertEquals(ModItems.ITEMS.getEntries().size(), shown.size());
        for (var entry : ModItems.ITEMS.getEntries()) assertTrue(shown.contains(entry.get()), entry.getId().toString());
        assertEquals("Afterhours", ModTabs.MAIN.get().getDisplayName().getString());
    }
}

/*
 * Puts the mod's creatures through their behaviour on the server from Host. Each test places a
 * player, creates a mob and ties it to that player with bind(player, position, lifetime in ticks),
 * then advances the server and checks whether the mob moved or was removed, and what happened to
 * the player's health, effects and recorded sounds. Ticking goes either through Host.tick or
 * through loops of server.tickServer() that stop early once the mob is removed.
 */
package com.jaldetec.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.Host;
import com.jaldetec.registry.ModEntities;
import com.jaldetec.registry.ModItems;
import com.jaldetec.registry.ModSounds;
import com.jaldetec.world.Director;
import com.jaldetec.world.Travel;
import com.jaldetec.world.Zone;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CreatureTest {
    private final MinecraftServer server = Host.server();
    private final ServerLevel overworld = server.overworld();

    /** A player on the flat overworld at the origin, looking north (-z). */
    private ServerPlayer player() {
        ServerPlayer p = Host.player(server, "Alex");
        // Yaw 180 faces north and pitch 0 keeps the gaze level, so a mob placed at a negative z
        // stands in plain view.
        p.teleportTo(overworld, 0.5, 64, 0.5, 180, 0);
        return p;
    }

    /** Job 6: a watched Watcher stands still; unwatched, it closes in, strikes and vanishes. */
    @Test
    void theWatcherFreezesWhenWatchedAndStrikesWhenNot() {
        ServerPlayer p = player();
        // The lifetime of 1800 ticks is far longer than the test runs, so only the watch rule can
        // remove this Watcher.
        WatcherEntity watcher = new WatcherEntity(ModEntities.WATCHER.get(), overworld)
                .bind(p, new Vec3(0.5, 64, -7.5), 1800);
        Host.tick(server, 30);
        // After 30 watched ticks the Watcher is still at its bound z, within 0.01.
        assertEquals(-7.5, watcher.getZ(), 0.01);
        assertTrue(p.heardSounds.contains(ModSounds.STING.get()));

        // Yaw 0 faces south (+z), which puts the Watcher at z -7.5 behind the player.
        p.setYRot(0); // look away
        // The 200-tick cap ends the loop if the Watcher never strikes. The loop also stops on the
        // tick it is removed.
        for (int i = 0; i < 200 && !watcher.isRemoved(); i++) server.tickServer();
        assertTrue(watcher.isRemoved());
        assertTrue(p.getHealth() < p.getMaxHealth());
        assertTrue(p.hasEffect(MobEffects.BLINDNESS));
    }

    /** Ordinary damage makes a liminal mob vanish; crawlers take it, and /kill's damage hurts anyone. */
    @Test
    void damageMakesMobsVanishButCrawlersTakeIt() {
        ServerPlayer p = player();
        var watcher = new WatcherEntity(ModEntities.WATCHER.get(), overworld).bind(p, new Vec3(5, 64, 5), 1800);
        // hurt returns false here: the hit does not count as damage, and the mob is removed
        // instead.
        assertFalse(watcher.hurt(p.damageSources().mobAttack(p), 3));
        assertTrue(watcher.isRemoved());
        assertTrue(overworld.sounds.contains(ModSounds.VANISH.get()));

        CrawlerEntity crawler = new CrawlerEntity(ModEntities.CRAWLER.get(), overworld).bind(p, new Vec3(-5, 64, 5), 1800);
        crawler.hurt(p.damageSources().mobAttack(p), 3);
        // 13 health is left after a 3-point hit, so a freshly made crawler starts at 16.
        assertEquals(13, crawler.getHealth(), 0.01);
        assertFalse(crawler.isRemoved());

        var smiler = new SmilerEntity(ModEntities.SMILER.get(), overworld).bind(p, new Vec3(5, 64, -5), 1800);
        // genericKill is the damage /kill deals, and it lowers a smiler's health instead of
        // removing it.
        smiler.hurt(p.damageSources().genericKill(), 5);
        assertTrue(smiler.getHealth() < smiler.getMaxHealth());
    }

    /** A crawler hunts a survival player with its melee goal. */
    @Test
    void theCrawlerAttacks() {
        ServerPlayer p = player();
        new CrawlerEntity(ModEntities.CRAWLER.get(), overworld).bind(p, new Vec3(0.5, 64, 6.5), 1800);
        Host.tick(server, 80);
        assertTrue(p.getHealth() < p.getMaxHealth());
    }

    /** Mobs vanish when their target leaves the level or their lifetime runs out. */
    @Test
    void mobsVanishWithoutTheirTarget() {
        ServerPlayer p = player();
        // The rat's 20-tick lifetime runs out within the 25 ticks below. The moth's 1800 ticks do
        // not, so it stays until its target leaves the level.
        var rat = new RatEntity(ModEntities.RAT.get(), overworld).bind(p, new Vec3(8, 64, 8), 20);
        var moth = new DeathmothEntity(ModEntities.DEATHMOTH.get(), overworld).bind(p, new Vec3(-8, 66, 8), 1800);
        Host.tick(server, 25);
        assertTrue(rat.isRemoved());
        assertFalse(moth.isRemoved());
        Travel.enter(p, Zone.HALLS);
        // One tick after the player enters the Halls, the moth left in the overworld is removed.
        server.tickServer();
        assertTrue(moth.isRemoved());
    }

    /** A kid hops toward the exit as its target follows, then leaves a gift there and vanishes. */
    @Test
    void aKidLeadsToTheExitAndLeavesAGift() {
        ServerPlayer p = Host.player(server, "Alex");
        Travel.enter(p, Zone.HALLS);
        server.tickServer();
        ServerLevel halls = (ServerLevel) p.level();
        Director.spawnKid(halls, Zone.HALLS, p);
        // The wide box finds the kid wherever spawnKid placed it. get(0) expects exactly one.
        KidEntity kid = halls.getEntitiesOfClass(KidEntity.class, p.getBoundingBox().inflate(200)).get(0);
        for (int i = 0; i < 300 && !kid.isRemoved(); i++) {
            // Keeping the player one block east of the kid on every tick stands for following it.
            // The loop is capped at 300 ticks.
            p.teleportTo(halls, kid.getX() + 1, kid.getY(), kid.getZ(), 0, 0);
            server.tickServer();
        }
        assertTrue(kid.isRemoved());
        var gifts = halls.getEntitiesOfClass(ItemEntity.class, kid.getBoundingBox().inflate(3));
        assertEquals(1, gifts.size());
        var gift = gifts.get(0).getItem();
        // The gift passes if it is Almond Water or any cassette, matched by item name or
        // description id. On failure the description id is shown.
        assertTrue(gift.is(ModItems.ALMOND_WATER.get()) || gift.getItem().toString().contains("cassette")
                || gift.getDescriptionId().contains("cassette"), gift.getDescriptionId());
    }
}

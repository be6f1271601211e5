/*
 * Tests tears, entities that pull a player standing in them into the Halls and then close. A tear
 * comes either from TearSpawner under TEAR_CHANCE or straight from openTear. Timings are checked
 * against PULL_TICKS and CLOSE_TICKS, and saved tears are reloaded through EntityType.create. Both
 * config values are shared, so restore resets them after every test.
 */
package com.jaldetec.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.AfterhoursConfig;
import com.jaldetec.Host;
import com.jaldetec.entity.TearEntity;
import com.jaldetec.registry.ModEntities;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TearTest {
    private final MinecraftServer server = Host.server();

    @AfterEach
    void restore() {
        // These are the values the tests start from, so each test's changes stop here.
        AfterhoursConfig.TEAR_CHANCE.set(0.12);
        AfterhoursConfig.TEAR_LIFETIME_MINUTES.set(20.0);
    }

    private List<TearEntity> tears(ServerPlayer p) {
        return p.level().getEntitiesOfClass(TearEntity.class, p.getBoundingBox().inflate(200));
    }

    /**
     * Builds a tear facing up, just above the flat ground at y 64. addFreshEntity puts it in the
     * level so it ticks.
     */
    private TearEntity openTear(ServerLevel level, double x, double z) {
        TearEntity tear = new TearEntity(ModEntities.TEAR.get(), level);
        tear.setFace(Direction.UP);
        tear.moveTo(x, 64.05, z, 0, 0);
        level.addFreshEntity(tear);
        return tear;
    }

    /** Job 2: a tear opens near a player, hauls them into the Halls with its title, then seals. */
    @Test
    void aTearOpensHaulsThePlayerInAndSeals() {
        // With chance 1.0 the first due check opens a tear. Ten checks, 4000 ticks, is the cap.
        AfterhoursConfig.TEAR_CHANCE.set(1.0);
        ServerPlayer p = Host.player(server, "Alex");
        // A check every 400 ticks; on the flat overworld only the open-ground placement fits.
        for (int i = 0; i < 4000 && tears(p).isEmpty(); i++) server.tickServer();
        assertEquals(1, tears(p).size());
        TearEntity tear = tears(p).get(0);

        p.teleportTo(server.overworld(), tear.getX(), tear.getY(), tear.getZ(), 0, 0);
        // The tear pulls the player in within PULL_TICKS, plus a 2-tick margin.
        Host.tick(server, TearEntity.PULL_TICKS + 2);
        assertSame(Zone.HALLS.key, p.level().dimension());
        // The player must also have been sent a title packet whose text is the Halls' title.
        assertTrue(p.connection.sent.stream().anyMatch(pk -> pk instanceof ClientboundSetTitleTextPacket t
                && t.text().getString().equals(Zone.HALLS.title().getString())));

        // Once used, the tear closes within CLOSE_TICKS, plus a 5-tick margin.
        Host.tick(server, TearEntity.CLOSE_TICKS + 5);
        assertTrue(tear.isRemoved());
    }

    @Test
    void noTearsAtChanceZero() {
        AfterhoursConfig.TEAR_CHANCE.set(0.0);
        ServerPlayer p = Host.player(server, "Alex");
        for (int i = 1; i <= 200; i++) {
            // This makes tickCount plus the player's id a multiple of 400. For example, with i 1
            // and id 7 it is 400393 + 7 = 400400. 200 such checks at chance 0 open nothing.
            p.tickCount = 400 * (i + 1000) - p.getId(); // a check is due
            TearSpawner.tick(p);
        }
        assertTrue(tears(p).isEmpty());
    }

    /** Once used, a tear takes no one else: the second player stays outside. */
    @Test
    void aTearTakesOnePlayerThenSeals() {
        ServerLevel overworld = server.overworld();
        TearEntity tear = openTear(overworld, 30.5, 30.5);
        ServerPlayer first = Host.player(server, "First");
        ServerPlayer second = Host.player(server, "Second");
        first.teleportTo(overworld, 30.5, 64, 30.5, 0, 0);
        Host.tick(server, TearEntity.PULL_TICKS + 2);
        assertSame(Zone.HALLS.key, first.level().dimension());

        second.teleportTo(overworld, 30.5, 64, 30.5, 0, 0);
        Host.tick(server, TearEntity.PULL_TICKS + 2);
        // The second player, standing on the same spot, stays in the overworld while the used tear
        // closes or is already gone.
        assertSame(overworld, second.level());
        assertTrue(tear.closing() > 0 || tear.isRemoved());
    }

    @Test
    void tearsSaveAndLoad() {
        ServerLevel overworld = server.overworld();
        TearEntity tear = openTear(overworld, 10.5, 10.5);
        // The face is changed after the tear is added, so the save below must carry EAST, not UP.
        tear.setFace(Direction.EAST);
        Host.tick(server, 5);
        CompoundTag tag = new CompoundTag();
        // save returns true, so the tear was written to the tag.
        assertTrue(tear.save(tag));

        var copy = (TearEntity) EntityType.create(tag, overworld).orElseThrow();
        assertSame(Direction.EAST, copy.face());
        assertEquals(tear.getX(), copy.getX());
        overworld.addFreshEntity(copy);
        server.tickServer();
        // An unused tear survives its first tick after loading.
        assertFalse(copy.isRemoved());
    }

    /** A used tear that was saved mid-flight is stale after loading and goes at once. */
    @Test
    void aUsedTearIsGoneAfterLoading() {
        ServerLevel overworld = server.overworld();
        TearEntity tear = openTear(overworld, 40.5, 40.5);
        ServerPlayer p = Host.player(server, "Alex");
        p.teleportTo(overworld, 40.5, 64, 40.5, 0, 0);
        Host.tick(server, TearEntity.PULL_TICKS + 2);
        CompoundTag tag = new CompoundTag();
        // This tear is saved after it has already pulled the player in.
        tear.save(tag);
        var copy = EntityType.create(tag, overworld).orElseThrow();
        overworld.addFreshEntity(copy);
        server.tickServer();
        // The loaded copy of the used tear is removed on its first tick.
        assertTrue(copy.isRemoved());
    }

    /** The configured lifetime closes an unused tear. */
    @Test
    void lifetimeComesFromTheConfig() {
        // 0.5 minutes is 30 seconds, or 600 ticks at 20 per second. At 595 ticks the tear is not
        // closing yet, and at 605 it is.
        AfterhoursConfig.TEAR_LIFETIME_MINUTES.set(0.5);
        TearEntity tear = openTear(server.overworld(), 60.5, 60.5);
        Host.tick(server, 20 * 30 - 5);
        assertEquals(0, tear.closing());
        Host.tick(server, 10);
        assertTrue(tear.closing() > 0);
    }
}

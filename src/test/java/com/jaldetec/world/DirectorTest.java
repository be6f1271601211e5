/*
 * Tests how the Director fills a zone with creatures over time. inZone moves a creative-mode
 * player into a zone and ticks once, so its chunks load. A test then sets ENTITY_FREQUENCY and
 * runs thousands of ticks, watching the mobs bound to that player and the distant sounds. The
 * frequency is a config value shared by every test, so restore puts it back to 1.0 after each one.
 */
package com.jaldetec.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.AfterhoursConfig;
import com.jaldetec.Host;
import com.jaldetec.entity.KidEntity;
import com.jaldetec.entity.LiminalMob;
import com.jaldetec.entity.SwimmerEntity;
import com.jaldetec.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DirectorTest {
    private final MinecraftServer server = Host.server();

    @AfterEach
    void restore() {
        // Without this reset, a later test in the same JVM would start at 5.0 or 0.0.
        AfterhoursConfig.ENTITY_FREQUENCY.set(1.0);
    }

    private ServerPlayer inZone(Zone zone) {
        ServerPlayer p = Host.player(server, "Alex");
        p.setGameMode(GameType.CREATIVE); // the creatures' strikes don't end the run
        Travel.enter(p, zone);
        server.tickServer(); // the chunks around the player load
        return p;
    }

    private static List<LiminalMob> bound(ServerPlayer p) {
        // Kids are left out, so the at-most-two rule is checked only against the other creatures.
        return p.level().getEntitiesOfClass(LiminalMob.class, p.getBoundingBox().inflate(80),
                m -> m.isBoundTo(p) && !(m instanceof KidEntity));
    }

    /** Job 5: creatures bound to the player appear around them, never more than two at once. */
    @Test
    void creaturesSpawnAroundThePlayerTwoAtMost() {
        // Frequency 5.0 makes spawns frequent enough to show up within 6000 ticks.
        AfterhoursConfig.ENTITY_FREQUENCY.set(5.0);
        ServerPlayer p = inZone(Zone.HALLS);
        int most = 0;
        boolean sounds = false;
        for (int i = 0; i < 6000; i++) {
            server.tickServer();
            // most keeps the peak count seen on any tick, not the count at the end.
            most = Math.max(most, bound(p).size());
            // |= latches the flag once any tick has recorded the distant dog sound.
            sounds |= p.level().sounds.contains(ModSounds.DISTANT_DOG.get());
        }
        assertTrue(most >= 1, "nothing spawned");
        assertTrue(most <= 2, most + " at once");
        assertTrue(sounds, "no distant sounds");
    }

    @Test
    void nothingAtFrequencyZero() {
        AfterhoursConfig.ENTITY_FREQUENCY.set(0.0);
        ServerPlayer p = inZone(Zone.HALLS);
        // At frequency 0, 2000 ticks yield no mob within 200 blocks and no distant sound.
        Host.tick(server, 2000);
        assertTrue(p.level().getEntitiesOfClass(LiminalMob.class, p.getBoundingBox().inflate(200)).isEmpty());
        assertFalse(p.level().sounds.contains(ModSounds.DISTANT_DOG.get()));
    }

    /** On the Beach, swimmers rise in the shallowing rows as well as out in the deep ones. */
    @Test
    void swimmersAlsoRiseInTheShallows() {
        AfterhoursConfig.ENTITY_FREQUENCY.set(5.0);
        ServerPlayer p = inZone(Zone.BEACH);
        boolean shallow = false;
        for (int i = 0; i < 12000 && !shallow; i++) {
            server.tickServer();
            for (SwimmerEntity s : p.level().getEntitiesOfClass(SwimmerEntity.class, p.getBoundingBox().inflate(120))) {
                // floorMod keeps negative cells in the range 0 to 3, so cell -3 gives 1 just as
                // cell 5 does. Rows with 1 are the shallowing ones. The outer loop stops at the
                // first swimmer found in one.
                shallow |= Math.floorMod(Zone.BEACH.layout.cellOf(s.getBlockZ()), 4) == 1;
            }
        }
        assertTrue(shallow, "no swimmer in a shallow row");
    }

    /** A kid appears a few cells from the player, toward the nearest exit. */
    @Test
    void kidsAppearTowardTheNearestExit() {
        ServerPlayer p = inZone(Zone.MALL);
        ServerLevel level = (ServerLevel) p.level();
        Layout layout = Zone.MALL.layout;
        BlockPos exit = Travel.nearestExit(p, 72);
        assertNotNull(exit);
        Director.spawnKid(level, Zone.MALL, p);
        var kids = level.getEntitiesOfClass(KidEntity.class, p.getBoundingBox().inflate(200));
        assertEquals(1, kids.size());
        BlockPos kid = kids.get(0).blockPosition();
        int before = cellDistance(layout, p.blockPosition(), exit);
        int after = cellDistance(layout, kid, exit);
        // The kid must be fewer cells from the exit than the player, unless the player already
        // shares the exit's cell (before is 0).
        assertTrue(after < before || before == 0, before + " -> " + after);
    }

    /**
     * Cell distance takes the larger of the x and z gaps. For example, cells (0,0) and (3,-2) are
     * 3 apart.
     */
    private static int cellDistance(Layout l, BlockPos a, BlockPos b) {
        return Math.max(Math.abs(l.cellOf(a.getX()) - l.cellOf(b.getX())), Math.abs(l.cellOf(a.getZ()) - l.cellOf(b.getZ())));
    }
}

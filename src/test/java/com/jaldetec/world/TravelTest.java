/*
 * Tests how players move between the zones and back home: through exit doors, with Travel's direct
 * calls and with the /afterhours command. doorNear finds an exit within 40 blocks and fails the
 * test if there is none. use clicks a block with an empty hand on its north face, as a player
 * opening a door would.
 */
package com.jaldetec.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.Host;
import com.jaldetec.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TravelTest {
    private final MinecraftServer server = Host.server();

    private BlockPos doorNear(ServerPlayer p) {
        BlockPos door = Travel.nearestExit(p, 40);
        assertNotNull(door);
        return door;
    }

    private void use(ServerPlayer p, BlockPos pos) {
        // With an empty hand, the click goes to the block itself, aimed at the bottom centre of
        // its position.
        p.gameMode.useItemOn(p, p.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atBottomCenterOf(pos), Direction.NORTH, pos, false));
    }

    /** Job 3: an exit door leads to the next zone, on a spot derived from the door. */
    @Test
    void anExitDoorLeadsToTheNextZone() {
        ServerPlayer p = Host.player(server, "Alex");
        assertTrue(Travel.enter(p, Zone.HALLS));
        BlockPos door = doorNear(p);
        use(p, door);
        // The door sound plays at the click. The change of level is only checked after the next
        // tick.
        assertTrue(p.level().sounds.contains(ModSounds.DOOR.get()));
        server.tickServer();
        assertSame(Host.level(server, Zone.OFFICE), p.level());

        // The same door, by its other half, leads to the same spot.
        ServerPlayer q = Host.player(server, "Sam");
        Travel.enter(q, Zone.HALLS);
        // door.above() is the door's upper half.
        use(q, door.above());
        server.tickServer();
        assertSame(p.level(), q.level());
        // Both players land on the same block, so the destination depends on the door and not on
        // who used it.
        assertEquals(p.blockPosition(), q.blockPosition());
    }

    /** The Beach's door leads back to where the player stood before entering the zones. */
    @Test
    void theLastDoorLeadsHomeToTheRememberedSpot() {
        ServerPlayer p = Host.player(server, "Alex");
        p.teleportTo(server.overworld(), 12.5, 64, -20.5, 0, 0);
        Travel.enter(p, Zone.BEACH);
        Travel.exitThrough(p, doorNear(p));
        server.tickServer();
        assertSame(server.overworld(), p.level());
        // 12.5, -20.5 floors to block (12, -21).
        assertEquals(new BlockPos(12, 64, -21), p.blockPosition());
        // A title with the woke_up text must have been sent on the way home.
        assertTrue(p.connection.sent.stream().anyMatch(pk -> pk
                instanceof net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket t
                && t.text().getString().equals(Component.translatable("afterhours.woke_up").getString())));
    }

    /** Without a remembered spot, home is the overworld spawn. */
    @Test
    void homeWithoutARememberedSpotIsTheSpawn() {
        ServerPlayer p = Host.player(server, "Alex");
        ServerLevel hotel = Host.level(server, Zone.HOTEL);
        // The hotel layout's spot from the level's seed and 0, 0 puts the player on a hotel floor.
        // goHome follows without any earlier enter, so no spot was remembered.
        BlockPos spot = Zone.HOTEL.layout.spot(LiminalChunkGenerator.seed(hotel), 0, 0);
        p.teleportTo(hotel, spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5, 0, 0);
        Travel.goHome(p);
        assertSame(server.overworld(), p.level());
        assertEquals(server.overworld().getSharedSpawnPos(), p.blockPosition());
    }

    /** A door outside the zones leads into the entry zone. */
    @Test
    void aDoorOutsideTheZonesLeadsIn() {
        ServerPlayer p = Host.player(server, "Alex");
        // The player's own overworld position serves as the door here. Any door outside the zones
        // leads to the entry zone.
        Travel.exitThrough(p, p.blockPosition());
        server.tickServer();
        assertSame(Zone.entry().key, p.level().dimension());
    }

    /** Job 4: the /afterhours command enters a zone and goes home. */
    @Test
    void enterAndHomeCommands() {
        ServerPlayer p = Host.player(server, "Alex");
        Host.run(p, "afterhours enter pools");
        assertSame(Zone.POOLS.key, p.level().dimension());
        // The command is written here with a leading slash, and above without one, and both are
        // expected to run.
        Host.run(p, "/afterhours home");
        assertSame(Level.OVERWORLD, p.level().dimension());
    }

    @Test
    void anUnknownZoneOrAMissingPermissionIsRefused() {
        ServerPlayer p = Host.player(server, "Alex");
        Host.run(p, "afterhours enter nowhere");
        assertSame(Level.OVERWORLD, p.level().dimension());
        // The last chat message must be the unknown-zone text naming "nowhere".
        assertEquals(Component.translatable("commands.afterhours.enter.unknown", "nowhere").getString(),
                p.messages.get(p.messages.size() - 1).getString());

        // After deop the same valid command is refused, and the player stays in the overworld.
        server.getPlayerList().deop(p.getGameProfile());
        Host.run(p, "afterhours enter pools");
        assertSame(Level.OVERWORLD, p.level().dimension());
    }
}

/*
 * Game tests run on the live server against the real registries and layout generators.
 * layoutsAreSound checks each Zone in turn: its dimension type and biome must be registered, and
 * then it scans a fixed block of cells with a fixed seed. For each cell it rebuilds block columns
 * through the zone's layout to confirm the spawn spot can be stood in and that every reported exit
 * really holds an exit door, and it keeps the exit count within bounds. entitiesSpawn places one
 * of each listed mob in a test structure.
 */
package com.jaldetec.test;

import com.jaldetec.Afterhours;
import com.jaldetec.registry.ModBlocks;
import com.jaldetec.registry.ModEntities;
import com.jaldetec.world.Layout;
import com.jaldetec.world.Zone;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestAssertException;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * In-game tests. They exercise the real registries and the real layout
 * generators.
 */
@GameTestHolder("afterhours")
@PrefixGameTestTemplate(false)
public final class AfterhoursTests {
    private AfterhoursTests() {}

    /** Every zone: dimension + biome registered, safe spawn clear, and a
     *  plausible number of exit doors actually tiled across a big area. */
    @GameTest(template = "empty")
    public static void layoutsAreSound(GameTestHelper h) {
        // A fixed seed keeps the layouts the same on every run, so a failure can be reproduced.
        long seed = 1998L;
        for (Zone zone : Zone.values()) {
            RegistryAccess reg = h.getLevel().registryAccess();
            // Each zone must have both a dimension type and a biome registered under its own id; a
            // lookup by id gives null when the entry is missing.
            if (reg.registryOrThrow(Registries.DIMENSION_TYPE).get(Afterhours.rl(zone.id)) == null) {
                throw new GameTestAssertException("missing dimension type " + zone.id);
            }
            if (reg.registryOrThrow(Registries.BIOME).get(Afterhours.rl(zone.id)) == null) {
                throw new GameTestAssertException("missing biome " + zone.id);
            }
            int exits = 0;
            // Cells -80 to 80 on each axis give 161 × 161 = 25,921 cells and include negative cell
            // coordinates, where floorDiv and floorMod give different results from plain division.
            for (int cx = -80; cx <= 80; cx++) {
                for (int cz = -80; cz <= 80; cz++) {
                    BlockPos spot = zone.layout.spot(seed, cx, cz);
                    BlockState[] col = column(zone, seed, spot.getX(), spot.getZ());
                    // The feet and head blocks may only be null, water or one of the plants that
                    // solid ignores, and the block below must be set; this reads col[y-1] and
                    // col[y+1], so spot Y has to lie between 1 and HEIGHT - 2.
                    if (solid(col[spot.getY()]) || solid(col[spot.getY() + 1])
                            || col[spot.getY() - 1] == null) {
                        throw new GameTestAssertException(
                                zone.id + ": safe spot " + spot.toShortString() + " is blocked");
                    }
                    if (zone.layout.hasExit(seed, cx, cz)) {
                        exits++;
                        // exitPos has to land exactly on the door's lower block; in the beach
                        // layout, for example, it returns local (11, floor + 1, 10), which is
                        // where column places exitDoor.
                        BlockPos e = zone.layout.exitPos(seed, cx, cz);
                        BlockState[] ec = column(zone, seed, e.getX(), e.getZ());
                        if (ec[e.getY()] == null || !ec[e.getY()].is(ModBlocks.EXIT_DOOR.get())) {
                            throw new GameTestAssertException(
                                    zone.id + ": no door at exit " + e.toShortString());
                        }
                    }
                }
            }
            // These bounds give a rough check on the exit rate. On the beach, 80 of the 161 rows
            // are sand, so 80 × 161 / 60 comes to about 215 expected exits.
            if (exits < 30 || exits > 400) {
                throw new GameTestAssertException(
                        zone.id + ": " + exits + " exits in 161x161 cells");
            }
            Afterhours.LOG.info("[test] {} ok, {} exits in 161x161 cells", zone.id, exits);
        }
        // The test is marked as passed only if no zone threw an assertion along the way.
        h.succeed();
    }

    /**
     * A new array on each call means entries the layout leaves unset stay null rather than keeping
     * blocks from an earlier column.
     */
    private static BlockState[] column(Zone zone, long seed, int x, int z) {
        BlockState[] col = new BlockState[Layout.HEIGHT];
        zone.layout.column(seed, x, z, col);
        return col;
    }

    /**
     * Null, water and the few decorative plants count as passable; any other block state blocks a
     * spawn spot.
     */
    private static boolean solid(BlockState s) {
        return s != null && !s.is(Blocks.WATER) && !s.is(Blocks.SHORT_GRASS)
                && !s.is(Blocks.DANDELION) && !s.is(Blocks.POPPY) && !s.is(Blocks.AZURE_BLUET);
    }

    /** Every mob actually constructs in a live world. */
    @GameTest(template = "empty")
    public static void entitiesSpawn(GameTestHelper h) {
        // Only the mob types in this list are checked.
        for (EntityType<?> type : new EntityType<?>[] {
                ModEntities.WATCHER.get(), ModEntities.CRAWLER.get(),
                ModEntities.LIFEGUARD.get(), ModEntities.MASCOT.get(),
                ModEntities.KID.get(), ModEntities.TEAR.get(),
                ModEntities.SMILER.get(), ModEntities.PARTYGOER.get(),
                ModEntities.FACELING.get(), ModEntities.DEATHMOTH.get(),
                ModEntities.MANNEQUIN.get(), ModEntities.NURSE.get(),
                ModEntities.JANITOR.get(), ModEntities.RAT.get(),
                ModEntities.SWIMMER.get()}) {
            // Position (1, 2, 1) is relative to the test structure; any exception thrown while the
            // entity is built fails the test.
            h.spawn(type, new BlockPos(1, 2, 1));
        }
        // The test passes right after spawning, so the mobs' tick behaviour is not exercised.
        h.succeed();
    }
}

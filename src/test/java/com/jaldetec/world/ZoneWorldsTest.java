/*
 * Checks that the generated zone levels match what their Layout computes. For each zone, one
 * layout column is compared block by block with the level, and the spot must be standable. Halls
 * exit doors must stand where the layout says. For four zones, the generator's base column and
 * base height must match the blocks placed, and the pools must hold water at some waterSpot. All
 * tests share one static server.
 */
package com.jaldetec.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.Host;
import com.jaldetec.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.Test;

class ZoneWorldsTest {
    private static final MinecraftServer SERVER = Host.server();

    /** Job 1: every zone's level is generated column by column from its layout. */
    @Test
    void zoneLevelsHoldTheirLayouts() {
        for (Zone zone : Zone.values()) {
            ServerLevel level = Host.level(SERVER, zone);
            assertNotNull(level, zone.id);
            long seed = LiminalChunkGenerator.seed(level);
            // The spot comes from the level's seed with the layout arguments 2 and -3.
            BlockPos spot = zone.layout.spot(seed, 2, -3);
            BlockState[] col = new BlockState[Layout.HEIGHT];
            zone.layout.column(seed, spot.getX(), spot.getZ(), col);
            for (int y = 0; y < col.length; y++) {
                // A null entry is a height the layout leaves unset, so it is not compared.
                if (col[y] != null) {
                    // assertSame works because block states are shared instances, so identical
                    // states are the same object.
                    assertSame(col[y], level.getBlockState(new BlockPos(spot.getX(), y, spot.getZ())), zone.id + " y=" + y);
                }
            }
            // The spot is a floor with room to stand.
            assertTrue(level.getBlockState(spot).getCollisionShape(level, spot).isEmpty(), zone.id);
            assertTrue(!level.getBlockState(spot.below()).isAir(), zone.id);
        }
    }

    /** Exit doors stand where the layout says, both halves. */
    @Test
    void exitDoorsAreBuiltWhereTheLayoutPutsThem() {
        ServerLevel level = Host.level(SERVER, Zone.HALLS);
        long seed = LiminalChunkGenerator.seed(level);
        // This is the nearest exit within 40 blocks of the origin, at the layout's floor height.
        BlockPos door = Zone.HALLS.layout.nearestExit(seed, new BlockPos(0, Zone.HALLS.layout.floor, 0), 40);
        assertNotNull(door);
        assertTrue(level.getBlockState(door).is(ModBlocks.EXIT_DOOR.get()));
        // The block above the door must be the door's upper half, with TOP set.
        assertTrue(level.getBlockState(door.above()).getValue(com.jaldetec.block.ExitDoorBlock.TOP));
    }

    /** getBaseHeight and getBaseColumn agree with the blocks the generator wrote. */
    @Test
    void baseHeightAndColumnMatchTheBlocks() {
        for (Zone zone : new Zone[] {Zone.POOLS, Zone.MALL, Zone.FIELD, Zone.BEACH}) {
            ServerLevel level = Host.level(SERVER, zone);
            var gen = level.getChunkSource().getGenerator();
            var state = level.getChunkSource().randomState();
            // Steps of 7 in x and 5 in z within 0 to 47 sample 7 × 10 = 70 columns per zone.
            for (int x = 0; x < 48; x += 7) {
                for (int z = 0; z < 48; z += 5) {
                    var column = gen.getBaseColumn(x, z, level, state);
                    for (int y = 0; y < Layout.HEIGHT; y++) {
                        BlockState placed = level.getBlockState(new BlockPos(x, y, z));
                        assertSame(placed, column.getBlock(y), zone.id + " " + x + "," + y + "," + z);
                    }
                    // The generator's OCEAN_FLOOR_WG base height must equal the heightmap read
                    // from the placed blocks.
                    assertEquals(level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z),
                            gen.getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, level, state), zone.id);
                }
            }
        }
        // Pools have water.
        ServerLevel pools = Host.level(SERVER, Zone.POOLS);
        long seed = LiminalChunkGenerator.seed(pools);
        int wet = 0;
        for (int c = 0; c < 30; c++) {
            BlockPos w = Zone.POOLS.layout.waterSpot(seed, c, c);
            // waterSpot may return null. Only spots that are actually water count, checked along
            // the diagonal cells 0 to 29.
            if (w != null && pools.getBlockState(w).is(Blocks.WATER)) wet++;
        }
        assertTrue(wet > 0);
    }
}

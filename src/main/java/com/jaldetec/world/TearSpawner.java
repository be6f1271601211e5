package com.jaldetec.world;

import com.jaldetec.Afterhours;
import com.jaldetec.AfterhoursConfig;
import com.jaldetec.entity.TearEntity;
import com.jaldetec.registry.ModEntities;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Where the tears open. Periodically, for each player in the overworld: roll against the
 * configured chance and, if no tear is already nearby, try to open one on the ground, on a
 * tree trunk, on a wall near a village, or on any wall around the player.
 */
public final class TearSpawner {
    private TearSpawner() {}

    /**
     * 400 ticks is 20 seconds at 20 ticks a second.
     */
    private static final int CHECK_EVERY = 400;

    /**
     * Called every player tick. Anything beyond the cheap checks runs once per 400 ticks per
     * player.
     */
    public static void tick(ServerPlayer p) {
        if (p.level().dimension() != Level.OVERWORLD || p.isSpectator()) return;
        // Spread the checks across players so they don't all run on the same tick.
        if ((p.tickCount + p.getId()) % CHECK_EVERY != 0) return;
        RandomSource r = p.getRandom();
        // nextDouble is in [0, 1), so a chance of 0 never opens a tear and 1 always passes.
        if (r.nextDouble() >= AfterhoursConfig.TEAR_CHANCE.get()) return;

        ServerLevel level = (ServerLevel) p.level();
        // No new tear opens while one is within 160 blocks of the player on every axis.
        if (!level.getEntitiesOfClass(TearEntity.class, p.getBoundingBox().inflate(160)).isEmpty()) return;
        spawnNear(level, p.blockPosition(), r);
    }

    /** Tries a few placements around the given position and opens a tear at the first that fits. */
    @Nullable
    public static TearEntity spawnNear(ServerLevel level, BlockPos around, RandomSource r) {
        // There are up to six attempts, and each rolls a fresh kind: 35% ground, 27% tree, 23%
        // village, 15% anywhere. The method returns null when all six fail.
        for (int i = 0; i < 6; i++) {
            Placement at;
            double kind = r.nextDouble();
            if      (kind < 0.35) at = ground(level, around, r);   // flat on open ground
            else if (kind < 0.62) at = tree(level, around, r);     // on a tree trunk
            else if (kind < 0.85) at = village(level, around, r);  // on a wall near a village
            else                  at = anywhere(level, around, r); // on any wall, above or below ground
            if (at == null) continue;

            TearEntity tear = new TearEntity(ModEntities.TEAR.get(), level);
            tear.setFace(at.face);
            tear.moveTo(at.x, at.y, at.z, 0, 0);
            level.addFreshEntity(tear);
            Afterhours.LOG.debug("A tear opened at {} {} {} ({})", (int) at.x, (int) at.y, (int) at.z, at.face);
            return tear;
        }
        return null;
    }

    // ----------------------------------------------------------------
    //  Placement scans
    // ----------------------------------------------------------------

    /** A position and the direction the tear faces. */
    private record Placement(double x, double y, double z, Direction face) {}

    /** Pick a random column in a ring between min and max blocks from the given position. */
    private static BlockPos randomColumn(BlockPos around, RandomSource r, int min, int max) {
        // The radius is uniform, not the area, so picks cluster toward min. The int casts truncate
        // toward zero and can land just inside min: d 20 at 45° gives an offset of (14, 14), about
        // 19.8.
        double a = r.nextDouble() * Math.PI * 2;
        double d = min + r.nextDouble() * (max - min);
        return around.offset((int) (Math.cos(a) * d), 0, (int) (Math.sin(a) * d));
    }

    @Nullable
    private static Placement ground(ServerLevel level, BlockPos around, RandomSource r) {
        BlockPos col = randomColumn(around, r, 20, 64);
        // Unloaded columns are skipped rather than read.
        if (!level.hasChunkAt(col)) return null;
        // top is the first block above the highest non-leaf motion blocker, so below is the
        // ground.
        BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, col);
        BlockState below = level.getBlockState(top.below());
        if (!below.isFaceSturdy(level, top.below(), Direction.UP)) return null;
        if (!level.getFluidState(top).isEmpty()) return null;
        // top may hold a replaceable plant, but the block above it must be air.
        if (!level.getBlockState(top).canBeReplaced() || !level.getBlockState(top.above()).isAir()) return null;
        return new Placement(top.getX() + 0.5, top.getY() + 0.05, top.getZ() + 0.5, Direction.UP);
    }

    @Nullable
    private static Placement tree(ServerLevel level, BlockPos around, RandomSource r) {
        BlockPos col = randomColumn(around, r, 20, 56);
        if (!level.hasChunkAt(col)) return null;
        // From the surface, walk down through logs to find the foot of a trunk.
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int i = 0; i < 40; i++) {
            // The offsets range over -8..8 around the chosen column.
            BlockPos c = col.offset(r.nextInt(17) - 8, 0, r.nextInt(17) - 8);
            if (!level.hasChunkAt(c)) continue;
            BlockPos ground = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, c);
            m.set(c.getX(), ground.getY(), c.getZ());
            while (m.getY() > level.getMinBuildHeight() && level.getBlockState(m.below()).is(BlockTags.LOGS)) m.move(Direction.DOWN);
            BlockPos log = m.immutable();
            // This fails when no log lay under the starting height.
            if (!level.getBlockState(log).is(BlockTags.LOGS) || !level.getBlockState(log.above()).is(BlockTags.LOGS))
                continue; // not a trunk at least two logs tall
            Placement p = onWall(level, log, r);
            if (p != null) return p;
        }
        return null;
    }

    @Nullable
    private static Placement village(ServerLevel level, BlockPos around, RandomSource r) {
        Optional<BlockPos> poi = level.getPoiManager()
                .findClosest(h -> h.is(PoiTypeTags.VILLAGE), around, 96, PoiManager.Occupancy.ANY);
        if (poi.isEmpty()) return null;
        BlockPos home = poi.get();
        for (int i = 0; i < 60; i++) {
            // A solid, non-leaf block near the village point with a solid block above it.
            BlockPos c = home.offset(r.nextInt(25) - 12, r.nextInt(7) - 3, r.nextInt(25) - 12);
            if (!level.hasChunkAt(c)) continue;
            BlockState s = level.getBlockState(c);
            if (s.is(BlockTags.LEAVES) || !s.isCollisionShapeFullBlock(level, c)) continue;
            if (!level.getBlockState(c.above()).isCollisionShapeFullBlock(level, c.above())) continue;
            // Below must be a full block or air, which excludes slabs, stairs and similar partial
            // blocks.
            if (!level.getBlockState(c.below()).isCollisionShapeFullBlock(level, c.below())
                    && !level.getBlockState(c.below()).isAir()) continue;
            Placement p = onWall(level, c, r);
            if (p != null) return p;
        }
        return null;
    }

    @Nullable
    private static Placement anywhere(ServerLevel level, BlockPos around, RandomSource r) {
        BlockPos col = randomColumn(around, r, 16, 48);
        if (!level.hasChunkAt(col)) return null;
        // Probe random heights between the bottom of the world and the surface for a solid
        // block with another solid block above it.
        int surface = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, col.getX(), col.getZ());
        for (int i = 0; i < 80; i++) {
            // max(1, …) keeps the nextInt bound positive near the world bottom. With a bottom of
            // -64 and a surface of 70, y runs from -58 to 71.
            int y = level.getMinBuildHeight() + 6 + r.nextInt(Math.max(1, surface - level.getMinBuildHeight() - 4));
            BlockPos c = new BlockPos(col.getX() + r.nextInt(9) - 4, y, col.getZ() + r.nextInt(9) - 4);
            if (!level.hasChunkAt(c)) continue;
            BlockState s = level.getBlockState(c);
            if (s.is(BlockTags.LEAVES) || !s.isCollisionShapeFullBlock(level, c)) continue;
            if (!level.getBlockState(c.above()).isCollisionShapeFullBlock(level, c.above())) continue;
            Placement p = onWall(level, c, r);
            if (p != null) return p;
        }
        return null;
    }

    /** Given a supporting block, find a face that opens into air with floor under it. */
    @Nullable
    private static Placement onWall(ServerLevel level, BlockPos wall, RandomSource r) {
        Direction[] dirs = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
        // A random starting side keeps any direction from being favoured.
        int start = r.nextInt(4);
        for (int i = 0; i < 4; i++) {
            Direction d = dirs[(start + i) % 4];
            BlockPos front = wall.relative(d);
            if (!level.getBlockState(front).isAir() || !level.getBlockState(front.above()).isAir()) continue;
            if (!level.getFluidState(front).isEmpty()) continue;
            BlockPos floor = front.below();
            // The floor may be one block lower, so a tear can sit above a one-block drop.
            if (!level.getBlockState(floor).isFaceSturdy(level, floor, Direction.UP)
                    && !level.getBlockState(floor.below()).isFaceSturdy(level, floor.below(), Direction.UP))
                continue;
            // Slightly off the face so it doesn't z-fight the block.
            double x = wall.getX() + 0.5 + d.getStepX() * 0.52;
            // 0.5 reaches the block centre, and 0.52 lands 0.02 past the chosen face. The y offset
            // matches that gap.
            double z = wall.getZ() + 0.5 + d.getStepZ() * 0.52;
            return new Placement(x, wall.getY() + 0.02, z, d);
        }
        return null;
    }
}

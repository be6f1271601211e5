/*
 * Decides, once every 40 ticks for each player in a zone, what to spawn and what to play around
 * them. The chances are scaled by the configured entity frequency and by how long the player has
 * stayed in the zone. A pass may play one distant sound, then may place a kid, which ends the
 * pass. Otherwise, if fewer than two of the player's own mobs are nearby, it tries at most one
 * zone-specific spawn, chosen by a chain of random rolls. Placement goes through Layout cell
 * coordinates: findCell samples cells in a square ring around the player's cell for spawnAt and
 * spawnRats, while spawnSwimmer and spawnKid pick their own cells. Each mob is bound to the player
 * with a lifetime in ticks, and all randomness comes from the player's RandomSource.
 */
package com.jaldetec.world;

import com.jaldetec.AfterhoursConfig;
import com.jaldetec.entity.ClumpEntity;
import com.jaldetec.entity.CrawlerEntity;
import com.jaldetec.entity.DeathmothEntity;
import com.jaldetec.entity.FacelingEntity;
import com.jaldetec.entity.JanitorEntity;
import com.jaldetec.entity.KidEntity;
import com.jaldetec.entity.LifeguardEntity;
import com.jaldetec.entity.LiminalMob;
import com.jaldetec.entity.MannequinEntity;
import com.jaldetec.entity.MascotEntity;
import com.jaldetec.entity.NurseEntity;
import com.jaldetec.entity.PartygoerEntity;
import com.jaldetec.entity.RatEntity;
import com.jaldetec.entity.SkinStealerEntity;
import com.jaldetec.entity.SmilerEntity;
import com.jaldetec.entity.SwimmerEntity;
import com.jaldetec.entity.WatcherEntity;
import com.jaldetec.registry.ModEntities;
import com.jaldetec.registry.ModSounds;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Decides what spawns around each player in the liminal zones, and where.
 *
 * Spawn spots are picked in the current Layout's own cells rather than in raw
 * blocks: a random cell near the player that passes the zone's filter, then
 * the layout's spot inside that cell.
 */
public final class Director {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private Director() {}

    /**
     * Runs on every call but does work only on one call in forty, so the spawn and sound chances
     * below are per pass, not per tick.
     */
    public static void tick(ServerPlayer player) {
        Zone zone = Zone.of(player.level());
        // Bails out outside a zone, between 40-tick passes, and for spectators. The zone null
        // check comes first because the later code dereferences zone.
        if (zone == null || player.tickCount % 40 != 0 || player.isSpectator()) return;

        double freq = AfterhoursConfig.ENTITY_FREQUENCY.get();
        // A frequency of zero or less turns off sounds, kids and spawns alike. It also keeps ramp
        // from going negative.
        if (freq <= 0) return;

        // The cast holds because a ServerPlayer lives in a server-side level.
        ServerLevel level = (ServerLevel) player.level();
        RandomSource rng = player.getRandom();

        // Mobs already bound to this player nearby.
        int around = level.getEntitiesOfClass(LiminalMob.class,
                player.getBoundingBox().inflate(80), e -> e.isBoundTo(player)).size();
        // At most one kid per player at a time.
        boolean kidAround = !level.getEntitiesOfClass(KidEntity.class,
                player.getBoundingBox().inflate(80), e -> e.isBoundTo(player)).isEmpty();

        // Spawns grow with time spent in the zone, up to three times the base rate.
        double ramp = freq * (1.0 + Math.min(Travel.stayed(player) / 12000.0, 2.0));

        // Distant ambient sound somewhere around the player, one per zone.
        if (rng.nextFloat() < 0.01 * ramp) {
            // The ramp on the line above starts at freq and grows by freq per 12000 ticks stayed,
            // capped at three times freq. For example, freq 1 and 6000 ticks stayed give 1.5, so
            // this sound fires on 1.5% of passes. This switch expression has no default, so a new
            // Zone constant needs its own case here or the code won't compile.
            DeferredHolder<SoundEvent, SoundEvent> distant = switch (zone) {
                case HALLS, SUBURB -> ModSounds.DISTANT_DOG;
                case BEACH -> ModSounds.WHISTLE;
                case FIELD, PARTY, SCHOOL -> ModSounds.GIGGLE;
                case POOLS -> ModSounds.DRIP;
                case TUNNELS -> ModSounds.HOWL;
                case GARAGE -> ModSounds.SCUTTLE;
                case WAREHOUSE -> ModSounds.CLUMP;
                case HOSPITAL -> ModSounds.TV_STATIC;
                case MALL -> ModSounds.PA_CHIME;
                case HOTEL -> ModSounds.JINGLE;
                case OFFICE -> ModSounds.FLICKER;
            };
            // Offsets are Gaussian with a spread of 20 blocks on x and z and are not clamped, so a
            // sound can now and then land far from the player. It is placed 1 block above the
            // player's feet.
            Vec3 at = player.position().add(
                    rng.nextGaussian() * 20, 1, rng.nextGaussian() * 20);
            // Passing null as the player sends the sound to every nearby client, including this
            // player. Pitch varies between 0.85 and 1.05.
            level.playSound(null, at.x, at.y, at.z, distant.get(), SoundSource.AMBIENT,
                    1.2F, 0.85F + rng.nextFloat() * 0.2F);
        }

        // Kids take priority over every other spawn this pass.
        if (!kidAround && rng.nextFloat() < (zone.outdoor ? 0.012 : 0.002) * freq) {
            // The kid roll uses freq rather than ramp, so it doesn't grow with time stayed. It is
            // six times likelier outdoors (0.012 against 0.002). Returning here skips the mob cap
            // and every zone spawn for this pass.
            spawnKid(level, zone, player);
            return;
        }

        // The cap counts only LiminalMobs bound to this player within 80 blocks of their box, so
        // other players' mobs don't block spawns here.
        if (around >= 2) return;

        Layout layout = zone.layout;
        // The same seed goes into every layout query below, so the dark, wet and spot answers all
        // come from one per-level seed.
        long seed = LiminalChunkGenerator.seed(level);
        // Dark cells for the ambush types; any cell for the rest.
        Predicate<int[]> dark = c -> layout.isDark(seed, c[0], c[1]);
        // Accepts every cell. It is used for types with no placement rule beyond distance.
        Predicate<int[]> any = c -> true;

        // Each case is an else-if chain: the first roll that passes picks the type and later rolls
        // aren't drawn, so later entries are rarer than their number suggests. In HALLS with ramp
        // 1, a watcher has 0.012 and a crawler about 0.988 × 0.012 ≈ 0.0119. The spawnAt arguments
        // are the minimum and maximum ring distance in cells, a cell filter, and the lifetime in
        // ticks.
        switch (zone) {
            case HALLS:
                if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 3, 6, any, 1800);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new CrawlerEntity(ModEntities.CRAWLER.get(), level),
                            layout, seed, 2, 4, dark, 1200);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new SmilerEntity(ModEntities.SMILER.get(), level),
                            layout, seed, 2, 5, dark, 1800);
                else if (rng.nextFloat() < 0.004 * ramp)
                    spawnAt(level, player, new DeathmothEntity(ModEntities.DEATHMOTH.get(), level),
                            layout, seed, 2, 4, any, 1200);
                break;
            // Swimmers use their own search for water source blocks, and lifeguards may only stand
            // in cells the layout marks wet.
            case POOLS: // in the water, or in wet cells
                if (rng.nextFloat() < 0.010 * ramp)
                    spawnSwimmer(level, player, layout, seed);
                else if (rng.nextFloat() < 0.020 * ramp)
                    spawnAt(level, player, new LifeguardEntity(ModEntities.LIFEGUARD.get(), level),
                            layout, seed, 2, 4, c -> layout.isWet(seed, c[0], c[1]), 2400);
                else if (rng.nextFloat() < 0.006 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 2, 4, any, 2400);
                break;
            // A minimum ring of 1 lets mall spawns land in a cell adjacent to the player's.
            case MALL:
                if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new MannequinEntity(ModEntities.MANNEQUIN.get(), level),
                            layout, seed, 1, 3, any, 2400);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new MascotEntity(ModEntities.MASCOT.get(), level),
                            layout, seed, 1, 3, any, 2400);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new PartygoerEntity(ModEntities.PARTYGOER.get(), level),
                            layout, seed, 1, 3, any, 2400);
                else if (rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 1, 2, any, 2400);
                else if (rng.nextFloat() < 0.005 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 2, 3, any, 1800);
                break;
            // The only spawn in this zone, and a rare one.
            case FIELD:
                if (rng.nextFloat() < 0.003 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 2, 4, any, 2400);
                break;
            case GARAGE:
                if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new CrawlerEntity(ModEntities.CRAWLER.get(), level),
                            layout, seed, 2, 4, dark, 1200);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new SmilerEntity(ModEntities.SMILER.get(), level),
                            layout, seed, 2, 4, dark, 1800);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new DeathmothEntity(ModEntities.DEATHMOTH.get(), level),
                            layout, seed, 1, 3, any, 1200);
                else if (rng.nextFloat() < 0.006 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 2, 4, any, 1800);
                break;
            case HOTEL:
                if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 2, 5, any, 1800);
                else if (rng.nextFloat() < 0.014 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 1, 4, any, 2400);
                else if (rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new SmilerEntity(ModEntities.SMILER.get(), level),
                            layout, seed, 2, 5, dark, 1800);
                break;
            // The night test comes before the roll in each branch, so only one of the two can fire
            // and its roll is drawn only when the time of day matches.
            case SUBURB: // watchers by night, facelings by day
                if (level.isNight() && rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 1, 3, any, 1800);
                else if (!level.isNight() && rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 1, 3, any, 2400);
                break;
            case OFFICE:
                if (rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new JanitorEntity(ModEntities.JANITOR.get(), level),
                            layout, seed, 3, 6, any, 2400);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new SkinStealerEntity(ModEntities.SKIN_STEALER.get(), level),
                            layout, seed, 2, 5, any, 1800);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 1, 4, any, 2400);
                else if (rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new SmilerEntity(ModEntities.SMILER.get(), level),
                            layout, seed, 2, 5, dark, 1800);
                else if (rng.nextFloat() < 0.006 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 3, 6, any, 1800);
                break;
            case SCHOOL:
                if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new JanitorEntity(ModEntities.JANITOR.get(), level),
                            layout, seed, 2, 5, any, 2400);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 1, 3, any, 2400);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new SmilerEntity(ModEntities.SMILER.get(), level),
                            layout, seed, 1, 3, dark, 1800);
                else if (rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new SkinStealerEntity(ModEntities.SKIN_STEALER.get(), level),
                            layout, seed, 2, 4, any, 1800);
                break;
            case PARTY:
                if (rng.nextFloat() < 0.025 * ramp)
                    spawnAt(level, player, new PartygoerEntity(ModEntities.PARTYGOER.get(), level),
                            layout, seed, 2, 4, any, 2400);
                else if (rng.nextFloat() < 0.006 * ramp)
                    spawnAt(level, player, new SmilerEntity(ModEntities.SMILER.get(), level),
                            layout, seed, 2, 4, any, 1800);
                break;
            case HOSPITAL:
                if (rng.nextFloat() < 0.016 * ramp)
                    spawnAt(level, player, new NurseEntity(ModEntities.NURSE.get(), level),
                            layout, seed, 1, 3, any, 2400);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new SkinStealerEntity(ModEntities.SKIN_STEALER.get(), level),
                            layout, seed, 2, 5, any, 1800);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 1, 4, any, 2400);
                else if (rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 3, 6, any, 1800);
                break;
            case WAREHOUSE:
                // Rats come as a pack from spawnRats rather than a single mob through spawnAt.
                if (rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new JanitorEntity(ModEntities.JANITOR.get(), level),
                            layout, seed, 2, 4, any, 2400);
                else if (rng.nextFloat() < 0.008 * ramp)
                    spawnRats(level, player, layout, seed);
                else if (rng.nextFloat() < 0.012 * ramp)
                    spawnAt(level, player, new ClumpEntity(ModEntities.CLUMP.get(), level),
                            layout, seed, 1, 3, any, 1800);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new CrawlerEntity(ModEntities.CRAWLER.get(), level),
                            layout, seed, 1, 3, dark, 1200);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new DeathmothEntity(ModEntities.DEATHMOTH.get(), level),
                            layout, seed, 1, 2, any, 1200);
                break;
            case TUNNELS:
                // Tunnel crawlers take any cell, unlike the dark-only crawlers elsewhere.
                if (rng.nextFloat() < 0.018 * ramp)
                    spawnRats(level, player, layout, seed);
                else if (rng.nextFloat() < 0.016 * ramp)
                    spawnAt(level, player, new CrawlerEntity(ModEntities.CRAWLER.get(), level),
                            layout, seed, 2, 4, any, 1200);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new ClumpEntity(ModEntities.CLUMP.get(), level),
                            layout, seed, 2, 4, any, 1800);
                else if (rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new SmilerEntity(ModEntities.SMILER.get(), level),
                            layout, seed, 2, 5, dark, 1800);
                break;
            // Same day/night split as SUBURB for the last two branches. The swimmer roll is made
            // at any time of day.
            case BEACH:
                if (rng.nextFloat() < 0.010 * ramp)
                    spawnSwimmer(level, player, layout, seed);
                else if (!level.isNight() && rng.nextFloat() < 0.008 * ramp)
                    spawnAt(level, player, new FacelingEntity(ModEntities.FACELING.get(), level),
                            layout, seed, 1, 3, any, 2400);
                else if (level.isNight() && rng.nextFloat() < 0.010 * ramp)
                    spawnAt(level, player, new WatcherEntity(ModEntities.WATCHER.get(), level),
                            layout, seed, 1, 3, any, 1800);
                break;
        }
    }

    /** A swimmer in a wet cell near the player (never the player's own), on a water source block. */
    private static void spawnSwimmer(ServerLevel level, ServerPlayer player, Layout layout, long seed) {
        // Searches a 7×7 square of cells centred on the player's cell, with up to 12 random tries
        // and no fallback, so a dry neighbourhood yields no swimmer.
        RandomSource rng = player.getRandom();
        int pcx = layout.cellOf(player.getBlockX()), pcz = layout.cellOf(player.getBlockZ());
        for (int tries = 0; tries < 12; tries++) {
            // nextInt(7) gives 0..6, so each offset runs from -3 to 3 cells.
            int cx = pcx + rng.nextInt(7) - 3, cz = pcz + rng.nextInt(7) - 3;
            // Landing on the player's own cell or a dry cell still uses up a try.
            if ((cx == pcx && cz == pcz) || !layout.isWet(seed, cx, cz)) continue;
            BlockPos at = layout.waterSpot(seed, cx, cz);
            // waterSpot may give null. The spot must also be in a loaded chunk and hold a source
            // block, not flowing water.
            if (at != null && level.hasChunkAt(at) && level.getFluidState(at).isSource()) {
                new SwimmerEntity(ModEntities.SWIMMER.get(), level).bind(player,
                        Vec3.atBottomCenterOf(at), 1800);
                return;
            }
        }
    }

    /** A pack of rats around one cell near the player. */
    private static void spawnRats(ServerLevel level, ServerPlayer player, Layout layout, long seed) {
        // Any cell one to three rings out. If none is found in a loaded chunk, no rats spawn.
        BlockPos at = findCell(level, player, layout, seed, 1, 3, c -> true);
        if (at == null) return;
        // Three to five of them.
        int n = 3 + player.getRandom().nextInt(3);
        // i % 3 - 1 gives x offsets of -1, 0 and 1 times 0.6 blocks, and i / 3 starts a second row
        // at 0.6 on z. For five rats the offsets are (-0.6,0), (0,0), (0.6,0), (-0.6,0.6) and
        // (0,0.6).
        for (int i = 0; i < n; i++) {
            // Scattered, not stacked.
            new RatEntity(ModEntities.RAT.get(), level).bind(player,
                    Vec3.atBottomCenterOf(at).add((i % 3 - 1) * 0.6, 0, (i / 3) * 0.6), 1200);
        }
    }

    /**
     * The mob is built by the caller before a spot is known. When findCell finds nothing it is
     * never bound.
     */
    private static void spawnAt(ServerLevel level, ServerPlayer player, LiminalMob mob,
                                Layout layout, long seed, int minR, int maxR,
                                Predicate<int[]> pick, int life) {
        BlockPos at = findCell(level, player, layout, seed, minR, maxR, pick);
        // Places the mob at the bottom centre of the chosen block.
        if (at != null) mob.bind(player, Vec3.atBottomCenterOf(at), life);
    }

    /** A spot in a cell between minR and maxR cells from the player's cell, in cells rather than blocks. */
    @Nullable
    private static BlockPos findCell(ServerLevel level, ServerPlayer player, Layout layout, long seed,
                                     int minR, int maxR, Predicate<int[]> pick) {
        // Makes up to 12 random tries and returns null if all fail. Rejected offsets, filtered
        // cells and unloaded chunks each use up a try.
        RandomSource rng = player.getRandom();
        int pcx = layout.cellOf(player.getBlockX()), pcz = layout.cellOf(player.getBlockZ());
        for (int tries = 0; tries < 12; tries++) {
            // Each offset runs from -maxR to maxR. With maxR 4, nextInt(9) gives 0..8, minus 4.
            int dx = rng.nextInt(maxR * 2 + 1) - maxR, dz = rng.nextInt(maxR * 2 + 1) - maxR;
            // Rejects offsets whose Chebyshev distance is under minR, so the result lies in a
            // square ring. With minR 2, (1,-1) is rejected while (1,3) is kept.
            if (Math.max(Math.abs(dx), Math.abs(dz)) < minR) continue;
            // The cell is packed into an int array because the filters are Predicate<int[]>, with
            // x at index 0 and z at index 1.
            int[] cell = {pcx + dx, pcz + dz};
            if (!pick.test(cell)) continue;
            BlockPos at = layout.spot(seed, cell[0], cell[1]);
            // Only a loaded chunk is accepted, so the spawn never forces a chunk to load.
            if (level.hasChunkAt(at)) return at;
        }
        // Callers treat null as "spawn nothing this pass".
        return null;
    }

    /** Places a kid a few cells from the player, toward the nearest exit if there is one. */
    public static void spawnKid(ServerLevel level, Zone zone, ServerPlayer player) {
        // Needs a non-null zone, as tick guarantees.
        Layout layout = zone.layout;
        long seed = LiminalChunkGenerator.seed(level);
        // nearestExit searches with a limit of 72 as the layout defines it and may return null, in
        // which case the kid ends up step cells east.
        BlockPos exit = layout.nearestExit(seed, player.blockPosition(), 72);
        int pcx = layout.cellOf(player.getBlockX()), pcz = layout.cellOf(player.getBlockZ());
        // Cells of 16 blocks or more move the kid 2 cells at most, and smaller cells let it move
        // 4.
        int step = layout.cell >= 16 ? 2 : 4; // fewer cells when cells are large
        int cx = pcx, cz = pcz;
        if (exit != null) {
            // Nudge toward the exit.
            cx += Mth.clamp(layout.cellOf(exit.getX()) - pcx, -step, step);
            cz += Mth.clamp(layout.cellOf(exit.getZ()) - pcz, -step, step);
        }
        // When there is no exit, or the exit shares the player's cell, this shift keeps the kid
        // out of the player's own cell.
        if (cx == pcx && cz == pcz) cx += step;
        BlockPos at = layout.spot(seed, cx, cz);
        // An unloaded target means no kid this time, with no retry. In tick the pass has already
        // ended.
        if (!level.hasChunkAt(at)) return;
        // A kid lasts 4800 ticks, longer than any other spawn here.
        new KidEntity(ModEntities.KID.get(), level).bind(player,
                Vec3.atBottomCenterOf(at), 4800);
    }
}

package com.jaldetec.entity;

import com.jaldetec.registry.ModItems;
import com.jaldetec.registry.ModSounds;
import com.jaldetec.world.Layout;
import com.jaldetec.world.LiminalChunkGenerator;
import com.jaldetec.world.Zone;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A harmless child. Whenever its target comes close it hops ahead toward the nearest
 * exit of the zone; once there it leaves a gift and vanishes. Without a zone or exit
 * it just giggles and vanishes.
 */
public class KidEntity extends LiminalMob {

    /** Exit the kid leads its target toward. */
    @Nullable private BlockPos exit;

    public KidEntity(EntityType<? extends KidEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void onBound(ServerPlayer target) {
        // This overrides the lifespan from bind or the 3600 from a natural spawn, because onBound
        // runs after both are set.
        maxLife = 4800;   // 4 minutes
        Zone z = Zone.of(level());
        // Outside a zone the exit stays null, and once approached the kid giggles and vanishes.
        if (z != null) {
            exit = z.layout.nearestExit(LiminalChunkGenerator.seed((ServerLevel) level()),
                    blockPosition(), 72);
        }
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        // Navigation is stopped every tick. The kid moves only by teleporting in hopToward.
        getNavigation().stop();
        faceTarget(target, true);
        double d = distanceTo(target);

        // Checked every 80 ticks with a one-in-three chance, and only within 20 blocks.
        if (life % 80 == 0 && random.nextInt(3) == 0 && d < 20) giggle();

        // It only moves on once the target comes close.
        if (d > 4.0) return;

        // The zone is read again each tick. If it or the exit is missing, the kid leaves with
        // nothing.
        Zone z = Zone.of(level());
        if (exit == null || z == null) { giggle(); vanish(false); return; }

        // Straight-line distance to the exit block. Within 6 blocks it counts as arrived.
        if (Math.sqrt(blockPosition().distSqr(exit)) < 6) {
            giggle();
            dropGift(gift());
            vanish(false);
            return;
        }

        hopToward(z.layout, exit);
    }

    /**
     * Teleports a few cells along the layout's grid toward the goal instead of
     * pathfinding; fewer cells per hop when cells are large.
     */
    private void hopToward(Layout l, BlockPos goal) {
        long seed = LiminalChunkGenerator.seed((ServerLevel) level());
        int cx = l.cellOf(getBlockX()), cz = l.cellOf(getBlockZ());
        int gx = l.cellOf(goal.getX()), gz = l.cellOf(goal.getZ());
        // Each axis is clamped on its own, so hops can be diagonal. For example, with cells of 16,
        // a goal 3 cells east and 1 north gives a hop of 2 east and 1 north.
        int dx = Mth.clamp(gx - cx, -(l.cell >= 16 ? 2 : 4), l.cell >= 16 ? 2 : 4);
        int dz = Mth.clamp(gz - cz, -(l.cell >= 16 ? 2 : 4), l.cell >= 16 ? 2 : 4);
        BlockPos next = l.spot(seed, cx + dx, cz + dz);

        // On the goal cell, land beside the exit in the first open two-block-high spot,
        // or on the exit itself if none is open.
        if (cx + dx == gx && cz + dz == gz) {
            next = goal;
            for (Direction d : Direction.Plane.HORIZONTAL) {
                BlockPos c = goal.relative(d);
                if (level().getBlockState(c).isAir() && level().getBlockState(c.above()).isAir()) {
                    next = c;
                    break;
                }
            }
        }
        // If the chunk is not loaded the hop is skipped. It is tried again next tick while the
        // target is still within 4 blocks.
        if (!level().hasChunkAt(next)) return;

        giggle();
        // Pitch is reset to 0. The next tick's faceTarget aims the kid again.
        moveTo(next.getX() + 0.5, next.getY(), next.getZ() + 0.5, getYRot(), 0.0F);
    }

    private void giggle() {
        level().playSound(null, getX(), getEyeY(), getZ(), ModSounds.GIGGLE.get(),
                SoundSource.NEUTRAL, 1.0F, 0.95F + random.nextFloat() * 0.15F);
    }

    private ItemStack gift() {
        var r = random.nextFloat();
        // There is a 40% chance of a cassette and a 60% chance of almond water.
        if (r < 0.4F) {
            var tapes = new Item[] {
                    ModItems.CASSETTE_HALLS.get(), ModItems.CASSETTE_POOLS.get(),
                    ModItems.CASSETTE_MALL.get(), ModItems.CASSETTE_FIELD.get(),
                    ModItems.CASSETTE_GARAGE.get(), ModItems.CASSETTE_HOTEL.get(),
                    ModItems.CASSETTE_SUBURB.get(), ModItems.CASSETTE_MEMORY.get()
            };
            // Each of the eight tapes has a 1-in-8 share of the 40%, which is 5% overall.
            return new ItemStack(tapes[random.nextInt(tapes.length)]);
        }
        // Otherwise one or two almond water.
        return new ItemStack(ModItems.ALMOND_WATER.get(), 1 + random.nextInt(2));
    }
}

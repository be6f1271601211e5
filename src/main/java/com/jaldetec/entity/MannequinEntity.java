package com.jaldetec.entity;

import com.jaldetec.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// STOP ENTITY. The mannequin stands still while you watch it. Look away and it
// jumps closer in short hops, striking once it is next to you.
public class MannequinEntity extends LiminalMob {
    /**
     * The mannequin has no goals of its own, so navigation is stopped every tick.
     */
    public MannequinEntity(EntityType<? extends MannequinEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0)   // it never walks around
                .add(Attributes.FOLLOW_RANGE, 48.0);
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        // Never pathfinds; all motion comes from the hops below.
        getNavigation().stop();

        // Distance is measured once, before any hop, and the strike check below uses that value.
        double dist = distanceTo(target);
        boolean observed = isLookedAtBy(target);

        if (observed) {
            // Seen: completely still. Watched long enough, it gives up.
            if (++lookedAt > 800) vanish(true);
            return;
        }
        // The watched branch has already returned, so this gate throttles only the unwatched
        // behaviour. lookedAt still counts every watched tick.
        if (life % 12 != 0) return;  // acts only every 12 ticks

        faceTarget(target, true);

        // Strikes happen only while unwatched and only on a gated tick. From here on dist is at
        // least 1.7, so the hop below is at least 0.5 blocks.
        if (dist < 1.7) { // strike
            target.playNotifySound(ModSounds.CREAK.get(), SoundSource.HOSTILE, 1.0f, 0.7f);
            target.hurt(damageSources().mobAttack(this), 5.0f);
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 2, false, false));
            vanish(false); // dissolves after the strike
            return;
        }
        // Hop up to 1.6 blocks horizontally toward the player, stopping 1.2
        // blocks short, but only onto a free spot with solid ground below.
        Vec3 step = target.position().subtract(position()).multiply(1, 0, 1).normalize()
                .scale(Math.min(1.6, dist - 1.2));
        // Example: at 2.0 blocks the hop is 0.8 and lands 1.2 short; at 10 blocks it is 1.6. The
        // step is flat, so the mob never hops up or down a level.
        BlockPos feet = BlockPos.containing(position().add(step));
        if (level().noCollision(this, getBoundingBox().move(step))
                && !level().getBlockState(feet.below()).isAir()) {
            // Y snaps to the block the feet land in. A blocked or floorless hop is skipped, and
            // the mob tries again on the next gated tick.
            moveTo(getX() + step.x, feet.getY(), getZ() + step.z, getYRot(), getXRot());
            if (random.nextInt(3) == 0)
                level().playSound(null, getX(), getY() + 1, getZ(), ModSounds.CREAK.get(), SoundSource.HOSTILE, 0.6f, 0.8f + random.nextFloat() * 0.4f);
        }
    }
}

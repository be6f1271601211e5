/*
 * Freezes while the target player looks at it, counting watched calls until it vanishes after more
 * than 200. While unwatched, it hops toward the player every 25 life values and strikes once
 * within 1.8 blocks. Navigation is stopped on every call, so the hops are its only movement. Both
 * the hop and the strike use the distance measured at the start of the call.
 */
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

// One of the loud ones in party hats. It freezes while watched and, when
// unwatched, jumps toward the player in hops of up to 3 blocks.
public class PartygoerEntity extends LiminalMob {
    public PartygoerEntity(EntityType<? extends PartygoerEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.FOLLOW_RANGE, 64.0);
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        double dist = distanceTo(target);
        boolean seen = isLookedAtBy(target);
        faceTarget(target, !seen);

        // It never walks; it only moves by the hops below.
        getNavigation().stop();
        if (seen) {
            if (++lookedAt > 200) vanish(true); // watched too long
            return;
        }
        // Hops only on multiples of 25 and only beyond 2.5 blocks. The length is min(3, dist -
        // 1.5): at 10 blocks it hops 3, at 4 blocks it hops 2.5 and lands about 1.5 short, so a
        // later unwatched call sees dist below 1.8 and strikes.
        if (life % 25 == 0 && dist > 2.5) {
            // The direction keeps its vertical part, so a height difference tilts the hop; the
            // landing y is then replaced by the block y of feet.
            Vec3 step = target.position().subtract(position()).normalize().scale(Math.min(3.0, dist - 1.5));
            Vec3 to = position().add(step);
            BlockPos feet = BlockPos.containing(to);
            // Moves only if the shifted bounding box is free and the block under the landing spot
            // is not air; otherwise this hop is skipped until the next multiple of 25.
            if (level().noCollision(this, getBoundingBox().move(step)) && !level().getBlockState(feet.below()).isAir()) {
                moveTo(to.x, feet.getY(), to.z, getYRot(), getXRot());
                if (random.nextInt(4) == 0) // sometimes giggles after a hop
                    level().playSound(null, getX(), getEyeY(), getZ(), ModSounds.GIGGLE.get(), SoundSource.HOSTILE, 0.5f, 1.35f);
            }
        }
        // Uses the distance from before any hop made in this same call, so a hop and its strike
        // happen on different calls.
        if (dist < 1.8) {
            target.playNotifySound(ModSounds.JINGLE.get(), SoundSource.HOSTILE, 1.0f, 1.3f);
            target.hurt(damageSources().mobAttack(this), 4.0f);
            target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 0, false, false));
            vanish(false);
        }
    }
}

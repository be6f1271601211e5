/*
 * Each call to liminalTick first checks whether the target player is looking at it. If so, it
 * stops moving, plays a jingle once when within 24 blocks, and counts toward vanishing. If not, it
 * paths toward the player and, once within 2 blocks, hits, confuses and slows them, then vanishes.
 * The greeted flag is the only state this class adds; lookedAt and life come from LiminalMob.
 */
package com.jaldetec.entity;

import com.jaldetec.registry.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

// A hulking mall-mascot costume. It stops while watched and walks toward the
// player whenever they look away.
public class MascotEntity extends LiminalMob {
    /**
     * Set once and never cleared in this class, so the hello jingle plays at most once per entity.
     */
    private boolean greeted;

    public MascotEntity(EntityType<? extends MascotEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.FOLLOW_RANGE, 80.0)
                .add(Attributes.STEP_HEIGHT, 1.1);
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        double dist = distanceTo(target);
        boolean seen = isLookedAtBy(target);

        faceTarget(target, !seen);

        if (seen) {
            getNavigation().stop();
            // Only horizontal velocity is zeroed and y is kept, so a watched mascot still falls or
            // lands instead of hanging in the air.
            setDeltaMovement(0, getDeltaMovement().y, 0);
            if (!greeted && dist < 24) {
                greeted = true;
                // a shy little jingle hello, played once
                level().playSound(null, getX(), getEyeY(), getZ(),
                        ModSounds.JINGLE.get(), SoundSource.HOSTILE, 0.6f, 0.85f);
            }
            // lookedAt is never reset in this class, so separate glances add up toward the limit.
            if (++lookedAt > 180) vanish(true); // got tired of us first
            return;
        }
        // Re-paths only when life is a multiple of 4 (life 8 and 12 do, 9 to 11 don't), at speed
        // modifier 1.2.
        if (life % 4 == 0) getNavigation().moveTo(target, 1.2);

        // Checked on every unwatched call and uses the distance measured at the start of the call.
        if (dist < 2.0) { // close enough to strike
            target.playNotifySound(ModSounds.JINGLE.get(), SoundSource.HOSTILE, 1.0f, 0.7f);
            target.hurt(damageSources().mobAttack(this), 3.0f);
            target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 160, 0, false, false));
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1, false, false));
            vanish(false);
        }
    }
}

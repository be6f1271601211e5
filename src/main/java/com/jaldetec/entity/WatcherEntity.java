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

/**
 * The Watcher: while its target looks at it, it freezes, and if stared at too long it vanishes.
 * Look away and it closes the gap, strikes, takes your sight and vanishes.
 */
public class WatcherEntity extends LiminalMob {

    /**
     * Makes the first-sight sting play once per Watcher.
     */
    private boolean noticed;

    public WatcherEntity(EntityType<? extends WatcherEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.34)
                .add(Attributes.FOLLOW_RANGE, 96.0)
                .add(Attributes.STEP_HEIGHT, 1.1);
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        double dist = distanceTo(target);

        if (isLookedAtBy(target)) {
            // Stand still while watched; every watched tick counts toward vanishing.
            getNavigation().stop();
            setDeltaMovement(0, getDeltaMovement().y, 0);
            if (!noticed) {
                noticed = true;
                target.playNotifySound(ModSounds.STING.get(), SoundSource.HOSTILE, 0.5F, 0.7F);
            }
            // 120 watched ticks, about 6 seconds at 20 ticks per second. lookedAt is not reset
            // here when the gaze breaks, so watched time adds up.
            if (++lookedAt > 40 * 3) {
                // Stared at too long: it gives up and vanishes.
                vanish(true);
            }
            return;
        }

        // Out of the gaze: close the distance.
        faceTarget(target, true);
        // Re-paths every 4 ticks rather than every tick.
        if (life % 4 == 0) {
            getNavigation().moveTo(target, 1.5);
        }
        // A single strike within 1.8 blocks: 6 damage and 60 ticks of blindness, then it vanishes.
        if (dist < 1.8) {
            target.playNotifySound(ModSounds.STING.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            target.hurt(damageSources().mobAttack(this), 6.0F);
            target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false));
            vanish(false);
        }
    }
}

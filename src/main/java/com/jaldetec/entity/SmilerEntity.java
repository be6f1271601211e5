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
import net.minecraft.world.level.LightLayer;

// Lives only in the dark. Stare at it for 60 ticks and it starts charging.
public class SmilerEntity extends LiminalMob {
    private boolean charging;

    public SmilerEntity(EntityType<? extends SmilerEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        // A step height of 1.1 lets it climb full blocks while following or charging.
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30).add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.STEP_HEIGHT, 1.1);
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        double dist = distanceTo(target);
        // hide if the lights come back or the player is too far away
        if (dist > 40 || level().getBrightness(LightLayer.BLOCK, blockPosition()) >= 10) {
            // Passes true only when block light of 10 or more triggered this within 40 blocks.
            // Exactly 40 blocks away passes false. Sky light is not checked.
            vanish(dist < 40);
            return;
        }
        // it always smiles at you. even when you're not looking.
        faceTarget(target, true);
        // This sits before the charging branch, so the giggle also plays while charging.
        if (life % 120 == 0 && random.nextInt(3) == 0) {
            // a low, slowed-down giggle
            level().playSound(null, getX(), getEyeY(), getZ(), ModSounds.GIGGLE.get(),
                    SoundSource.HOSTILE, 0.6f, 0.45f);
        }

        // Never cleared, so a charge lasts until a sting or a vanish.
        if (charging) {
            // Once charging it runs at the player, watched or not.
            if (life % 3 == 0) getNavigation().moveTo(target, 2.4);
            if (dist < 1.6) { // STING
                target.playNotifySound(ModSounds.STING.get(), SoundSource.HOSTILE, 1.0f, 0.6f);
                target.hurt(damageSources().mobAttack(this), 7.0f);
                target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 80, 0, false, false));
                vanish(false);
            }
            return;
        }

        if (isLookedAtBy(target)) {
            // Seen: it stops and counts how long it has been watched.
            getNavigation().stop();
            // The == test fires once, as the count reaches 60.
            if (++lookedAt == 60) {
                charging = true; // committed from here on
                target.playNotifySound(ModSounds.STING.get(), SoundSource.HOSTILE, 0.8f, 0.5f);
            }
        } else {
            // Looking away lowers the count by one per tick instead of resetting it. 50 watched
            // ticks then 10 away leaves 40.
            lookedAt = Math.max(0, lookedAt - 1);
            // holds station at mid-distance: follows until 7 blocks away
            if (life % 10 == 0) {
                // Re-checked every 10th tick. It follows beyond 7 blocks and stops within them.
                if (dist > 7) getNavigation().moveTo(target, 0.9); else getNavigation().stop();
            }
        }
    }
}

/*
 * Flying harasser with gravity off that steers its own velocity every tick. The diveIn countdown
 * picks the goal point. While positive, the goal orbits the target. Once it is zero or less, the
 * goal is the target's eyes until contact, when it bites, poisons and restarts the countdown. Each
 * tick the old velocity is damped, pulled toward the goal and jittered. The mob then turns to face
 * its direction of travel. Damage is real through realHurt.
 */
package com.jaldetec.entity;

import com.jaldetec.registry.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Circles above its target and now and then dives in for a poisoning bite. */
public class DeathmothEntity extends LiminalMob {

    /**
     * Ticks until the next dive; the first dive starts 80 ticks after spawning.
     */
    private int diveIn = 80;

    public DeathmothEntity(EntityType<? extends DeathmothEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isNoGravity() { return true; }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 48.0);
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        Vec3 goal;
        // The decrement also runs during a dive, so the value stays at or below zero until a bite
        // resets it.
        if (--diveIn <= 0) {
            goal = target.getEyePosition();
            // A squared distance under 1.6 means within about 1.26 blocks of the eyes.
            if (distanceToSqr(goal) < 1.6) {
                target.hurt(damageSources().mobAttack(this), 2.0F);
                // Poison for 60 ticks at amplifier 0, with ambient and visible particles both off.
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 0, false, false));
                level().playSound(null, getX(), getY(), getZ(), ModSounds.SCUTTLE.get(),
                        SoundSource.HOSTILE, 0.8F, 1.6F);
                // The next dive comes 100 to 219 ticks later.
                diveIn = 100 + random.nextInt(120);
            }
        } else {
            // The angle advances 0.04 radians per tick, a full circle in about 157 ticks. getId()
            // * 13 offsets the phase so several moths spread out.
            float a = (life + getId() * 13) * 0.04F;
            // A 4.5-block circle around the target, 2.2 blocks up, bobbing by 0.8 at 1.7 times the
            // orbit rate.
            goal = target.position().add(Mth.cos(a) * 4.5, 2.2 + Mth.sin(a * 1.7F) * 0.8, Mth.sin(a) * 4.5);
        }
        Vec3 pull = goal.subtract(position());
        Vec3 jitter = new Vec3(random.nextGaussian(), random.nextGaussian(), random.nextGaussian()).scale(0.03);
        // Damping by 0.82 plus a constant pull p settles at a speed of p / 0.18. That is about
        // 0.28 blocks per tick while orbiting and 0.5 while diving.
        setDeltaMovement(getDeltaMovement().scale(0.82)
                .add(pull.normalize().scale(diveIn <= 0 ? 0.09 : 0.05)).add(jitter));
        Vec3 v = getDeltaMovement();
        // Below this horizontal speed the facing is left as is, since the angle of a near-zero
        // vector is unstable.
        if (v.horizontalDistanceSqr() > 1.0E-4) {
            // Same yaw convention as faceTarget: atan2(z, x) in degrees minus 90.
            float yaw = (float) (Mth.atan2(v.z, v.x) * (180F / (float) Math.PI)) - 90F;
            setYRot(yaw);
            yBodyRot = yaw;
            yHeadRot = yaw;
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return realHurt(source, amount);
    }
}

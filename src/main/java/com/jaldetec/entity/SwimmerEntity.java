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
import net.minecraft.world.phys.Vec3;

// A body just beneath the surface. When a player comes within 7 blocks it
// rises and glides toward them, grabbing when close. It vanishes once the
// player is more than 24 blocks away.
public class SwimmerEntity extends LiminalMob {
    /**
     * Set once and never cleared, so after the first approach it glides until it vanishes.
     */
    private boolean rising;

    public SwimmerEntity(EntityType<? extends SwimmerEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0) // all motion is the rise
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    /**
     * With no gravity, height changes only through the velocity set below.
     */
    @Override public boolean isNoGravity() { return true; } // floats
    /**
     * Water currents do not drift it, so only the set velocity moves it.
     */
    @Override public boolean isPushedByFluid() { return false; }

    @Override
    protected void liminalTick(ServerPlayer target) {
        getNavigation().stop();
        double dist = distanceTo(target);
        faceTarget(target, true);

        // Checked before the rising logic, so the 24-block limit applies both submerged and
        // rising.
        if (dist > 24) { vanish(false); return; }
        if (!rising && dist < 7) { // someone came close -> it comes up
            rising = true;
            level().playSound(null, getX(), getY() + 1, getZ(), ModSounds.SPLASH.get(), SoundSource.HOSTILE, 1.0f, 0.8f);
        }
        if (rising) {
            // glide horizontally toward the player
            Vec3 to = target.position().subtract(position());
            // Out of the water the vertical speed is 0, so with no gravity it holds its height.
            double up = (isInWater() || isUnderWater()) ? 0.07 : 0.0; // rise only while in water
            // A fixed horizontal speed of 0.05, whatever the distance.
            setDeltaMovement(to.multiply(1, 0, 1).normalize().scale(0.05).add(0, up, 0));
            // Flags the new velocity to be sent to clients.
            this.hurtMarked = true;
            if (dist < 1.8) { // breached and it has your ankle
                target.playNotifySound(ModSounds.SPLASH.get(), SoundSource.HOSTILE, 1.0f, 0.6f);
                target.hurt(damageSources().mobAttack(this), 4.0f);
                target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 3, false, false));
                vanish(false);
            }
        } else {
            // With no gravity and no fluid push, a zero velocity keeps it exactly in place.
            setDeltaMovement(Vec3.ZERO); // submerged and still until someone comes close
        }
    }
}

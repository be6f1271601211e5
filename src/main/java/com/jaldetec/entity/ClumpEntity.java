/*
 * Rolling attacker bound to one player; the base class calls liminalTick each server tick while
 * that player is valid. The rolling counter links the ticks. A launch sets it to 25 and adds a
 * velocity burst. Each later tick counts it down and only checks for contact, which hurts, shoves
 * and ends the roll. Between rolls it launches on every 30th tick of life when within 24 blocks
 * and in sight, and otherwise repaths on every 10th tick. Damage goes through realHurt, so it
 * takes real damage.
 */
package com.jaldetec.entity;

import com.jaldetec.registry.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * When it sees its target it locks a direction and rolls that way for a while,
 * then walks after the target until the next roll.
 */
public class ClumpEntity extends LiminalMob {

    /**
     * Ticks left in the current roll; 0 means walking.
     */
    private int rolling;

    public ClumpEntity(EntityType<? extends ClumpEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 24.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6);
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        double d = distanceTo(target);
        faceTarget(target, true);

        // Only the countdown and the contact check run here, so no new launch or repath happens
        // mid-roll.
        if (rolling > 0) {
            rolling--;
            if (d < 1.6 && !target.isCreative()) {
                target.hurt(damageSources().mobAttack(this), 5.0F);
                // The push is 1.2 along the line away from the clump, with a fixed upward part of
                // 0.45.
                Vec3 shove = target.position().subtract(position()).normalize().scale(1.2);
                target.push(shove.x, 0.45, shove.z);
                target.hurtMarked = true;
                rolling = 0;
                // Scaling by -0.3 reverses the clump's velocity at 30% strength.
                setDeltaMovement(getDeltaMovement().scale(-0.3)); // bounce back off the target
            }
            return;
        }

        // life is incremented before liminalTick runs, so the first launch can come at life 30,
        // then 60, and so on.
        if (life % 30 == 0 && d < 24 && hasLineOfSight(target)) {
            // multiply(1, 0, 1) drops the height difference, so the launch is horizontal apart
            // from the added 0.15 lift.
            Vec3 dir = target.position().subtract(position()).multiply(1, 0, 1).normalize();
            setDeltaMovement(dir.scale(0.9).add(0, 0.15, 0));
            // Setting hurtMarked makes the server send this new velocity to clients.
            hurtMarked = true;
            rolling = 25;
            level().playSound(null, getX(), getY(), getZ(), ModSounds.CLUMP.get(),
                    SoundSource.HOSTILE, 1.0F, 0.8F + random.nextFloat() * 0.3F);
        } else if (life % 10 == 0) {
            getNavigation().moveTo(target, 0.8);
        }
    }

    /**
     * This depends on actual horizontal speed, not on the rolling counter: 0.02 squared means
     * faster than about 0.14 blocks per tick.
     */
    public boolean isRolling() {
        return getDeltaMovement().horizontalDistanceSqr() > 0.02;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return realHurt(source, amount);
    }
}

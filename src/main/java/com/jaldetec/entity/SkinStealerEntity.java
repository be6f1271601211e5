/*
 * Picks its behaviour on each call from the player's view and distance. A non-creative player
 * looking at it from beyond 4 blocks freezes it, turns it to mirror their pose, and counts toward
 * vanishing. Otherwise it targets the player so the melee goal chases and attacks. The breathing
 * sound runs in both cases.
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

// Watched from a distance it freezes and mirrors the player's pose; otherwise
// it runs at the player and attacks.
public class SkinStealerEntity extends LiminalMob {
    public SkinStealerEntity(EntityType<? extends SkinStealerEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30).add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.FOLLOW_RANGE, 48.0).add(Attributes.STEP_HEIGHT, 1.1);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.4, true));
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        // Creative players are dropped as target, and the rest of the call is skipped, including
        // the vanish count and the breath.
        if (target.isCreative()) {
            setTarget(null);
            return;
        }
        // Both conditions are needed: a watched stealer within 4 blocks, e.g. at 3.5, still
        // attacks.
        if (isLookedAtBy(target) && distanceTo(target) > 4.0f) {
            // Seen from more than 4 blocks away: stop and mirror the player.
            setTarget(null);
            getNavigation().stop();
            // Adds 180 to the player's yaw and head yaw and negates the pitch; a player at yaw 30
            // gives it 210.
            setYRot(target.getYRot() + 180);
            yHeadRot = target.getYHeadRot() + 180;
            setXRot(-target.getXRot());
            // Only frozen calls count, and lookedAt is never reset in this class, so more than 240
            // of them in total make it vanish.
            if (++lookedAt > 240) vanish(true);
        } else {
            // Retargeting here lets MeleeAttackGoal, at speed 1.4, resume the chase after a
            // freeze.
            setTarget(target);
        }
        // mannequins don't breathe. it does
        if (life % 90 == 0 && random.nextInt(2) == 0)
            level().playSound(null, getX(), getEyeY(), getZ(), ModSounds.BREATH.get(), SoundSource.HOSTILE, 0.8f, 0.9f + random.nextFloat() * 0.2f);
    }

    /**
     * Every hit is passed straight to realHurt, whose result decides whether the damage counts.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) { return realHurt(source, amount); }
}

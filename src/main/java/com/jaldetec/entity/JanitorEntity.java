/*
 * Slow, heavy melee chaser. A MeleeAttackGoal at speed 1.0 does the attacking, and liminalTick
 * sets its target each tick. The distance check runs first: past 44 blocks it vanishes silently
 * and nothing else runs. Creative players are not attacked but are faced. A wheel squeak plays on
 * every 36th tick of life. STEP_HEIGHT 1.1 lets it walk up full blocks. Damage is real through
 * realHurt.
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

/**
 * Slow, heavy melee attacker with a squeaking wheel. It leaves once its target
 * gets far enough away.
 */
public class JanitorEntity extends LiminalMob {

    public JanitorEntity(EntityType<? extends JanitorEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 60.0)
                .add(Attributes.MOVEMENT_SPEED, 0.19)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
                .add(Attributes.STEP_HEIGHT, 1.1);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        // The return stops this tick's remaining work on a mob that was just discarded.
        if (distanceTo(target) > 44) { vanish(false); return; }

        if (target.isCreative()) {
            setTarget(null);
            // With no target the goal leaves it idle, so it turns its body toward the player here
            // instead.
            faceTarget(target, true);
        } else {
            // Set every tick so the target comes back when the player leaves creative.
            setTarget(target);
        }

        // Squeaking wheel every 36 ticks.
        if (life % 36 == 0) {
            level().playSound(null, getX(), getY(), getZ(), ModSounds.SQUEAK_WHEEL.get(),
                    SoundSource.HOSTILE, 0.8F, 0.9F + random.nextFloat() * 0.15F);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return realHurt(source, amount);
    }
}

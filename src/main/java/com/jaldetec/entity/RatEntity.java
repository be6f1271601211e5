/*
 * Chases and bites through the vanilla melee goal; liminalTick only picks the target on each call
 * and adds squeaks, and all damage to it goes through realHurt. Nothing here makes it vanish.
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

// Mall vermin. Small and fragile, it chases and bites any player not in
// creative mode.
public class RatEntity extends LiminalMob {
    public RatEntity(EntityType<? extends RatEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 5.0)
                .add(Attributes.MOVEMENT_SPEED, 0.34)
                .add(Attributes.ATTACK_DAMAGE, 1.5)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        // Priority 1 at speed modifier 1.3; true makes it keep chasing a target it cannot
        // currently see.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.3, true));
    }

    /**
     * The target is set again on every call, so a player switching to creative is dropped within
     * one call and picked up again after switching back. Squeaks come only on multiples of 50,
     * with a one-in-three chance.
     */
    @Override
    protected void liminalTick(ServerPlayer target) {
        // Hunts the player, but leaves creative players alone.
        setTarget(target.isCreative() ? null : target);
        // An occasional squeak.
        if (life % 50 == 0 && random.nextInt(3) == 0)
            level().playSound(null, getX(), getY(), getZ(), ModSounds.SQUEAK.get(),
                    SoundSource.HOSTILE, 0.7f, 0.9f + random.nextFloat() * 0.4f);
    }

    /**
     * Every hit is passed straight to realHurt, whose result decides whether the damage counts.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) { return realHurt(source, amount); }
}

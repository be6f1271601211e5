/*
 * Fast melee chaser whose attacking is done by a MeleeAttackGoal. liminalTick only feeds that goal
 * a target each tick, clearing it for creative players. On every 30th tick it has a 50% chance to
 * scuttle, so a sound comes about every 60 ticks. lookedAt only grows here, so the watched ticks
 * need not be consecutive. The 41st tick of being watched in block light of 11 or more makes it
 * vanish audibly. Damage is real through realHurt.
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
import net.minecraft.world.level.LightLayer;

/** Fast melee attacker that leaves once it has been watched long enough in bright light. */
public class CrawlerEntity extends LiminalMob {

    public CrawlerEntity(EntityType<? extends CrawlerEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0)
                .add(Attributes.MOVEMENT_SPEED, 0.36)
                .add(Attributes.ATTACK_DAMAGE, 4.0)
                .add(Attributes.FOLLOW_RANGE, 48.0);
    }

    @Override
    protected void registerGoals() {
        // Speed modifier 1.25; true keeps it chasing even when it loses sight of the target.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.25, true));
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        // Re-set every tick so the goal drops a player who switches to creative and picks them up
        // again afterward.
        if (target.isCreative()) setTarget(null);
        else setTarget(target);

        if (life % 30 == 0 && random.nextBoolean()) {
            level().playSound(null, getX(), getY(), getZ(), ModSounds.SCUTTLE.get(),
                    SoundSource.HOSTILE, 0.9F, 0.8F + random.nextFloat() * 0.4F);
        }

        // Watched while standing in bright block light: after enough ticks it vanishes.
        if (isLookedAtBy(target) && level().getBrightness(LightLayer.BLOCK, blockPosition()) >= 11) {
            // Pre-increment: 40 qualifying ticks pass, the 41st vanishes it. Sky light is ignored,
            // only block light counts.
            if (++lookedAt > 40) vanish(true);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return realHurt(source, amount);
    }
}

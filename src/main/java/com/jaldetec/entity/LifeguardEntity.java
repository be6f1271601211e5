/*
 * Stationary watcher. It has gravity off, zero movement speed and no fluid push, and its
 * navigation is stopped every tick, so it stays where it was placed and only turns to face its
 * target. Within 10 blocks it vanishes audibly. Otherwise, each watched tick raises lookedAt: it
 * whistles once at 30 and vanishes silently past 100. It keeps the base hurt, so ordinary damage
 * makes it vanish.
 */
package com.jaldetec.entity;

import com.jaldetec.registry.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** Hovers in place watching its target; blows a whistle when stared at, vanishes when approached. */
public class LifeguardEntity extends LiminalMob {

    public LifeguardEntity(EntityType<? extends LifeguardEntity> type, Level level) {
        super(type, level);
        // Set in the constructor, so it holds before the first tick.
        setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.FOLLOW_RANGE, 64.0);
    }

    @Override
    public boolean isPushedByFluid() { return false; }

    @Override
    protected void liminalTick(ServerPlayer target) {
        getNavigation().stop();
        faceTarget(target, true);
        // This is checked before the watch counter, so a close target ends it even mid-stare.
        if (distanceTo(target) < 10) {
            vanish(true);
            return;
        }
        if (isLookedAtBy(target)) {
            // Only grows here, so watched ticks add up even with breaks between them.
            lookedAt++;
            // After 30 ticks of being watched it whistles once.
            if (lookedAt == 30) {
                // Volume 3.0 makes the whistle audible from farther away than a volume of 1.
                level().playSound(null, getX(), getEyeY(), getZ(), ModSounds.WHISTLE.get(),
                        SoundSource.HOSTILE, 3.0F, 1.0F);
            }
            if (lookedAt > 100) vanish(false);
        }
    }
}

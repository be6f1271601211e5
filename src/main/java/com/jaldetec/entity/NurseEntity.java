package com.jaldetec.entity;

import com.jaldetec.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A figure in a white uniform that wanders about. Once it has gone unseen
// long enough nearby, it appears right BEHIND you. Turn around (or let it get
// too close) and it strikes.
public class NurseEntity extends LiminalMob {
    /**
     * In approach mode this counts consecutive unwatched ticks. In strike mode it is reused as the
     * waiting timer, reset on the switch.
     */
    private int unseen;
    /**
     * Never set back to false, so once behind the player it stays in strike mode until it
     * vanishes.
     */
    private boolean behind;

    public NurseEntity(EntityType<? extends NurseEntity> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 24.0)
                .add(Attributes.MOVEMENT_SPEED, 0.18).add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        // Its only goal. It drives the wandering in approach mode, and navigation is stopped in
        // strike mode.
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.7));
    }

    @Override
    protected void liminalTick(ServerPlayer target) {
        double dist = distanceTo(target);
        boolean seen = isLookedAtBy(target);

        if (behind) {
            // -- STRIKE MODE: it stands behind you and waits --
            getNavigation().stop();
            faceTarget(target, true);
            // Being seen means the player turned around. Otherwise, getting within 1.2 blocks also
            // triggers the strike.
            if (seen || dist < 1.2) {
                target.playNotifySound(ModSounds.WHISPER.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
                target.hurt(damageSources().mobAttack(this), 4.0f);
                target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 160, 0, false, false));
                target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 0, false, false));
                vanish(false);
            } else if (++unseen > 160) {
                vanish(true); // it stands still too long and stops being there
            }
            return;
        }

        // -- APPROACH MODE: only within 14 blocks --
        if (dist > 14) return;
        // Count the ticks you are NOT looking at it.
        unseen = seen ? 0 : unseen + 1;
        // Beyond 14 blocks the method returns before unseen is updated, so the count is frozen,
        // not reset. It needs 41 consecutive unwatched ticks.
        if (unseen > 40) {
            // It goes to the spot 1.6 blocks behind you, if there is room to
            // stand there, and waits.
            Vec3 back = target.position().subtract(target.getLookAngle().multiply(1, 0, 1).normalize().scale(1.6));
            // This is the horizontal look direction scaled to 1.6 behind the player. A player
            // facing +X puts the nurse at x minus 1.6.
            BlockPos at = BlockPos.containing(back);
            // Needs two air blocks for the body and a non-air floor. If the spot fails, unseen
            // stays above 40 and the move is retried every tick.
            if (level().getBlockState(at).isAir() && level().getBlockState(at.above()).isAir()
                    && !level().getBlockState(at.below()).isAir()) {
                // Rotation is set to zero here and corrected by the faceTarget call that follows.
                moveTo(back.x, at.getY(), back.z, 0, 0);
                faceTarget(target, true);
                behind = true;
                // Reset so the 160-tick wait in strike mode starts from zero.
                unseen = 0;
                level().playSound(null, getX(), getEyeY(), getZ(), ModSounds.WHISPER.get(), SoundSource.HOSTILE, 0.5f, 1.1f);
            }
        }
    }
}

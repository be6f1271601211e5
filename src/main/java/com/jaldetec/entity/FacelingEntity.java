package com.jaldetec.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.level.Level;

/**
 * Wanders and looks around until watched for long enough, then stops and stares back.
 * Comes in three face variants.
 */
public class FacelingEntity extends LiminalMob {

    /** Ticks spent staring back; 0 when not staring. */
    private int staring;

    public FacelingEntity(EntityType<? extends FacelingEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.22)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    /** Deterministic variant derived from the UUID. */
    public int variant() {
        // floorMod keeps the result in 0..2 even for negative hash codes. The same UUID always
        // gives the same face.
        return Math.floorMod(getUUID().hashCode(), 3);
    }

    /**
     * Once watched long enough it stands still facing the target, then vanishes
     * after about 70 ticks of staring.
     */
    @Override
    protected void liminalTick(ServerPlayer target) {
        // Once staring starts it never goes back to wandering. Starting from 1, it vanishes after
        // 70 more ticks.
        if (staring > 0) {
            getNavigation().stop();
            // False turns only the head and pitch, so the body stays as it was.
            faceTarget(target, false);
            if (++staring > 70) vanish(true);
            return;
        }
        if (isLookedAtBy(target) && distanceTo(target) < 24) {
            // lookedAt is never reset, so 61 watched ticks within 24 blocks can come from separate
            // glances.
            if (++lookedAt > 60) staring = 1;
        }
    }
}

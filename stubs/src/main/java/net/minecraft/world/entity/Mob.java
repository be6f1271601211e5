// Stand-in for Minecraft's Mob: goals, navigation, a target, melee hits and despawning.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected int xpReward;
    private final PathNavigation navigation = new PathNavigation(this);
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    protected void registerGoals() {}

    public PathNavigation getNavigation() { return navigation; }
    @Nullable public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public boolean removeWhenFarAway(double distanceSqr) { return true; }
    public boolean canBeLeashed() { return true; }

    public boolean doHurtTarget(Entity target) {
        return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    // Mobs never despawn in the stand-in (the mod's refuse anyway).
    @Override
    public void aiStep() {
        // Goals and navigation are ticked straight from aiStep without calling super.aiStep,
        // unlike Minecraft, whose Mob.aiStep calls LivingEntity.aiStep and ticks goals from
        // serverAiStep.
        goalSelector.tick();
        navigation.tick();
    }
}

// Stand-in for Minecraft's Mob: goals, navigation, a target, melee hits and despawning.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;
    private final PathNavigation navigation = new PathNavigation(this);
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override protected AttributeSupplier.Builder defaultAttributes() { return createMobAttributes(); }

    protected void registerGoals() {}

    public PathNavigation getNavigation() { return navigation; }
    @Nullable public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public boolean removeWhenFarAway(double distanceSqr) { return true; }
    public boolean canBeLeashed() { return true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void setPersistenceRequired() { persistenceRequired = true; }

    // Hits the target for ATTACK_DAMAGE.
    public boolean doHurtTarget(Entity target) {
        return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    // Gone when every player is more than 128 blocks away, unless it is kept.
    @Override
    public void checkDespawn() {
        if (persistenceRequired) return;
        double nearest = Double.MAX_VALUE;
        for (Player p : level().players()) nearest = Math.min(nearest, p.distanceToSqr(this));
        if (nearest != Double.MAX_VALUE && nearest > 128.0 * 128.0 && removeWhenFarAway(nearest)) discard();
    }

    @Override
    public void aiStep() {
        checkDespawn();
        if (isRemoved()) return;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
    }
}

// Stand-in for Minecraft's MeleeAttackGoal: walks at the mob's target and hits it when in reach, every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
    }

    private boolean validTarget() {
        LivingEntity t = mob.getTarget();
        return t != null && t.isAlive() && !(t instanceof Player p && (p.isCreative() || p.isSpectator()));
    }

    /**
     * Only a valid target is needed here, unlike Minecraft, which also needs a path to the target
     * or the target already in reach.
     */
    @Override public boolean canUse() { return validTarget(); }
    @Override public boolean canContinueToUse() { return validTarget() && (followingTargetEvenIfNotSeen || !mob.getNavigation().isDone()); }

    @Override public void start() {
        mob.getNavigation().moveTo(mob.getTarget(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override public void stop() {
        if (!validTarget()) mob.setTarget(null);
        mob.getNavigation().stop();
    }

    // Reach: twice the mob's width, squared, plus the target's width.
    @Override public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        mob.yHeadRot = (float) Math.toDegrees(Math.atan2(t.getZ() - mob.getZ(), t.getX() - mob.getX())) - 90.0F;
        // This re-aims every tick, while Minecraft re-paths only after a delay of several ticks.
        if (followingTargetEvenIfNotSeen || mob.hasLineOfSight(t)) mob.getNavigation().moveTo(t, speedModifier);
        double reach = 4 * mob.getBbWidth() * mob.getBbWidth() + t.getBbWidth();
        if (--ticksUntilNextAttack <= 0 && mob.distanceToSqr(t) <= reach && mob.hasLineOfSight(t)) {
            ticksUntilNextAttack = 20;
            mob.doHurtTarget(t);
        }
    }
}

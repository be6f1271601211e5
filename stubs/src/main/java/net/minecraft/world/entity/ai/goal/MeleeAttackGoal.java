// Stand-in for Minecraft's MeleeAttackGoal: walks at the mob's target and hits it when in reach, every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private static boolean valid(LivingEntity t) {
        return t != null && t.isAlive() && !(t instanceof Player p && (p.isCreative() || p.isSpectator()));
    }

    @Override public boolean canUse() { return valid(mob.getTarget()); }

    @Override public boolean canContinueToUse() {
        return valid(mob.getTarget()) && (followingTargetEvenIfNotSeen || !mob.getNavigation().isDone());
    }

    @Override public void start() {
        mob.getNavigation().moveTo(mob.getTarget(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override public void stop() {
        if (!valid(mob.getTarget())) mob.setTarget(null);
        mob.getNavigation().stop();
    }

    @Override public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        float yaw = (float) Math.toDegrees(Math.atan2(t.getZ() - mob.getZ(), t.getX() - mob.getX())) - 90.0F;
        mob.yHeadRot = yaw;
        if (followingTargetEvenIfNotSeen || mob.hasLineOfSight(t)) mob.getNavigation().moveTo(t, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (ticksUntilNextAttack <= 0 && mob.distanceToSqr(t) <= getAttackReachSqr(t) && mob.hasLineOfSight(t)) {
            ticksUntilNextAttack = 20;
            mob.doHurtTarget(t);
        }
    }

    protected double getAttackReachSqr(LivingEntity target) {
        double w = mob.getBbWidth() * 2.0;
        return w * w + target.getBbWidth();
    }
}

// Stand-in for Minecraft's RandomLookAroundGoal: now and then the mob turns to look somewhere else.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private float wantedYaw;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
    }

    @Override public boolean canUse() { return mob.getRandom().nextFloat() < 0.02F; }
    @Override public boolean canContinueToUse() { return lookTime >= 0; }

    @Override public void start() {
        wantedYaw = mob.getRandom().nextFloat() * 360.0F - 180.0F;
        lookTime = 20 + mob.getRandom().nextInt(20);
    }

    // Turns head and body the short way round, up to 10 degrees a tick.
    @Override public void tick() {
        lookTime--;
        float turn = Math.max(-10.0F, Math.min(10.0F, wrap(wantedYaw - mob.yHeadRot)));
        mob.yHeadRot = mob.yBodyRot = wrap(mob.yHeadRot + turn);
        mob.setYRot(mob.yHeadRot);
    }

    private static float wrap(float deg) { return ((deg % 360 + 540) % 360) - 180; }
}

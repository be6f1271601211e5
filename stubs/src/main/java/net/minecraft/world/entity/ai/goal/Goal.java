// Stand-in for Minecraft's Goal: one piece of mob behaviour, started and ticked by a GoalSelector.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}
}

// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority, one at a time (every goal here moves the mob).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.annotation.Nullable;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> entries = new ArrayList<>();
    @Nullable private Entry running;

    public void addGoal(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(Entry::priority));
    }

    // Stops the running goal when it cannot go on; a usable goal of higher priority takes over; then ticks the running goal.
    public void tick() {
        if (running != null && !running.goal().canContinueToUse()) {
            running.goal().stop();
            running = null;
        }
        for (Entry e : entries) {
            if (running != null && e.priority() >= running.priority()) break;
            if (e.goal().canUse()) {
                if (running != null) running.goal().stop();
                running = e;
                e.goal().start();
                break;
            }
        }
        if (running != null) running.goal().tick();
    }
}

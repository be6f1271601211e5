// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority, one goal per flag at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public List<Goal> getRunningGoals() {
        List<Goal> out = new ArrayList<>();
        for (Entry e : entries) if (e.running) out.add(e.goal);
        return Collections.unmodifiableList(out);
    }

    private static boolean shares(Entry a, Entry b) { return !Collections.disjoint(a.goal.getFlags(), b.goal.getFlags()); }

    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.canContinueToUse()) { e.running = false; e.goal.stop(); }
        }
        for (Entry e : entries) {
            if (e.running) continue;
            boolean blocked = false;
            for (Entry o : entries) {
                if (o.running && shares(o, e) && (o.priority <= e.priority || !o.goal.isInterruptable())) blocked = true;
            }
            if (blocked || !e.goal.canUse()) continue;
            for (Entry o : entries) {
                if (o.running && shares(o, e)) { o.running = false; o.goal.stop(); }
            }
            e.running = true;
            e.goal.start();
        }
        for (Entry e : entries) if (e.running) e.goal.tick();
    }
}

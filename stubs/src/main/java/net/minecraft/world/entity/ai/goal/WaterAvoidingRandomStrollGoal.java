// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then the mob walks to a dry spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    @Nullable private Vec3 wanted;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean canUse() {
        if (mob.getRandom().nextInt(120) != 0) return false;
        wanted = getPosition();
        return wanted != null;
    }

    @Override public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
    @Override public void start() { mob.getNavigation().moveTo(wanted.x, wanted.y, wanted.z, speedModifier); }
    @Override public void stop() { mob.getNavigation().stop(); }

    // A dry standable spot up to 10 blocks away horizontally and 3 vertically.
    @Nullable protected Vec3 getPosition() {
        Level level = mob.level();
        RandomSource r = mob.getRandom();
        BlockPos at = mob.blockPosition();
        for (int tries = 0; tries < 10; tries++) {
            int dx = r.nextInt(21) - 10, dz = r.nextInt(21) - 10;
            for (int dy = 3; dy >= -3; dy--) {
                BlockPos p = at.offset(dx, dy, dz);
                if (free(level, p) && free(level, p.above()) && !free(level, p.below()) && level.getFluidState(p).isEmpty()) {
                    return Vec3.atBottomCenterOf(p);
                }
            }
        }
        return null;
    }

    private static boolean free(Level level, BlockPos p) { return level.getBlockState(p).getCollisionShape(level, p).isEmpty(); }
}

// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then the mob walks to a dry spot nearby.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    @Nullable private Vec3 wanted;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    // Now and then picks a dry standable spot up to 10 blocks away horizontally and 3 vertically.
    @Override public boolean canUse() {
        if (mob.getRandom().nextInt(120) != 0) return false;
        // The spot is found from random offsets up to 3 blocks up or down, unlike Minecraft, which
        // uses LandRandomPos with a vertical range of 7.
        for (int tries = 0; tries < 10; tries++) {
            int dx = mob.getRandom().nextInt(21) - 10, dz = mob.getRandom().nextInt(21) - 10;
            for (int dy = 3; dy >= -3; dy--) {
                BlockPos p = mob.blockPosition().offset(dx, dy, dz);
                if (free(p) && free(p.above()) && !free(p.below()) && mob.level().getFluidState(p).isEmpty()) {
                    wanted = Vec3.atBottomCenterOf(p);
                    return true;
                }
            }
        }
        return false;
    }

    @Override public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
    @Override public void start() { mob.getNavigation().moveTo(wanted.x, wanted.y, wanted.z, speedModifier); }
    @Override public void stop() { mob.getNavigation().stop(); }

    private boolean free(BlockPos p) { return mob.level().getBlockState(p).getCollisionShape(mob.level(), p).isEmpty(); }
}

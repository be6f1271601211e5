// Stand-in for Minecraft's PathNavigation: walks a mob straight at an entity or a spot (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    @Nullable private Entity targetEntity;
    @Nullable private Vec3 targetPos;
    private double speedModifier, lastDistance;
    private int stuck;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity entity, double speed) {
        targetEntity = entity; targetPos = null;
        return start(speed);
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        targetEntity = null; targetPos = new Vec3(x, y, z);
        return start(speed);
    }

    private boolean start(double speed) {
        speedModifier = speed; stuck = 0; lastDistance = Double.MAX_VALUE;
        return true;
    }

    public void stop() { targetEntity = null; targetPos = null; }
    public boolean isDone() { return targetEntity == null && targetPos == null; }

    // Walks at MOVEMENT_SPEED times the speed modifier, jumping when blocked; done on arrival (next to an entity, at a spot).
    public void tick() {
        if (isDone()) return;
        if (targetEntity != null && (targetEntity.isRemoved() || targetEntity.level() != mob.level())) { stop(); return; }
        Vec3 to = targetEntity != null ? targetEntity.position() : targetPos;
        double dx = to.x - mob.getX(), dz = to.z - mob.getZ(), d = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? (mob.getBbWidth() + targetEntity.getBbWidth()) * 0.5 + 0.5 : 0.3;
        if (d <= reach) { stop(); return; }
        if (targetEntity == null) {
            stuck = d < lastDistance - 0.01 ? 0 : stuck + 1;
            lastDistance = Math.min(lastDistance, d);
            if (stuck > 40) { stop(); return; }
        }
        double step = Math.min(mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier, d - reach + 0.01);
        if (step <= 0) return;
        mob.setWalkInput(dx / d * step, dz / d * step);
        if (mob.horizontalCollision && mob.onGround()) {
            Vec3 v = mob.getDeltaMovement();
            mob.setDeltaMovement(v.x, 0.42, v.z);
        }
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.setYRot(yaw);
        mob.yBodyRot = yaw;
        mob.yHeadRot = yaw;
    }
}

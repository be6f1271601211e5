// Stand-in for Minecraft's PathNavigation: walks a mob straight at an entity or a spot (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    @Nullable private Entity targetEntity;
    @Nullable private Vec3 targetPos;
    private double speedModifier, lastDistance;
    private int stuck;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity entity, double speed) { return start(entity, null, speed); }
    public boolean moveTo(double x, double y, double z, double speed) { return start(null, new Vec3(x, y, z), speed); }

    private boolean start(@Nullable Entity entity, @Nullable Vec3 pos, double speed) {
        targetEntity = entity; targetPos = pos; speedModifier = speed; stuck = 0; lastDistance = Double.MAX_VALUE;
        // This always reports success, unlike Minecraft, where moveTo returns false when no path
        // can be found.
        return true;
    }

    public void stop() { targetEntity = null; targetPos = null; }
    public boolean isDone() { return targetEntity == null && targetPos == null; }

    // Walks at MOVEMENT_SPEED times the speed modifier, jumping when blocked, until arrived, gone or stuck for 40 ticks.
    public void tick() {
        if (isDone()) return;
        if (targetEntity != null && (targetEntity.isRemoved() || targetEntity.level() != mob.level())) { stop(); return; }
        // This follows the entity's current position every tick, unlike Minecraft, where
        // moveTo(entity) builds one path to where the entity was then.
        Vec3 to = targetEntity != null ? targetEntity.position() : targetPos;
        double dx = to.x - mob.getX(), dz = to.z - mob.getZ(), d = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? (mob.getBbWidth() + targetEntity.getBbWidth()) * 0.5 + 0.5 : 0.3;
        if (targetEntity == null) {
            stuck = d < lastDistance - 0.01 ? 0 : stuck + 1;
            lastDistance = Math.min(lastDistance, d);
        }
        if (d <= reach || stuck > 40) { stop(); return; }
        double step = Math.min(mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier, d - reach + 0.01);
        double k = (mob.isInWater() ? 0.2 : mob.onGround() ? 0.454 : 0.09) * step / d; // accelerates against the drag
        Vec3 v = mob.getDeltaMovement().add(dx * k, 0, dz * k);
        mob.setDeltaMovement(v.x, mob.horizontalCollision && mob.onGround() ? 0.42 : v.y, v.z);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.setYRot(yaw);
        mob.yBodyRot = mob.yHeadRot = yaw;
    }
}

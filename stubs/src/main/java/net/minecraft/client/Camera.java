// Stand-in for Minecraft's Camera: the view at the followed entity's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float xRot, yRot;

    public void setup(Entity entity) {
        position = entity.getEyePosition();
        xRot = entity.getXRot();
        yRot = entity.getYRot();
    }

    public Vec3 getPosition() { return position; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
}

// Stand-in for NeoForge's ViewportEvent: the fog set-up of each frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.FogRenderer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ViewportEvent extends Event {
    public static class RenderFog extends ViewportEvent implements ICancellableEvent {
        private final FogRenderer.FogMode mode;
        private float near, far;

        /**
         * The camera argument is ignored, whereas NeoForge's event exposes it through getCamera.
         */
        public RenderFog(FogRenderer.FogMode mode, Camera camera, float near, float far) {
            this.mode = mode;
            this.near = near;
            this.far = far;
        }

        public FogRenderer.FogMode getMode() { return mode; }
        public float getFarPlaneDistance() { return far; }
        public float getNearPlaneDistance() { return near; }
        public void setFarPlaneDistance(float far) { this.far = far; }
        public void setNearPlaneDistance(float near) { this.near = near; }
    }
}

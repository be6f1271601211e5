// Stand-in for NeoForge's RenderLevelStageEvent: posted at stages of drawing the level.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;
import org.joml.Matrix4f;

public class RenderLevelStageEvent extends Event {
    /**
     * Only AFTER_LEVEL exists here, whereas NeoForge defines many stages, such as AFTER_SKY, and
     * posts the event at each one.
     */
    public enum Stage { AFTER_LEVEL }

    private final Stage stage;
    private final Matrix4f modelView, projection;
    private final Camera camera;
    private final DeltaTracker partialTick;

    public RenderLevelStageEvent(Stage stage, Matrix4f modelView, Matrix4f projection, Camera camera, DeltaTracker partialTick) {
        this.stage = stage; this.modelView = modelView; this.projection = projection;
        this.camera = camera; this.partialTick = partialTick;
    }

    public Stage getStage() { return stage; }
    public Matrix4f getModelViewMatrix() { return modelView; }
    public Matrix4f getProjectionMatrix() { return projection; }
    public Camera getCamera() { return camera; }
    public DeltaTracker getPartialTick() { return partialTick; }
}

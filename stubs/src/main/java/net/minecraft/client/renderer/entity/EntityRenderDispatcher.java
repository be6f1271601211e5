// Stand-in for Minecraft's EntityRenderDispatcher: one renderer per entity type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public Camera camera;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(Camera camera) { this.camera = camera; }

    public void bake(Map<EntityType<?>, EntityRendererProvider<?>> providers, Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
        renderers.clear();
        var context = new EntityRendererProvider.Context(this, layers);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> boolean render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        var r = (EntityRenderer<? super T>) renderers.get(entity.getType());
        var cam = camera.getPosition();
        double dx = entity.getX() - cam.x, dy = entity.getY() - cam.y, dz = entity.getZ() - cam.z;
        if (r == null || !entity.shouldRenderAtSqrDistance(dx * dx + dy * dy + dz * dz)) return false;
        pose.pushPose();
        pose.translate((float) dx, (float) dy, (float) dz);
        // Only the entity's own renderer runs here; Minecraft's dispatcher also draws the shadow
        // and fire.
        r.render(entity, entity.getYRot(), partialTick, pose, buffers, light);
        pose.popPose();
        return true;
    }
}

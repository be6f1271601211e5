// Stand-in for Minecraft's EntityRenderDispatcher: one renderer per entity type, drawn relative to the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public Camera camera;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(Camera camera) { this.camera = camera; }

    public void bake(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityModelSet models) {
        renderers.clear();
        var context = new EntityRendererProvider.Context(this, models);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> @Nullable EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public <T extends Entity> boolean render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super T> r = getRenderer(entity);
        var cam = camera.getPosition();
        double dx = entity.getX() - cam.x, dy = entity.getY() - cam.y, dz = entity.getZ() - cam.z;
        if (r == null || !entity.shouldRenderAtSqrDistance(dx * dx + dy * dy + dz * dz)) return false;
        pose.pushPose();
        pose.translate((float) dx, (float) dy, (float) dz);
        r.render(entity, entity.getYRot(), partialTick, pose, buffers, light);
        pose.popPose();
        return true;
    }
}

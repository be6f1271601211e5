// Stand-in for Minecraft's EntityRenderer: base of every entity renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.dispatcher();
    }

    /**
     * Draws nothing here; Minecraft's base render draws the name tag when shouldShowName allows
     * it.
     */
    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {}

    protected boolean shouldShowName(T entity) { return false; }

    public abstract ResourceLocation getTextureLocation(T entity);
}

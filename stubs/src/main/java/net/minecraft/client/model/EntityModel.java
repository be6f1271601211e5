// Stand-in for Minecraft's EntityModel: poses itself per entity and emits its quads.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public abstract void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color);

    public final void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
        renderToBuffer(pose, buffer, light, overlay, -1);
    }
}

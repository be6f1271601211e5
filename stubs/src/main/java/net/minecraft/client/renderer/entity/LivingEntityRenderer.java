// Stand-in for Minecraft's LivingEntityRenderer: poses the model, draws it and its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadow) {
        super(context);
        this.model = model;
        this.shadowRadius = shadow;
    }

    @Override
    public M getModel() { return model; }

    protected final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override
    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.pushPose();
        pose.mulPose(Axis.YP.rotationDegrees(180f - entity.yBodyRot));
        scale(entity, pose, partialTick);
        pose.scale(-1, -1, 1);
        pose.translate(0, -1.501f, 0);
        float age = entity.tickCount + partialTick;
        // Limb swing comes from horizontal movement since the last tick, times four and capped at
        // one, not from Minecraft's walk animation state; for example, 0.1 blocks gives 0.4.
        float walk = Math.min(1f, (float) Math.hypot(entity.getX() - entity.xo, entity.getZ() - entity.zo) * 4f);
        float headYaw = ((entity.yHeadRot - entity.yBodyRot) % 360 + 540) % 360 - 180;
        model.setupAnim(entity, age * walk, walk, age, headYaw, entity.getXRot());
        RenderType type = getRenderType(entity, true, false, false);
        // Always drawn with NO_OVERLAY here, so the hurt tint Minecraft applies never shows.
        if (type != null) model.renderToBuffer(pose, buffers.getBuffer(type), light, OverlayTexture.NO_OVERLAY);
        for (RenderLayer<T, M> layer : layers) layer.render(pose, buffers, light, entity, age * walk, walk, partialTick, age, headYaw, entity.getXRot());
        pose.popPose();
        super.render(entity, yaw, partialTick, pose, buffers, light);
    }

    protected void scale(T entity, PoseStack pose, float partialTick) {}

    protected @Nullable RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return bodyVisible || translucent ? RenderType.entityCutoutNoCull(getTextureLocation(entity)) : null;
    }
}

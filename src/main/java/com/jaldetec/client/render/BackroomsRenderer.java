/*
 * Renders a LiminalMob with one fixed skin texture, uniformly scaled, and never shows its name
 * tag. If eyes is set, a Glow layer draws the same posed model a second time with a separate eyes
 * texture. If onlyGlow is set, the body itself uses the eyes render type, so the whole creature
 * draws as glow. Texture paths come from name: "x" gives textures/entity/x.png and x_eyes.png.
 */
package com.jaldetec.client.render;

import com.jaldetec.Afterhours;
import com.jaldetec.entity.LiminalMob;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for a scaled entity model with its skin texture, plus an
 * optional eye glow pass (RenderType.eyes).
 */
public class BackroomsRenderer<T extends LiminalMob> extends MobRenderer<T, EntityModel<T>> {

	private final ResourceLocation texture;
	private final boolean onlyGlow;
	/**
	 * The same factor is applied to all three axes, so the model keeps its proportions.
	 */
	private final float scale;

	public BackroomsRenderer(EntityRendererProvider.Context ctx, EntityModel<T> model, String name, float shadow,
			float scale, boolean eyes, boolean onlyGlow) {
		super(ctx, model, shadow);
		this.texture = Afterhours.rl("textures/entity/" + name + ".png");
		this.onlyGlow = onlyGlow;
		this.scale = scale;
		// Glow draws through the parent's model, so it inherits the pose and scale already
		// applied.
		if (eyes) addLayer(new Glow<>(this, Afterhours.rl("textures/entity/" + name + "_eyes.png")));
	}

	@Override
	public ResourceLocation getTextureLocation(T entity) {
		return texture;
	}

	@Override
	protected void scale(T entity, PoseStack pose, float partialTick) {
		pose.scale(scale, scale, scale);
	}

	@Nullable
	@Override
	protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		// This ignores the bodyVisible and translucent flags, so the glow body draws even when the
		// superclass would choose otherwise.
		if (onlyGlow) return RenderType.eyes(texture); // eyes are the whole creature
		return super.getRenderType(entity, bodyVisible, translucent, glowing);
	}

	@Override
	protected boolean shouldShowName(T entity) {
		return false;
	}

	private static class Glow<T extends LiminalMob> extends RenderLayer<T, EntityModel<T>> {
		private final RenderType type;

		Glow(RenderLayerParent<T, EntityModel<T>> parent, ResourceLocation tex) {
			super(parent);
			this.type = RenderType.eyes(tex);
		}

		@Override
		public void render(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing,
				float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
			// A fixed packed light value replaces the light argument, so this pass does not dim
			// with world lighting.
			getParentModel().renderToBuffer(pose, buffers.getBuffer(type), 0xF00000, OverlayTexture.NO_OVERLAY);
		}
	}
}

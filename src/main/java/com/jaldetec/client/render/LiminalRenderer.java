package com.jaldetec.client.render;

import com.jaldetec.Afterhours;
import com.jaldetec.entity.FacelingEntity;
import com.jaldetec.entity.LiminalMob;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Renderer for the humanoid entities. Uses the player model but posed
 * per {@link Style}: proportions, head size and rest pose all come from
 * the Style.
 */
public class LiminalRenderer<T extends LiminalMob> extends HumanoidMobRenderer<T, HumanoidModel<T>> {

	/**
	 * width scales X and Z, height scales Y, and head scales the head and hat uniformly. width
	 * also sets the shadow radius, so KID gets 0.5 * 0.62 = 0.31.
	 */
	public enum Style {
		STILL(1f, 1f, 1f),      // never moves
		MASCOT(1.15f, 1.10f, 1.6f), // plump, big head, waving arm
		MANNEQUIN(1f, 1.05f, 0.95f), // broad, stiff
		NURSE(0.95f, 1f, 1f),   // occasional glitch head-snap
		JANITOR(1.15f, 1.15f, 1f), // stocky
		SWIMMER(0.95f, 1f, 1f), // arms raised forward
		PERSON(1f, 1f, 1f),     // casual stand
		KID(0.62f, 0.62f, 1.25f); // kid body, oversized head
		final float width, height, head;
		Style(float width, float height, float head) {
			this.width = width;
			this.height = height;
			this.head = head;
		}
	}

	private final ResourceLocation texture;
	private final ResourceLocation[] variants;
	private final Style style;

	public LiminalRenderer(EntityRendererProvider.Context ctx, String name, Style style, boolean glowingEyes) {
		// The player model layer is baked here and then re-posed by Model.setupAnim for the given
		// style.
		super(ctx, new Model<>(ctx.bakeLayer(ModelLayers.PLAYER), style), 0.5f * style.width);
		this.texture = Afterhours.rl("textures/entity/" + name + ".png");
		this.variants = new ResourceLocation[]{
				Afterhours.rl("textures/entity/" + name + "_0.png"),
				Afterhours.rl("textures/entity/" + name + "_1.png"),
				Afterhours.rl("textures/entity/" + name + "_2.png")};
		this.style = style;
		if (glowingEyes) {
			addLayer(new EyesLayer<>(this, Afterhours.rl("textures/entity/" + name + "_eyes.png")));
		}
	}

	@Override
	public ResourceLocation getTextureLocation(T entity) {
		// For a FacelingEntity, variant() must return 0, 1 or 2, because any other value is out of
		// range for this three-entry array.
		return entity instanceof FacelingEntity f ? variants[f.variant()] : texture;
	}

	@Override
	protected void scale(T entity, PoseStack pose, float partialTick) {
		pose.scale(style.width, style.height, style.width);
	}

	@Override
	protected boolean shouldShowName(T entity) {
		return false;
	}

	private static class EyesLayer<T extends LiminalMob> extends RenderLayer<T, HumanoidModel<T>> {
		private final RenderType type;

		EyesLayer(RenderLayerParent<T, HumanoidModel<T>> parent, ResourceLocation eyes) {
			super(parent);
			this.type = RenderType.eyes(eyes);
		}

		@Override
		public void render(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing,
				float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
			// RenderType.eyes is additive + unlit; render the same pose
			getParentModel().renderToBuffer(pose, buffers.getBuffer(type), 0xF00000, OverlayTexture.NO_OVERLAY);
		}
	}

	static class Model<T extends LiminalMob> extends HumanoidModel<T> {
		private final Style style;

		Model(ModelPart root, Style style) {
			super(root);
			this.style = style;
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			super.setupAnim(e, limbSwing, amount, ageInTicks, netHeadYaw, headPitch);
			// scale the head per style; the hat overlay is matched below
			this.head.xScale = this.head.yScale = this.head.zScale = style.head;
			switch (style) {
				case STILL -> {
					this.leftArm.xRot = this.rightArm.xRot = 0;
					this.leftArm.zRot = this.rightArm.zRot = 0; // dead still: arms held straight down
				}
				case MASCOT -> {
					// waving arm, jaunty head tilt
					this.rightArm.xRot = Mth.PI;
					// PI on xRot points the arm straight up. zRot then swings between -0.80 and
					// 0.10 rad, one wave every 2π/0.25 ≈ 25 ticks.
					this.rightArm.zRot = -0.35f + Mth.sin(ageInTicks * 0.25f) * 0.45f;
					this.leftArm.zRot = -0.1f;
					this.head.zRot = Mth.sin(ageInTicks * 0.05f) * 0.08f;
				}
				case MANNEQUIN -> {
					this.leftArm.xRot = this.rightArm.xRot = 0f;
					this.rightArm.zRot = 0.18f;
					this.leftArm.zRot = -0.18f; // stiff, arms slightly out, no bob
					this.rightLeg.xRot = this.leftLeg.xRot = 0f;
					this.head.zRot = 0.12f; // vacant tilt
					this.head.xRot = 0f;
				}
				case NURSE -> {
					// one sharp side-snap now and then
					// (offset per entity -> reads as a glitch, not a sequence)
					this.rightArm.zRot = 0.04f;
					this.leftArm.zRot = -0.04f;
					// The step value changes every 4 ticks. Adding id * 3 gives each nurse its own
					// phase.
					int step = (int) (ageInTicks / 4f) + e.getId() * 3;
					// A multiple of 9 takes precedence, so step 117, which divides by both 9 and
					// 13, snaps to 0.5.
					this.head.zRot = step % 9 == 0 ? 0.5f : step % 13 == 0 ? -0.4f : 0.05f;
					// This adds to the yaw super already set from netHeadYaw, so the snap rides on
					// top of normal head turning.
					this.head.yRot += step % 7 == 0 ? 0.3f : 0f;
				}
				case JANITOR -> {
					// arms slightly out, head down
					this.rightArm.zRot = 0.1f;
					this.leftArm.zRot = -0.1f;
					this.head.xRot = 0.25f;
				}
				case SWIMMER -> {
					// arms raised forward, slow bob
					this.leftArm.xRot = this.rightArm.xRot = -1.45f + Mth.sin(ageInTicks * 0.1f) * 0.08f;
					this.rightArm.zRot = 0.08f;
					this.leftArm.zRot = -0.08f;
					this.head.xRot = 0.35f;
				}
				case PERSON -> {
					// casual stand
					this.rightArm.zRot = 0.05f;
					this.leftArm.zRot = -0.05f;
				}
				case KID -> {
					// standing easy
					this.rightArm.zRot = 0.08f;
					this.leftArm.zRot = -0.08f;
				}
			}
			// the hat overlay is a sibling model part that does NOT inherit the
			// head transform above: re-align it to the head after we move it
			this.hat.copyFrom(this.head);
			// The hat's scale is set explicitly so it always matches the head's style scale.
			this.hat.xScale = this.hat.yScale = this.hat.zScale = style.head;
		}
	}
}

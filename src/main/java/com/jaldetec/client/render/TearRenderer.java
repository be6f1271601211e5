package com.jaldetec.client.render;

import com.jaldetec.entity.TearEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Draws the tear as layered ribbons: a soft glow strip, an end-portal
 * void between the lips, and a flickering bright rim along both edges.
 */
public class TearRenderer extends EntityRenderer<TearEntity> {

	/**
	 * Each ribbon has SEGMENTS quads, built from SEGMENTS + 1 sample rows.
	 */
	private static final int SEGMENTS = 28;

	public TearRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
		this.shadowRadius = 0f;
	}

	@Override
	public void render(TearEntity tear, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers,
			int light) {
		float open = tear.openness(partialTick);
		// This returns before super.render, so a closed tear draws nothing at all.
		if (open <= 0.001f) return; // not visibly opened anymore
		float t = tear.tickCount + partialTick;
		float flare = tear.flare(partialTick);
		// The golden-ratio step spreads consecutive ids across [0, 50). For example, id 3 gives
		// 1.854 % 1 * 50 ≈ 42.7.
		float seed = (tear.getId() * 0.6180339f) % 1f * 50f;

		pose.pushPose();
		Direction face = tear.face();
		float length;
		if (face == Direction.UP) {
			// upward-facing tear: billboard around Y toward the camera
			Vec3 cam = entityRenderDispatcher.camera.getPosition();
			// The angle points the ribbon's face toward the camera around Y only.
			pose.mulPose(Axis.YP.rotation(
					(float) Math.atan2(cam.x - tear.getX(), cam.z - tear.getZ())));
			length = 2.0f;
		} else {
			// On a wall, the ribbon turns to match the face and shifts 0.02 along the rotated +Z.
			pose.mulPose(Axis.YP.rotationDegrees(-face.toYRot()));
			pose.translate(0, 0, 0.020f);
			length = 1.9f;
		}

		Matrix4f m = pose.last().pose();

		// centreline (worms along +Y) + per-segment half-widths that
		// flutter independently - the ragged edge. The whole tear breathes
		int n = SEGMENTS;
		float[] cx = new float[n + 1];
		float[] hw = new float[n + 1];
		float[] y = new float[n + 1];
		for (int i = 0; i <= n; i++) {
			float v = (float) i / n;
			y[i] = 0.08f + v * length;
			cx[i] = 0.13f * Mth.sin(v * 7.0f + seed)
					+ 0.05f * Mth.sin(v * 19.0f + seed * 2.0f + t * 0.06f);
			// per-segment jitter in five steps so neighbouring segments differ
			float stepped = ((i * 7919 + (int) seed * 31) % 5) / 5.0f;
			// This is zero at both ends, so the tear closes to points. The 0.75 power fattens the
			// shoulders, giving 0.5 ^ 0.75 ≈ 0.59 at a quarter of the way along.
			float taper = (float) Math.pow(Mth.sin(v * Mth.PI), 0.75);
			// stepped adds 0, 0.1, 0.2, 0.3 or 0.4 * 0.25, so breathe ranges from 0.62 to 1.02.
			float breathe = 0.78f + 0.16f * Mth.sin(t * 0.09f + v * 9.0f + seed) + 0.10f * stepped;
			// At the middle with breathe 0.94, open 1 and flare 0, this gives about 0.28. A flare
			// of 1 multiplies that by 1.7.
			hw[i] = 0.30f * taper * breathe * open * (1f + 0.7f * flare);
		}

		float s = 3.2f; // glow width relative to the void
		float pad = 0.12f * open; // minimum glow width, grows with openness

		// pass 1 - glow: alpha at the centreline, fading to zero at the outer edges
		VertexConsumer glow = buffers.getBuffer(RenderType.lightning());
		float ga = (0.32f + 0.40f * flare) * open * (0.85f + 0.15f * Mth.sin(t * 0.31f));
		for (int i = 0; i < n; i++) {
			// The glow is 3.2 times the void's half-width plus pad. A half-width of 0.28 with open
			// 1 gives 0.28 * 3.2 + 0.12 ≈ 1.02.
			float h0 = hw[i] * s + pad, h1 = hw[i + 1] * s + pad;
			// one quad per side of the centreline
			quad(glow, m, cx[i] - h0, y[i], cx[i], y[i], cx[i + 1], y[i + 1], cx[i + 1] - h1, y[i + 1],
				0f, 0.45f, 0.30f, 1f, 0f, ga, ga, 0f);
			quad(glow, m, cx[i], y[i], cx[i] + h0, y[i], cx[i + 1] + h1, y[i + 1], cx[i + 1], y[i + 1],
				0f, 0.45f, 0.30f, 1f, ga, 0f, 0f, ga);
		}
		// pass 2 - the void between the lips, over the glow ribbon's middle
		VertexConsumer nothing = buffers.getBuffer(RenderType.endPortal());
		for (int i = 0; i < n; i++) {
			// The endPortal type takes positions only, so no colour is set. At z 0.01 this sits in
			// front of the glow at 0 and behind the rim at 0.02.
			nothing.addVertex(m, cx[i] - hw[i], y[i], 0.01f);
			nothing.addVertex(m, cx[i] + hw[i], y[i], 0.01f);
			nothing.addVertex(m, cx[i + 1] + hw[i + 1], y[i + 1], 0.01f);
			nothing.addVertex(m, cx[i + 1] - hw[i + 1], y[i + 1], 0.01f);
		}

		// pass 3 - the rim: a per-facet glowing lip on each edge, flickering
		// independently
		VertexConsumer rim = buffers.getBuffer(RenderType.lightning());
		// The rim reaches full strength once open is 2/3 or more. At open 0.4, it is 0.6 of ra.
		float ra = Mth.clamp(0.75f + 0.25f * flare, 0, 1) * Math.min(1f, open * 1.5f);
		for (int i = 0; i < n; i++) {
			// each facet strobes on its own phase so the crack crawls with
			// light instead of sitting as a band
			float flick = 0.70f + 0.30f * Mth.sin(t * 0.8f + i * 1.7f + seed);
			// flick varies between 0.40 and 1.00, and the i * 1.7 term puts neighbouring facets
			// out of step.
			float a = ra * flick;
			for (int side = -1; side <= 1; side += 2) {
				float e0 = cx[i] + side * hw[i], e1 = cx[i + 1] + side * hw[i + 1];
				float o = 0.035f + 0.030f * flare; // rim widens with the flare
				// The strip of width o lies outside the void edge on each side: to the left for
				// side -1 and to the right for side +1.
				quad(rim, m, side < 0 ? e0 - o : e0, y[i], side < 0 ? e0 : e0 + o, y[i],
					side < 0 ? e1 : e1 + o, y[i + 1], side < 0 ? e1 - o : e1, y[i + 1],
					0.020f, 0.92f, 0.86f, 1f, a, a, a, a);
			}
		}

		pose.popPose();
		super.render(tear, yaw, partialTick, pose, buffers, light);
	}

	/** One quad with explicit corners and per-corner alpha. */
	private static void quad(VertexConsumer vc, Matrix4f m, float x0, float y0, float x1, float y1, float x2, float y2,
			float x3, float y3, float z, float r, float g, float b, float a0, float a1, float a2, float a3) {
		vc.addVertex(m, x0, y0, z).setColor(r, g, b, a0);
		vc.addVertex(m, x1, y1, z).setColor(r, g, b, a1);
		vc.addVertex(m, x2, y2, z).setColor(r, g, b, a2);
		vc.addVertex(m, x3, y3, z).setColor(r, g, b, a3);
	}

	@Override
	public ResourceLocation getTextureLocation(TearEntity entity) {
		return TextureAtlas.LOCATION_BLOCKS; // unused: render is fully custom
	}
}

package com.jaldetec.client.render;

import com.jaldetec.Afterhours;
import com.jaldetec.entity.LiminalMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.model.geom.builders.PartPose;
import net.minecraft.util.Mth;

/**
 * Box models for the non-humanoid creatures. Each body is plain cubes sized so that, at the
 * scale its renderer applies in ClientSetup, it fills the creature's hitbox (ModEntities):
 * model pixels = hitbox blocks * 16 / renderer scale, feet at y = 24.
 *
 * <ul>
 *   <li>{@link Tall} - watcher and skin stealer: a thin 3-block figure with long limbs;</li>
 *   <li>{@link Hound} - crawler: a low four-legged body;</li>
 *   <li>{@link Smile} - smiler: a big head over a dark column, drawn as glow only;</li>
 *   <li>{@link Partygoer} - a stiff party guest;</li>
 *   <li>{@link Moth} - deathmoth: a hovering body with two flapping wings;</li>
 *   <li>{@link Clump} - a lumpy mass that rolls as it moves;</li>
 *   <li>{@link Rat} - a small rat with a swishing tail.</li>
 * </ul>
 */
public final class BackroomsModels {
	private BackroomsModels() {}

	public static final ModelLayerLocation TALL = layer("tall");
	public static final ModelLayerLocation HOUND = layer("hound");
	public static final ModelLayerLocation SMILE = layer("smile");
	public static final ModelLayerLocation PARTYGOER = layer("partygoer");
	public static final ModelLayerLocation MOTH = layer("moth");
	public static final ModelLayerLocation CLUMP = layer("clump");
	public static final ModelLayerLocation RAT = layer("rat");

	private static ModelLayerLocation layer(String name) {
		return new ModelLayerLocation(Afterhours.rl(name), "main");
	}

	private static CubeListBuilder box(int u, int v, float x, float y, float z, float w, float h, float d) {
		return CubeListBuilder.create().texOffs(u, v).addBox(x, y, z, w, h, d);
	}

	// ---- Layer definitions (64x64 skins) -----------------------------------

	/** Watcher: 0.6 x 3.0 at scale 1 -> 9.6 x 48 px. */
	public static LayerDefinition tall() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("head", box(0, 0, -3.5f, -9, -3.5f, 7, 9, 7), PartPose.offset(0, -15, 0));
		root.addOrReplaceChild("body", box(0, 16, -3, 0, -2, 6, 18, 4), PartPose.offset(0, -15, 0));
		root.addOrReplaceChild("right_arm", box(28, 0, -1.5f, 0, -1, 1.5f, 22, 2), PartPose.offset(-3, -15, 0));
		root.addOrReplaceChild("left_arm", box(36, 0, 0, 0, -1, 1.5f, 22, 2), PartPose.offset(3, -15, 0));
		root.addOrReplaceChild("right_leg", box(44, 0, -1.5f, 0, -1.5f, 3, 21, 3), PartPose.offset(-1.5f, 3, 0));
		root.addOrReplaceChild("left_leg", box(44, 24, -1.5f, 0, -1.5f, 3, 21, 3), PartPose.offset(1.5f, 3, 0));
		return LayerDefinition.create(mesh, 64, 64);
	}

	/** Crawler: 0.9 x 0.9 at scale 1.3 -> about 11 x 11 px, on all fours. */
	public static LayerDefinition hound() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("body", box(0, 0, -5.5f, -2.5f, -4.5f, 11, 5, 8.5f), PartPose.offset(0, 15.5f, 1));
		root.addOrReplaceChild("head", box(0, 16, -3, -2.5f, -2, 6, 5, 2), PartPose.offset(0, 15.5f, -3.5f));
		String[] legs = {"right_front_leg", "left_front_leg", "right_hind_leg", "left_hind_leg"};
		for (int i = 0; i < 4; i++)
			root.addOrReplaceChild(legs[i], box(32 + (i % 2) * 8, (i / 2) * 8, -1, 0, -1, 2, 6, 2),
					PartPose.offset(i % 2 == 0 ? -4.5f : 4.5f, 18, i < 2 ? -2.5f : 4));
		return LayerDefinition.create(mesh, 64, 64);
	}

	/** Smiler: 0.8 x 1.9 at scale 1 -> 12.8 x 30.4 px. */
	public static LayerDefinition smile() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("head", box(0, 0, -6, -10, -5, 12, 10, 10), PartPose.offset(0, 3.6f, 0));
		root.addOrReplaceChild("body", box(0, 20, -4, 0, -2.5f, 8, 20.4f, 5), PartPose.offset(0, 3.6f, 0));
		return LayerDefinition.create(mesh, 64, 64);
	}

	/** Partygoer: 0.8 x 2.0 at scale 1 -> 12.8 x 32 px. */
	public static LayerDefinition partygoer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("head", box(0, 0, -4, -8, -4, 8, 8, 8), PartPose.ZERO);
		root.addOrReplaceChild("body", box(16, 16, -4, 0, -2, 8, 12, 4), PartPose.ZERO);
		root.addOrReplaceChild("right_arm", box(40, 16, -2, 0, -1.5f, 2, 12, 3), PartPose.offset(-4, 0, 0));
		root.addOrReplaceChild("left_arm", box(40, 32, 0, 0, -1.5f, 2, 12, 3), PartPose.offset(4, 0, 0));
		root.addOrReplaceChild("right_leg", box(0, 16, -2, 0, -2, 4, 12, 4), PartPose.offset(-2, 12, 0));
		root.addOrReplaceChild("left_leg", box(0, 32, -2, 0, -2, 4, 12, 4), PartPose.offset(2, 12, 0));
		return LayerDefinition.create(mesh, 64, 64);
	}

	/** Deathmoth: 1.0 x 0.6 at scale 1 -> 16 x 9.6 px, wings spread to the full width, legs dangling. */
	public static LayerDefinition moth() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("body", box(0, 0, -2, -3, -5, 4, 6, 10), PartPose.offset(0, 18, 0));
		root.addOrReplaceChild("head", box(28, 0, -1.5f, -1.5f, -3, 3, 3, 3), PartPose.offset(0, 18, -5));
		root.addOrReplaceChild("right_wing", box(0, 16, -6, -0.5f, -4, 6, 1, 8), PartPose.offset(-2, 16, 0));
		root.addOrReplaceChild("left_wing", box(0, 28, 0, -0.5f, -4, 6, 1, 8), PartPose.offset(2, 16, 0));
		// dangling legs reach the bottom of the hitbox
		for (int i = 0; i < 4; i++)
			root.addOrReplaceChild("leg_" + i, box(40 + i * 4, 0, -0.5f, 0, -0.5f, 1, 3, 1),
					PartPose.offset(i % 2 == 0 ? -1.5f : 1.5f, 21, i < 2 ? -2 : 2));
		return LayerDefinition.create(mesh, 64, 64);
	}

	/** Clump: 1.2 x 1.2 at scale 1.1 -> about 17.5 px across; the lumps hang off the rolling core. */
	public static LayerDefinition clump() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition body = mesh.getRoot().addOrReplaceChild("body",
				box(0, 0, -7.5f, -7.5f, -7.5f, 15, 15, 15), PartPose.offset(0, 15.3f, 0));
		body.addOrReplaceChild("lump_a", box(0, 32, -2.5f, -2.5f, -2.5f, 5, 5, 5), PartPose.offset(6, -6, 2));
		body.addOrReplaceChild("lump_b", box(20, 32, -2.5f, -2.5f, -2.5f, 5, 5, 5), PartPose.offset(-6, 3, -6));
		body.addOrReplaceChild("lump_c", box(40, 32, -2.5f, -2.5f, -2.5f, 5, 5, 5), PartPose.offset(1, 6, 5.5f));
		return LayerDefinition.create(mesh, 64, 64);
	}

	/** Rat: 0.5 x 0.4 at scale 1.7 -> about 4.7 x 3.8 px. */
	public static LayerDefinition rat() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("body", box(0, 0, -2, -1.25f, -1.5f, 4, 2.5f, 3.85f), PartPose.offset(0, 21.5f, 0));
		root.addOrReplaceChild("head", box(0, 8, -1.25f, -1.25f, -0.85f, 2.5f, 2.5f, 0.85f), PartPose.offset(0, 21.25f, -1.5f));
		root.addOrReplaceChild("tail", box(16, 0, -0.25f, -0.25f, 0, 0.5f, 0.5f, 4), PartPose.offset(0, 21.5f, 2.35f));
		String[] legs = {"right_front_leg", "left_front_leg", "right_hind_leg", "left_hind_leg"};
		for (int i = 0; i < 4; i++)
			root.addOrReplaceChild(legs[i], box(16 + i * 4, 8, -0.5f, 0, -0.5f, 1, 1.25f, 1),
					PartPose.offset(i % 2 == 0 ? -1.25f : 1.25f, 22.75f, i < 2 ? -1 : 1.5f));
		return LayerDefinition.create(mesh, 64, 64);
	}

	// ---- Models ------------------------------------------------------------

	/** Shared base: the baked root is drawn whole; heads follow the look. */
	abstract static class Base<T extends LiminalMob> extends EntityModel<T> {
		protected final ModelPart root;

		Base(ModelPart root) {
			this.root = root;
		}

		static void look(ModelPart head, float netHeadYaw, float headPitch) {
			head.yRot = netHeadYaw * Mth.PI / 180f;
			head.xRot = headPitch * Mth.PI / 180f;
		}

		/** Swing of a leg pair: the two sides move in opposite phase. */
		static float swing(float limbSwing, float amount, float speed, float reach, boolean opposite) {
			return Mth.cos(limbSwing * speed + (opposite ? Mth.PI : 0)) * reach * amount;
		}

		@Override
		public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
			root.render(pose, buffer, light, overlay, color);
		}
	}

	public static class Tall<T extends LiminalMob> extends Base<T> {
		private final ModelPart head, rightArm, leftArm, rightLeg, leftLeg;

		public Tall(ModelPart root) {
			super(root);
			this.head = root.getChild("head");
			this.rightArm = root.getChild("right_arm");
			this.leftArm = root.getChild("left_arm");
			this.rightLeg = root.getChild("right_leg");
			this.leftLeg = root.getChild("left_leg");
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			look(head, netHeadYaw, headPitch);
			// long slow strides; the arms hang and barely sway
			rightLeg.xRot = swing(limbSwing, amount, 0.45f, 0.9f, false);
			leftLeg.xRot = swing(limbSwing, amount, 0.45f, 0.9f, true);
			rightArm.xRot = swing(limbSwing, amount, 0.45f, 0.4f, true);
			leftArm.xRot = swing(limbSwing, amount, 0.45f, 0.4f, false);
			float sway = 0.04f + 0.03f * Mth.sin(ageInTicks * 0.05f);
			rightArm.zRot = sway;
			leftArm.zRot = -sway;
		}
	}

	public static class Hound<T extends LiminalMob> extends Base<T> {
		private final ModelPart head, rightFront, leftFront, rightHind, leftHind;

		public Hound(ModelPart root) {
			super(root);
			this.head = root.getChild("head");
			this.rightFront = root.getChild("right_front_leg");
			this.leftFront = root.getChild("left_front_leg");
			this.rightHind = root.getChild("right_hind_leg");
			this.leftHind = root.getChild("left_hind_leg");
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			look(head, netHeadYaw, headPitch);
			// trot: diagonal legs move together
			rightFront.xRot = leftHind.xRot = swing(limbSwing, amount, 0.8f, 1.2f, false);
			leftFront.xRot = rightHind.xRot = swing(limbSwing, amount, 0.8f, 1.2f, true);
		}
	}

	public static class Smile<T extends LiminalMob> extends Base<T> {
		private final ModelPart head;

		public Smile(ModelPart root) {
			super(root);
			this.head = root.getChild("head");
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			look(head, netHeadYaw, headPitch);
			head.zRot = Mth.sin(ageInTicks * 0.03f) * 0.12f; // a slow, wrong tilt
		}
	}

	public static class Partygoer<T extends LiminalMob> extends Base<T> {
		private final ModelPart head, rightArm, leftArm, rightLeg, leftLeg;

		public Partygoer(ModelPart root) {
			super(root);
			this.head = root.getChild("head");
			this.rightArm = root.getChild("right_arm");
			this.leftArm = root.getChild("left_arm");
			this.rightLeg = root.getChild("right_leg");
			this.leftLeg = root.getChild("left_leg");
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			look(head, netHeadYaw, headPitch);
			head.zRot = 0.15f; // the party tilt
			rightLeg.xRot = swing(limbSwing, amount, 0.6662f, 1.2f, false);
			leftLeg.xRot = swing(limbSwing, amount, 0.6662f, 1.2f, true);
			// stiff arms, only a little swing
			rightArm.xRot = swing(limbSwing, amount, 0.6662f, 0.3f, true);
			leftArm.xRot = swing(limbSwing, amount, 0.6662f, 0.3f, false);
		}
	}

	public static class Moth<T extends LiminalMob> extends Base<T> {
		private final ModelPart body, rightWing, leftWing;

		public Moth(ModelPart root) {
			super(root);
			this.body = root.getChild("body");
			this.rightWing = root.getChild("right_wing");
			this.leftWing = root.getChild("left_wing");
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			// fast flutter, wings mirrored
			float flap = 0.15f + Mth.sin(ageInTicks * 1.3f) * 0.6f;
			rightWing.zRot = -flap;
			leftWing.zRot = flap;
			body.xRot = 0.1f + Mth.sin(ageInTicks * 0.1f) * 0.05f;
		}
	}

	public static class Clump<T extends LiminalMob> extends Base<T> {
		private final ModelPart body;

		public Clump(ModelPart root) {
			super(root);
			this.body = root.getChild("body");
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			// rolls forward with the distance moved, and heaves a little at rest
			body.xRot = limbSwing * 0.5f;
			float heave = 1f + Mth.sin(ageInTicks * 0.08f) * 0.03f;
			body.xScale = body.zScale = heave;
			body.yScale = 2f - heave;
		}
	}

	public static class Rat<T extends LiminalMob> extends Base<T> {
		private final ModelPart head, tail, rightFront, leftFront, rightHind, leftHind;

		public Rat(ModelPart root) {
			super(root);
			this.head = root.getChild("head");
			this.tail = root.getChild("tail");
			this.rightFront = root.getChild("right_front_leg");
			this.leftFront = root.getChild("left_front_leg");
			this.rightHind = root.getChild("right_hind_leg");
			this.leftHind = root.getChild("left_hind_leg");
		}

		@Override
		public void setupAnim(T e, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
			look(head, netHeadYaw, headPitch);
			// quick scurry, tail swishes all the time
			rightFront.xRot = leftHind.xRot = swing(limbSwing, amount, 1.5f, 1.0f, false);
			leftFront.xRot = rightHind.xRot = swing(limbSwing, amount, 1.5f, 1.0f, true);
			tail.yRot = Mth.sin(ageInTicks * 0.3f) * 0.35f;
			tail.xRot = -0.2f;
		}
	}
}

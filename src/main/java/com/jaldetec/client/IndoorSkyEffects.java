package com.jaldetec.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Sky effects for the enclosed zones: there is a ceiling overhead, so no sky is drawn and no
 * clouds drift. The fog keeps the zone's own color instead of following the sun.
 */
public class IndoorSkyEffects extends DimensionSpecialEffects {

    public IndoorSkyEffects() {
        super(Float.NaN, false, SkyType.NONE, false, false);
    }

    /** No sun indoors: the fog color does not change with the time of day. */
    @Override
    public Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float sunBrightness) {
        return fogColor;
    }

    @Override
    public boolean isFoggyAt(int x, int y) {
        return false;
    }

    /** No clouds under a ceiling; returning true keeps vanilla's away too. */
    @Override
    public boolean renderClouds(ClientLevel level, int ticks, float partialTick, PoseStack poseStack,
            double camX, double camY, double camZ, Matrix4f modelView, Matrix4f projection) {
        return true;
    }

    /** Nothing to draw above: only the fog is set up. */
    @Override
    public boolean renderSky(ClientLevel level, int ticks, float partialTick, Matrix4f modelView,
            Camera camera, Matrix4f projection, boolean isFoggy, Runnable setupFog) {
        setupFog.run();
        return true;
    }
}

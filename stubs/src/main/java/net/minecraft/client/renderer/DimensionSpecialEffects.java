// Stand-in for Minecraft's DimensionSpecialEffects: a dimension's sky, clouds and fog colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public abstract class DimensionSpecialEffects {
    public enum SkyType { NONE, NORMAL }

    /**
     * The map starts empty here, whereas Minecraft fills it with the overworld, nether and end
     * effects.
     */
    public static final Map<ResourceLocation, DimensionSpecialEffects> EFFECTS = new HashMap<>();
    private static final DimensionSpecialEffects OVERWORLD = new DimensionSpecialEffects(192, true, SkyType.NORMAL, false, false) {
        @Override
        public Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float brightness) { return fogColor.scale(0.1 + 0.9 * brightness); }

        @Override
        public boolean isFoggyAt(int x, int y) { return false; }
    };

    /**
     * All arguments are ignored here; Minecraft stores them and exposes them through getters such
     * as getCloudHeight.
     */
    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap,
            boolean constantAmbientLight) {}

    public static DimensionSpecialEffects forId(ResourceLocation effectsId) {
        return EFFECTS.getOrDefault(effectsId, OVERWORLD);
    }

    public abstract Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float brightness);

    public abstract boolean isFoggyAt(int x, int y);

    public boolean renderClouds(ClientLevel level, int ticks, float partialTick, PoseStack pose, double camX, double camY,
            double camZ, Matrix4f modelView, Matrix4f projection) {
        return false;
    }

    public boolean renderSky(ClientLevel level, int ticks, float partialTick, Matrix4f modelView, Camera camera,
            Matrix4f projection, boolean isFoggy, Runnable setupFog) {
        return false;
    }
}

// Stand-in for Blaze3D's RenderSystem: GL state calls do nothing; the fog colour is kept.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final float[] FOG = {0, 0, 0, 1};

    public static float[] getShaderFogColor() { return FOG; }

    public static void setShaderFogColor(float r, float g, float b) {
        FOG[0] = r; FOG[1] = g; FOG[2] = b;
    }

    public static void depthMask(boolean on) {}
    public static void disableCull() {}
    public static void enableCull() {}
    public static void setShaderColor(float r, float g, float b, float a) {}
    /**
     * The supplier is never called here, whereas Blaze3D's setShader evaluates it and keeps the
     * shader for later draws.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void blendFuncSeparate(GlStateManager.SourceFactor a, GlStateManager.DestFactor b,
            GlStateManager.SourceFactor c, GlStateManager.DestFactor d) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
    public static void disableDepthTest() {}
    public static void enableDepthTest() {}
    public static void resetTextureMatrix() {}
}

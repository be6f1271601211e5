// Stand-in for Minecraft's FogRenderer: fog modes and switching the fog off.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

public class FogRenderer {
    public enum FogMode { FOG_SKY, FOG_TERRAIN }

    public static void setupNoFog() {
        RenderSystem.fogStart = Float.MAX_VALUE;
        RenderSystem.fogEnd = Float.MAX_VALUE;
    }
}

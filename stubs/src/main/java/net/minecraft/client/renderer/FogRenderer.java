// Stand-in for Minecraft's FogRenderer: fog modes; switching the fog off does nothing.
package net.minecraft.client.renderer;

public class FogRenderer {
    public enum FogMode { FOG_SKY, FOG_TERRAIN }

    public static void setupNoFog() {}
}

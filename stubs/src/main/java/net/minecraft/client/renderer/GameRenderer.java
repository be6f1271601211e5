// Stand-in for Minecraft's GameRenderer: the core shaders the mod draws with.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * This returns a new empty instance on each call, unlike Minecraft's one loaded shader.
     */
    public static ShaderInstance getPositionColorShader() { return new ShaderInstance(); }
    public static ShaderInstance getPositionTexShader() { return new ShaderInstance(); }
}

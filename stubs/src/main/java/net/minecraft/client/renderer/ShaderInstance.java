// Stand-in for Minecraft's ShaderInstance: a core shader (nothing is compiled).
package net.minecraft.client.renderer;

public final class ShaderInstance {}

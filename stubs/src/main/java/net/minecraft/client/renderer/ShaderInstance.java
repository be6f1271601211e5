// Stand-in for Minecraft's ShaderInstance: a named core shader (nothing is compiled).
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {}

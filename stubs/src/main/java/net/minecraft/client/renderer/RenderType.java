// Stand-in for Minecraft's RenderType: a named way of drawing, optionally with a texture.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, @Nullable ResourceLocation texture) {
    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture); }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType lightning() { return new RenderType("lightning", null); }
    public static RenderType endPortal() { return new RenderType("end_portal", null); }
}

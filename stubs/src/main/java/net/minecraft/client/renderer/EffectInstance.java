// Stand-in for Minecraft's EffectInstance: a post program whose shader files must exist.
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.shaders.AbstractUniform;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class EffectInstance {
    private final Map<String, AbstractUniform> uniforms = new HashMap<>();

    /**
     * Only checks that the program JSON and both shader files exist; nothing is compiled, unlike
     * Minecraft, which compiles and links the shaders.
     */
    public EffectInstance(ResourceManager resources, String name) throws IOException {
        ResourceLocation id = ResourceLocation.parse(name);
        JsonObject json = PostChain.readJson(resources, ResourceLocation.parse(id.getNamespace() + ":shaders/program/" + id.getPath() + ".json"));
        for (String stage : new String[] {"vertex", "fragment"}) {
            ResourceLocation s = ResourceLocation.parse(json.get(stage).getAsString());
            ResourceLocation file = ResourceLocation.parse(s.getNamespace() + ":shaders/program/" + s.getPath() + (stage.equals("vertex") ? ".vsh" : ".fsh"));
            if (resources.getResource(file).isEmpty()) throw new FileNotFoundException("Missing " + stage + " shader " + file + " of " + name);
        }
    }

    public AbstractUniform safeGetUniform(String name) { return uniforms.computeIfAbsent(name, n -> new AbstractUniform(new float[0])); }
}

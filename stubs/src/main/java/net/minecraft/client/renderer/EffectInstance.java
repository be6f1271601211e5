// Stand-in for Minecraft's EffectInstance: a post program read from its JSON; its shader files must exist; uniforms keep their values.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.shaders.AbstractUniform;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class EffectInstance {
    public final String name;
    private final Map<String, AbstractUniform> uniforms = new LinkedHashMap<>();

    public EffectInstance(ResourceManager resources, String name) throws IOException {
        this.name = name;
        ResourceLocation id = ResourceLocation.parse(name);
        JsonObject json = PostChain.readJson(resources, ResourceLocation.parse(id.getNamespace() + ":shaders/program/" + id.getPath() + ".json"));
        for (String stage : new String[] {"vertex", "fragment"}) {
            if (!json.has(stage)) throw new IOException("Program " + name + " names no " + stage + " shader");
            ResourceLocation s = ResourceLocation.parse(json.get(stage).getAsString());
            ResourceLocation file = ResourceLocation.parse(s.getNamespace() + ":shaders/program/" + s.getPath() + (stage.equals("vertex") ? ".vsh" : ".fsh"));
            if (resources.getResource(file).isEmpty()) throw new FileNotFoundException("Missing " + stage + " shader " + file + " of " + name);
        }
        if (json.has("uniforms")) for (JsonElement e : json.getAsJsonArray("uniforms")) {
            JsonObject u = e.getAsJsonObject();
            var values = u.getAsJsonArray("values");
            float[] v = new float[values.size()];
            for (int i = 0; i < v.length; i++) v[i] = values.get(i).getAsFloat();
            String n = u.get("name").getAsString();
            uniforms.put(n, new AbstractUniform(n, v));
        }
    }

    public @Nullable AbstractUniform getUniform(String name) { return uniforms.get(name); }

    public AbstractUniform safeGetUniform(String name) {
        AbstractUniform u = uniforms.get(name);
        return u != null ? u : new AbstractUniform(name, new float[0]); // undeclared: set values go nowhere
    }

    public Map<String, AbstractUniform> uniforms() { return uniforms; }
}

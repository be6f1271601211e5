// Stand-in for Minecraft's PostChain: reads a post-effect JSON, its targets and passes; fails on anything missing.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.AbstractUniform;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain {
    public List<PostPass> passes = new ArrayList<>();
    public final ResourceLocation id;
    private final RenderTarget screen;
    private final Map<String, RenderTarget> targets = new HashMap<>();
    private float time;
    public boolean closed;

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screen, ResourceLocation id) throws IOException {
        this.id = id;
        this.screen = screen;
        targets.put("minecraft:main", screen);
        JsonObject json = readJson(resources, id);
        if (json.has("targets")) for (JsonElement t : json.getAsJsonArray("targets")) {
            String name = t.isJsonObject() ? t.getAsJsonObject().get("name").getAsString() : t.getAsString();
            targets.put(name, new RenderTarget(screen.width, screen.height));
        }
        if (!json.has("passes")) throw new IOException(id + " has no passes");
        for (JsonElement p : json.getAsJsonArray("passes")) {
            JsonObject o = p.getAsJsonObject();
            RenderTarget in = target(o.get("intarget").getAsString()), out = target(o.get("outtarget").getAsString());
            if (o.has("auxtargets")) for (JsonElement a : o.getAsJsonArray("auxtargets")) {
                JsonObject aux = a.getAsJsonObject();
                String auxId = aux.get("id").getAsString();
                if (!aux.has("width")) target(auxId.endsWith(":depth") ? auxId.substring(0, auxId.length() - 6) : auxId);
            }
            EffectInstance effect = new EffectInstance(resources, o.get("name").getAsString());
            if (o.has("uniforms")) for (JsonElement e : o.getAsJsonArray("uniforms")) {
                JsonObject u = e.getAsJsonObject();
                AbstractUniform uniform = effect.getUniform(u.get("name").getAsString());
                if (uniform == null) throw new IOException("Uniform '" + u.get("name").getAsString() + "' does not exist in " + effect.name);
                var values = u.getAsJsonArray("values");
                for (int i = 0; i < values.size() && i < uniform.values.length; i++) uniform.values[i] = values.get(i).getAsFloat();
            }
            passes.add(new PostPass(effect, in, out));
        }
    }

    private RenderTarget target(String name) throws IOException {
        RenderTarget t = targets.get(name);
        if (t == null) throw new IOException("Render target " + name + " does not exist in " + id);
        return t;
    }

    static JsonObject readJson(ResourceManager resources, ResourceLocation location) throws IOException {
        var resource = resources.getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
        try (Reader reader = resource.openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("Invalid JSON in " + location + ": " + e.getMessage(), e);
        }
    }

    public void resize(int width, int height) {
        for (RenderTarget t : targets.values()) if (t != screen) t.resize(width, height);
    }

    public void process(float deltaTicks) {
        if (closed) return;
        time += deltaTicks;
        for (PostPass pass : passes) pass.process(time / 20f);
    }

    public void close() { closed = true; }
}

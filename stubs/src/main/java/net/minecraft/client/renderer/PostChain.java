// Stand-in for Minecraft's PostChain: a post-effect JSON's passes; fails on anything missing.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain {
    public List<PostPass> passes = new ArrayList<>();

    /**
     * Only checks that each named target is declared and each program loads; unlike Minecraft, no
     * render targets are created.
     */
    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screen, ResourceLocation id) throws IOException {
        JsonObject json = readJson(resources, id);
        Set<String> targets = new HashSet<>(Set.of("minecraft:main"));
        if (json.has("targets")) for (JsonElement t : json.getAsJsonArray("targets"))
            targets.add(t.isJsonObject() ? t.getAsJsonObject().get("name").getAsString() : t.getAsString());
        for (JsonElement p : json.getAsJsonArray("passes")) {
            JsonObject o = p.getAsJsonObject();
            List<String> used = new ArrayList<>(List.of(o.get("intarget").getAsString(), o.get("outtarget").getAsString()));
            if (o.has("auxtargets")) for (JsonElement a : o.getAsJsonArray("auxtargets"))
                used.add(a.getAsJsonObject().get("id").getAsString().replaceFirst(":depth$", ""));
            for (String t : used) if (!targets.contains(t)) throw new IOException("Render target " + t + " does not exist in " + id);
            passes.add(new PostPass(new EffectInstance(resources, o.get("name").getAsString())));
        }
    }

    static JsonObject readJson(ResourceManager resources, ResourceLocation location) throws IOException {
        try (Reader reader = resources.getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString())).openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Does nothing here; Minecraft resizes the chain's targets and passes.
     */
    public void resize(int width, int height) {}

    public void process(float deltaTicks) { passes.forEach(PostPass::process); }

    public void close() { passes.clear(); }
}

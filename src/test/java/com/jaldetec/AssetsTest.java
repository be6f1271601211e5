/*
 * Checks that each entry in the mod's sound, block and item registries has its files on the test
 * classpath under the afterhours asset root. Paths are built by path and probed by exists. json
 * parses a file and fails the test, naming the path, when the file is missing. textures then
 * checks each texture a model names.
 */
package com.jaldetec;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldetec.registry.ModBlocks;
import com.jaldetec.registry.ModItems;
import com.jaldetec.registry.ModSounds;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class AssetsTest {
    /**
     * Resolves a path relative to the mod's asset root, so "sounds.json" becomes
     * "assets/afterhours/sounds.json".
     */
    private static String path(String p) {
        return "assets/afterhours/" + p;
    }

    private static boolean exists(String p) {
        return AssetsTest.class.getClassLoader().getResource(path(p)) != null;
    }

    /**
     * The reader is closed by try-with-resources; only the root object is returned, so a file
     * whose root is not an object fails here.
     */
    private static JsonObject json(String p) throws Exception {
        var in = AssetsTest.class.getClassLoader().getResourceAsStream(path(p));
        assertNotNull(in, p);
        try (var r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Every registered sound, block and item has its sound file, blockstate, models and textures. */
    @Test
    void everyRegistryEntryHasItsAssets() throws Exception {
        JsonObject sounds = json("sounds.json");
        for (var s : ModSounds.SOUNDS.getEntries()) {
            String name = s.getId().getPath();
            assertTrue(sounds.has(name), name);
            // A sound entry is either a plain string or an object with a name field; both forms
            // give a namespaced id.
            for (var f : sounds.getAsJsonObject(name).getAsJsonArray("sounds")) {
                String file = f.isJsonObject() ? f.getAsJsonObject().get("name").getAsString() : f.getAsString();
                // The namespace is cut off by its length, so "afterhours:x/y" is looked up as
                // sounds/x/y.ogg.
                assertTrue(exists("sounds/" + file.substring("afterhours:".length()) + ".ogg"), file);
            }
        }
        for (var b : ModBlocks.BLOCKS.getEntries()) {
            String name = b.getId().getPath();
            assertTrue(exists("blockstates/" + name + ".json"), name);
            textures(json("models/block/" + name + ".json"));
        }
        for (var i : ModItems.ITEMS.getEntries()) {
            JsonObject model = json("models/item/" + i.getId().getPath() + ".json");
            String parent = model.get("parent").getAsString();
            // Only parents in the mod's namespace are checked, and 11 is the length of
            // "afterhours:", so "afterhours:block/crate" needs models/block/crate.json; other
            // parents are not looked up.
            if (parent.startsWith("afterhours:")) assertTrue(exists("models/" + parent.substring(11) + ".json"), parent);
            textures(model);
        }
    }

    private static void textures(JsonObject model) {
        // A model without a textures object passes.
        if (!model.has("textures")) return;
        for (var t : model.getAsJsonObject("textures").entrySet()) {
            String tex = t.getValue().getAsString();
            assertTrue(exists("textures/" + tex.substring("afterhours:".length()) + ".png"), tex);
        }
    }
}

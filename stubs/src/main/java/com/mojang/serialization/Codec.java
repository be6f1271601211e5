// Stand-in for DataFixerUpper's Codec: decodes a value from Gson JSON (encoding is not rebuilt).
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(json -> {
            if (!json.has(name)) throw new IllegalArgumentException("No key " + name + " in " + json);
            return decode(json.get(name));
        });
    }
}

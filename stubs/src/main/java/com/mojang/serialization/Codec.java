// Stand-in for DataFixerUpper's Codec: decodes a value from Gson JSON (encoding is not rebuilt).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;
    Codec<Integer> INT = JsonElement::getAsInt;
    Codec<Boolean> BOOL = JsonElement::getAsBoolean;

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<JsonElement, ? extends A> decoder) { return decoder::apply; }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(json -> {
            JsonElement value = json.get(name);
            if (value == null) throw new IllegalArgumentException("No key " + name + " in " + json);
            return decode(value);
        });
    }
}

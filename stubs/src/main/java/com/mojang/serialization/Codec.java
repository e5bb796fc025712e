// Stand-in for Mojang DataFixerUpper (com.mojang.serialization / datafixers), written for this project.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Function;

// Decodes straight from Gson JSON, the only form the stand-in reads data in.
public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;
    Codec<Integer> INT = JsonElement::getAsInt;

    A decode(JsonElement json);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return json -> to.apply(decode(json));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}

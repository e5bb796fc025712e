// Stand-in for Mojang DataFixerUpper (com.mojang.serialization / datafixers), written for this project.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    /**
     * The getter is unused in this stub, while DataFixerUpper keeps it to encode records.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(json -> {
            JsonElement value = json.get(name);
            if (value == null) throw new IllegalArgumentException("No key " + name + " in " + json);
            return codec.decode(value);
        });
    }
}

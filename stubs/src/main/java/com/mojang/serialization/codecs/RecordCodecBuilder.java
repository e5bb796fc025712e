// Stand-in for Mojang DataFixerUpper (com.mojang.serialization / datafixers), written for this project.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;

import java.util.function.Function;

// One field (or the whole record) read from a JSON object.
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> reader;

    public RecordCodecBuilder(Function<JsonObject, F> reader) {
        this.reader = reader;
    }

    @Override
    public F read(JsonObject json) {
        return reader.apply(json);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        App<Mu<O>, O> record = builder.apply(new Instance<>());
        return json -> record.read(json.getAsJsonObject());
    }

    public static final class Mu<O> {
    }

    public static final class Instance<O> {
    }
}

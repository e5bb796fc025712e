// Stand-in for Mojang DataFixerUpper (com.mojang.serialization / datafixers), written for this project.
package com.mojang.datafixers.kinds;

import com.google.gson.JsonObject;

public interface App<F, A> {
    A read(JsonObject json);
}

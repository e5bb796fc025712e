// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        // Unlike Forge, registers nothing and allows duplicate channel names.
        return new SimpleChannel(name, version, clientAccepts, serverAccepts);
    }
}

// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();
    private final Map<ResourceKey<?>, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <V> IForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        // An unknown key makes a new empty registry here, while Forge returns null.
        return (IForgeRegistry<V>) registries.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    public synchronized List<IForgeRegistry<?>> all() {
        return new ArrayList<>(registries.values());
    }
}

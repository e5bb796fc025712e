// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public V getValue(ResourceLocation id) {
        // An unknown id gives null here, while Forge returns the registry's default value when the
        // registry has one.
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id) || byValue.containsKey(value))
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }
}

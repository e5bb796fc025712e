// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation id);

    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    void register(ResourceLocation id, V value);

    ResourceKey<Registry<V>> getRegistryKey();
}

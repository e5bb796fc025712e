// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private final ResourceLocation registry, location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /**
     * Builds a new key every call; vanilla interns keys, so equal ones are one object there.
     */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return new ResourceKey<>(new ResourceLocation("root"), location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}

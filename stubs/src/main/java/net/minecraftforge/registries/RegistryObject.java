// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<?>> registry;

    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registry) {
        this.id = id;
        this.registry = registry;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private T value() {
        // Looks the value up on every call, while Forge caches it when registries update.
        return (T) RegistryManager.ACTIVE.getRegistry((ResourceKey) registry).getValue(id);
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value(), () -> "Registry Object not present: " + id);
    }

    public ResourceLocation getId() {
        return id;
    }
}

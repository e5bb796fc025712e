// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> key;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return key;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation id, Supplier<T> value) {
        // Every key goes to RegistryManager.ACTIVE here, while Forge also fills vanilla
        // registries.
        if (key.equals(registryKey)) RegistryManager.ACTIVE.getRegistry(registryKey).register(id, value.get());
    }
}

// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenEvent;

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) {
        this.key = key;
        this.modid = modid;
        RegistryManager.ACTIVE.getRegistry(key);
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (seenEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name), key);
        if (entries.putIfAbsent(object.getId(), supplier) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, RegisterEvent.class, event -> {
            if (!event.getRegistryKey().equals(key)) return;
            seenEvent = true;
            entries.forEach((id, supplier) -> event.register(key, id, supplier::get));
        });
    }
}

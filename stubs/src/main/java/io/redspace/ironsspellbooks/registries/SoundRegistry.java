// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "irons_spellbooks");

    /**
     * Only these three sounds are registered here, while the mod itself registers many more, so
     * any other sound of the mod is absent in this stub.
     */
    public static final RegistryObject<SoundEvent> EVOCATION_CAST = sound("cast.generic.evocation");
    public static final RegistryObject<SoundEvent> DIVINE_SMITE_CAST = sound("cast.divine_smite");
    public static final RegistryObject<SoundEvent> MAGIC_ARROW_RELEASE = sound("cast.magic_arrow.release");

    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("irons_spellbooks", name)));
    }

    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}

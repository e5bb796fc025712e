// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");

    static {
        // These ids are registered without fields, unlike Minecraft, which declares a field for
        // each of these sounds.
        for (String id : new String[] {"entity.lightning_bolt.thunder", "entity.player.attack.sweep", "entity.warden.sonic_boom", "item.trident.riptide_3", "item.trident.throw"})
            register(id);
    }

    private SoundEvents() {
    }

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        SoundEvent sound = SoundEvent.m_262824_(location);
        ForgeRegistries.SOUND_EVENTS.register(location, sound);
        return sound;
    }
}

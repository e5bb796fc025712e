package com.example.iss_fantasy_addon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job A1: the mod, loaded as Forge loads it, registers every entry under its own namespace.
 */
class LoadingTest {
    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    private static <V> long count(ResourceKey<? extends Registry<V>> key) {
        return RegistryManager.ACTIVE.getRegistry(key).getKeys().stream()
                .filter(id -> id.m_135827_().equals(FantasySchoolRegistry.MOD_ID)).count();
    }

    @Test
    void modConstructionRegistersEveryEntry() {
        assertEquals(4, count(Registries.ATTRIBUTE));
        assertEquals(2, count(SchoolRegistry.SCHOOL_REGISTRY_KEY));
        assertEquals(11, count(SpellRegistry.SPELL_REGISTRY_KEY));
        assertEquals(4, count(Registries.MOB_EFFECT));
        assertEquals(33, count(Registries.f_256913_));
        assertEquals(1, count(Registries.BLOCK));
        assertEquals(17, count(Registries.ENTITY_TYPE));
        assertEquals(4, count(Registries.SOUND_EVENT));
        assertEquals(3, count(Registries.RECIPE_SERIALIZER));
        assertEquals(1, count(Registries.f_279569_));
        assertEquals(1, count(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        // Each holder resolves to the entry registered under its id.
        assertEquals(FantasySchoolRegistry.STAR_TRIDENT.get(), ForgeRegistries.ITEMS.getValue(FantasySchoolRegistry.STAR_TRIDENT.getId()));
    }
}

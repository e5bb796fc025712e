// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryManager;
import net.minecraftforge.registries.RegistryObject;

public class SchoolRegistry {
    public static final ResourceKey<Registry<SchoolType>> SCHOOL_REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation("irons_spellbooks", "schools"));
    private static final DeferredRegister<SchoolType> SCHOOLS = DeferredRegister.create(SCHOOL_REGISTRY_KEY, "irons_spellbooks");

    public static final ResourceLocation ELDRITCH_RESOURCE = new ResourceLocation("irons_spellbooks", "eldritch");
    /**
     * Eldritch is the only school registered in this stub, while Iron's Spells registers several
     * others, such as fire and ice.
     */
    public static final RegistryObject<SchoolType> ELDRITCH = SCHOOLS.register("eldritch", () -> new SchoolType(ELDRITCH_RESOURCE,
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("irons_spellbooks", "eldritch_focus")),
            Component.m_237115_("school.irons_spellbooks.eldritch").m_130948_(Style.f_131099_.m_178520_(0x9400D3)),
            AttributeRegistry.ELDRITCH_SPELL_POWER, AttributeRegistry.ELDRITCH_MAGIC_RESIST, SoundRegistry.EVOCATION_CAST,
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("irons_spellbooks", "eldritch_magic"))));

    public static SchoolType getSchool(ResourceLocation id) {
        return RegistryManager.ACTIVE.getRegistry(SCHOOL_REGISTRY_KEY).getValue(id);
    }

    public static void register(IEventBus bus) {
        SCHOOLS.register(bus);
    }
}

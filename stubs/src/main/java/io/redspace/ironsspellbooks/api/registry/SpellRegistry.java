// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.spells.eldritch.EldritchBlastSpell;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryManager;
import net.minecraftforge.registries.RegistryObject;

public class SpellRegistry {
    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation("irons_spellbooks", "spells"));
    private static final DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SPELL_REGISTRY_KEY, "irons_spellbooks");

    /**
     * Eldritch blast is the only spell registered in this stub; Iron's Spells registers many
     * spells.
     */
    public static final RegistryObject<AbstractSpell> ELDRITCH_BLAST_SPELL = SPELLS.register("eldritch_blast", EldritchBlastSpell::new);

    public static AbstractSpell getSpell(String id) {
        return RegistryManager.ACTIVE.getRegistry(SPELL_REGISTRY_KEY).getValue(new ResourceLocation(id));
    }

    public static void register(IEventBus bus) {
        SPELLS.register(bus);
    }
}

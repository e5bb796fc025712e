// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Only six registries here; Iron's Spells also registers others, such as blocks and mob effects.
 */
@Mod("irons_spellbooks")
public class IronsSpellbooks {
    public IronsSpellbooks() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        AttributeRegistry.register(bus);
        SoundRegistry.register(bus);
        SchoolRegistry.register(bus);
        SpellRegistry.register(bus);
        ItemRegistry.register(bus);
        EntityRegistry.register(bus);
    }
}

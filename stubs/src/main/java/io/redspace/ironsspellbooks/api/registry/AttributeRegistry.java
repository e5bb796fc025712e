// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.attribute.MagicPercentAttribute;
import io.redspace.ironsspellbooks.api.attribute.MagicRangedAttribute;
import java.util.stream.Stream;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "irons_spellbooks");

    public static final RegistryObject<Attribute> MAX_MANA = ATTRIBUTES.register("max_mana",
            () -> new MagicRangedAttribute("attribute.irons_spellbooks.max_mana", 100, 0, 1000000).m_22084_(true));
    public static final RegistryObject<Attribute> MANA_REGEN = percent("mana_regen");
    public static final RegistryObject<Attribute> COOLDOWN_REDUCTION = percent("cooldown_reduction");
    /**
     * Only the eldritch school gets its own power and resist attributes in this stub; Iron's
     * Spells registers such a pair for each of its schools.
     */
    public static final RegistryObject<Attribute> SPELL_POWER = percent("spell_power");
    public static final RegistryObject<Attribute> SPELL_RESIST = percent("spell_resist");
    public static final RegistryObject<Attribute> ELDRITCH_MAGIC_RESIST = percent("eldritch_magic_resist");
    public static final RegistryObject<Attribute> ELDRITCH_SPELL_POWER = percent("eldritch_spell_power");

    private static RegistryObject<Attribute> percent(String name) {
        return ATTRIBUTES.register(name, () -> new MagicPercentAttribute("attribute.irons_spellbooks." + name, 1, -100, 100).m_22084_(true));
    }

    public static void register(IEventBus bus) {
        ATTRIBUTES.register(bus);
        bus.addListener(EventPriority.NORMAL, EntityAttributeModificationEvent.class, AttributeRegistry::addToEveryType);
    }

    // As in Iron's Spells, every living type gains every casting attribute at its default.
    private static void addToEveryType(EntityAttributeModificationEvent event) {
        event.getTypes().forEach(type -> Stream.of(MAX_MANA, MANA_REGEN, COOLDOWN_REDUCTION, SPELL_POWER, SPELL_RESIST,
                ELDRITCH_MAGIC_RESIST, ELDRITCH_SPELL_POWER).forEach(attribute -> event.add(type, attribute.get())));
    }
}

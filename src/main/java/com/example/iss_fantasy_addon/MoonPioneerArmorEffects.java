/*
 * Replaces the armor value of the four moon pioneer pieces and adds a fixed set of mana, health,
 * spell and speed bonuses whenever Forge builds an item stack's attribute modifiers for a slot.
 * The handler keeps only this mod's item ids and maps each piece to one slot and armor amount.
 * Every bonus then goes through add, modifier and uuid, which derive each modifier's name and UUID
 * from the item path plus a bonus name, so the same piece always yields the same UUIDs.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonPioneerArmorEffects {
    private MoonPioneerArmorEffects() {
    }

    @SubscribeEvent
    public static void addArmorValues(ItemAttributeModifierEvent event) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
        // Items from other namespaces, and stacks whose item has no registry key, are left
        // untouched.
        if (itemId == null || !"iss_fantasy_addon".equals(itemId.m_135827_())) {
            return;
        }

        double armor;
        EquipmentSlot slot;
        // Each piece picks exactly one slot and armor value, e.g. the chestplate gives 20 armor
        // only for CHEST; any other path of this mod returns through the default branch with no
        // changes.
        switch (itemId.m_135815_()) {
            case "moon_pioneer_helmet" -> {
                slot = EquipmentSlot.HEAD;
                armor = 10.0;
            }
            case "moon_pioneer_chestplate" -> {
                slot = EquipmentSlot.CHEST;
                armor = 20.0;
            }
            case "moon_pioneer_leggings" -> {
                slot = EquipmentSlot.LEGS;
                armor = 15.0;
            }
            case "moon_pioneer_boots" -> {
                slot = EquipmentSlot.FEET;
                armor = 10.0;
            }
            default -> {
                return;
            }
        }
        // The event is raised separately for each slot a stack is checked in, so this stops a
        // piece from granting its stats in a slot other than its own, such as a hand.
        if (event.getSlotType() != slot) {
            return;
        }

        // Armor modifiers already on the event are dropped first, so the piece ends with exactly
        // the amount chosen above rather than that amount on top of an inherited value.
        event.removeAttribute(Attributes.f_22284_);
        event.addModifier(
                Attributes.f_22284_,
                modifier("armor_" + itemId.m_135815_(), armor, AttributeModifier.Operation.ADDITION));

        String prefix = itemId.m_135815_();
        // Every piece adds the same bonuses, so a full set stacks them: 4 x 300 = 1200 extra max
        // mana and 4 x 0.25 = +100% base spell power; movement speed uses MULTIPLY_TOTAL, so four
        // pieces give 1.1^4, about 1.46x.
        add(event, AttributeRegistry.MAX_MANA.get(), prefix, "max_mana", 300.0, AttributeModifier.Operation.ADDITION);
        add(event, Attributes.f_22276_, prefix, "max_health", 10.0, AttributeModifier.Operation.ADDITION);
        add(event, AttributeRegistry.MANA_REGEN.get(), prefix, "mana_regen", 0.3, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.SPELL_POWER.get(), prefix, "spell_power", 0.25, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, FantasySchoolRegistry.MOON_SPELL_POWER.get(), prefix, "moon_spell_power", 0.3, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.COOLDOWN_REDUCTION.get(), prefix, "cooldown_reduction", 0.2, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, Attributes.f_22279_, prefix, "movement_speed", 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    private static void add(
            ItemAttributeModifierEvent event,
            Attribute attribute,
            String itemPrefix,
            String name,
            double value,
            AttributeModifier.Operation operation) {
        // The item path prefix, e.g. moon_pioneer_boots_max_mana, gives each piece its own
        // modifier name and UUID for the same bonus, so pieces worn together add separate
        // modifiers.
        event.addModifier(attribute, modifier(itemPrefix + "_" + name, value, operation));
    }

    private static AttributeModifier modifier(String name, double value, AttributeModifier.Operation operation) {
        return new AttributeModifier(uuid(name), "Moonlight Pioneer " + name, value, operation);
    }

    private static UUID uuid(String name) {
        // nameUUIDFromBytes hashes the fixed prefix plus the name into a name-based UUID, so the
        // value is the same on every run and on both client and server.
        return UUID.nameUUIDFromBytes(("iss_fantasy_addon:moon_pioneer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Adds the Moon Believer armor stats through Forge events. When an addon item's attribute
 * modifiers are asked for in its own slot, that piece's armor value replaces the existing armor
 * modifiers and a shared set of health, mana, spell and speed bonuses is added. A separate player
 * tick handler heals players who wear a MoonBelieverArmorItem in all four armor slots. Modifier
 * UUIDs come from the piece name plus the stat name, so each pair gets a stable, distinct UUID.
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
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonBelieverArmorEffects {
    private MoonBelieverArmorEffects() {}

    /**
     * Items are filtered by namespace first and then by path. Any item outside this namespace, or
     * outside the four believer paths, keeps its modifiers unchanged.
     */
    @SubscribeEvent
    public static void addArmorValues(ItemAttributeModifierEvent event) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
        if (itemId == null || !"iss_fantasy_addon".equals(itemId.m_135827_())) {
            return;
        }

        EquipmentSlot targetSlot;
        double armorPoints;
        switch (itemId.m_135815_()) {
            case "moon_believer_helmet" -> {
                targetSlot = EquipmentSlot.HEAD;
                armorPoints = 30.0;
            }
            case "moon_believer_chestplate" -> {
                targetSlot = EquipmentSlot.CHEST;
                armorPoints = 50.0;
            }
            case "moon_believer_leggings" -> {
                targetSlot = EquipmentSlot.LEGS;
                armorPoints = 40.0;
            }
            case "moon_believer_boots" -> {
                targetSlot = EquipmentSlot.FEET;
                armorPoints = 30.0;
            }
            default -> {
                return;
            }
        }

        // The event is raised for every slot. This check restricts the bonuses to the slot the
        // piece is worn in, so a helmet held in a hand adds nothing.
        if (event.getSlotType() != targetSlot) {
            return;
        }

        // Existing armor modifiers are removed first, so the armor comes only from this piece's
        // value (for example exactly 50 for the chestplate) instead of adding to inherited
        // modifiers.
        event.removeAttribute(Attributes.f_22284_);
        event.addModifier(Attributes.f_22284_, modifier(itemId.m_135815_() + "_armor", armorPoints, AttributeModifier.Operation.ADDITION));

        String piece = itemId.m_135815_();
        // Every piece gets the same bonus list. MULTIPLY_BASE values add up across pieces: four
        // pieces at 0.90 give +360% of base spell power, and four at 0.25 give +100% of base
        // cooldown reduction.
        add(event, Attributes.f_22276_, piece, "max_health", 20.0, AttributeModifier.Operation.ADDITION);
        add(event, AttributeRegistry.SPELL_POWER.get(), piece, "spell_power", 0.90, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.MAX_MANA.get(), piece, "max_mana", 400.0, AttributeModifier.Operation.ADDITION);
        add(event, AttributeRegistry.COOLDOWN_REDUCTION.get(), piece, "cooldown_reduction", 0.25, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.MANA_REGEN.get(), piece, "mana_regen", 0.32, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, FantasySchoolRegistry.MOON_SPELL_POWER.get(), piece, "moon_spell_power", 0.40, AttributeModifier.Operation.MULTIPLY_BASE);
        // MULTIPLY_TOTAL multiplies the running total once per piece, so four pieces give 1.2^4 ≈
        // 2.07 times movement speed rather than 1.8.
        add(event, Attributes.f_22279_, piece, "movement_speed", 0.20, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @SubscribeEvent
    public static void fullSetRegeneration(TickEvent.PlayerTickEvent event) {
        // Healing runs only on the server and only in the END phase, so it is not applied twice
        // per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        // Modulo 20 on level time lets through one tick in twenty. With the 2.0 heal below, a full
        // set restores 2 health per 20 ticks.
        if (event.player.m_9236_().m_46467_() % 20L != 0L) {
            return;
        }

        ItemStack head = event.player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = event.player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = event.player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = event.player.m_6844_(EquipmentSlot.FEET);
        if (isBelieverPiece(head) && isBelieverPiece(chest) && isBelieverPiece(legs) && isBelieverPiece(feet)) {
            event.player.m_5634_(2.0F);
        }
    }

    /**
     * The check uses the item class, so any MoonBelieverArmorItem in a slot counts.
     */
    private static boolean isBelieverPiece(ItemStack stack) {
        return stack.m_41720_() instanceof MoonBelieverArmorItem;
    }

    private static void add(
            ItemAttributeModifierEvent event,
            Attribute attribute,
            String piece,
            String name,
            double value,
            AttributeModifier.Operation operation
    ) {
        // The modifier name joins the piece and the stat, e.g. moon_believer_helmet_max_health.
        // This keeps modifiers from different pieces apart.
        event.addModifier(attribute, modifier(piece + "_" + name, value, operation));
    }

    /**
     * nameUUIDFromBytes is deterministic: the same name always gives the same UUID. Repeated
     * queries therefore produce identical modifiers, and different names give different UUIDs.
     */
    private static AttributeModifier modifier(String name, double value, AttributeModifier.Operation operation) {
        UUID id = UUID.nameUUIDFromBytes(("iss_fantasy_addon:moon_believer:" + name).getBytes(StandardCharsets.UTF_8));
        return new AttributeModifier(id, "Moon Believer " + name, value, operation);
    }
}

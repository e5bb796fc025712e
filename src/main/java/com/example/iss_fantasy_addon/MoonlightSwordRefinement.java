/*
 * Holds two event handlers keyed on the sword's refinement level. The first replaces the sword's
 * main-hand attribute modifiers with values scaled by refinement. The second runs after a direct
 * hit and stacks a moon resistance shred on the target. The shred total is stored in the target's
 * persistent data and applied as one negative ADDITION modifier under a fixed UUID. At refinement
 * 4 or more, a hit also gives the attacker health and may spawn a MoonPunishmentEntity.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonlightSwordRefinement {
    private static final UUID MOON_SHRED_UUID = UUID.nameUUIDFromBytes(
            "iss_fantasy_addon:moonlight_sword:moon_shred".getBytes(StandardCharsets.UTF_8));
    private static final String MOON_SHRED_DATA = "MoonlightSwordMoonShred";

    private MoonlightSwordRefinement() {
    }

    @SubscribeEvent
    public static void addDynamicAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof MoonlightSword) || event.getSlotType() != EquipmentSlot.MAINHAND) {
            return;
        }
        int refinement = MoonlightSword.getRefinement(stack);
        // These removals drop every modifier on these attributes for this slot, including the base
        // ones from MoonlightSword.attributes(). The refined set then replaces them instead of
        // stacking on them.
        event.removeAttribute(Attributes.f_22281_);
        event.removeAttribute(AttributeRegistry.SPELL_POWER.get());
        event.removeAttribute(AttributeRegistry.COOLDOWN_REDUCTION.get());
        event.removeAttribute(AttributeRegistry.MANA_REGEN.get());
        event.removeAttribute(FantasySchoolRegistry.MOON_SPELL_POWER.get());

        double totalAttack = switch (refinement) {
            case 1 -> 12.0D;
            case 2 -> 17.0D;
            case 3, 4, 5 -> 42.5D;
            default -> 7.0D;
        };
        // Adds totalAttack minus 1, so refinement 2 adds 16.0 and refinement 3 to 5 add 41.5.
        add(event, Attributes.f_22281_, "attack_damage", totalAttack - 1.0D, Operation.ADDITION);

        // Refinement 3 or more raises the multipliers: spell power 0.2 to 0.7, cooldown 0.1 to
        // 0.4, mana regen 0.4 to 0.8, moon power 0.3 to 0.9.
        double spellPower = 0.2D + (refinement >= 3 ? 0.5D : 0.0D);
        double cooldown = 0.1D + (refinement >= 3 ? 0.3D : 0.0D);
        double manaRegen = 0.4D + (refinement >= 3 ? 0.4D : 0.0D);
        double moonPower = 0.3D + (refinement >= 3 ? 0.6D : 0.0D);
        add(event, AttributeRegistry.SPELL_POWER.get(), "spell_power", spellPower, Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.COOLDOWN_REDUCTION.get(), "cooldown_reduction", cooldown, Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.MANA_REGEN.get(), "mana_regen", manaRegen, Operation.MULTIPLY_BASE);
        add(event, FantasySchoolRegistry.MOON_SPELL_POWER.get(), "moon_spell_power", moonPower, Operation.MULTIPLY_BASE);
    }

    @SubscribeEvent
    public static void reduceMoonResistance(LivingDamageEvent event) {
        // Skips zero damage, the spider, and hits where the direct entity is not the causing
        // entity, such as projectiles.
        if (event.getAmount() <= 0.0F
                || event.getEntity() instanceof MoonPoisonedSpiderEntity
                || !(event.getSource().m_7639_() instanceof LivingEntity attacker)
                || event.getSource().m_7640_() != attacker) {
            return;
        }
        ItemStack stack = attacker.m_21205_();
        if (!(stack.m_41720_() instanceof MoonlightSword)) {
            return;
        }
        int refinement = MoonlightSword.getRefinement(stack);
        double perHit = switch (refinement) {
            case 1 -> 0.05D;
            case 2 -> 0.10D;
            case 3, 4, 5 -> 0.40D;
            default -> 0.0D;
        };
        // Level 0, or any value outside 1..5, gives no shred and none of the effects below.
        if (perHit <= 0.0D) {
            return;
        }

        LivingEntity target = event.getEntity();
        AttributeInstance resistance = target.m_21051_(FantasySchoolRegistry.MOON_MAGIC_RESIST.get());
        if (resistance == null) {
            return;
        }
        // The cap is 1.0 at levels 1 to 3, 1.5 at 4 and 3.0 at 5. At level 3, hits stack 0.4, 0.8,
        // then 1.0 capped.
        double maxShred = switch (refinement) {
            case 4 -> 1.5D;
            case 5 -> 3.0D;
            default -> 1.0D;
        };
        // The running total is kept in persistent data so later hits build on it.
        double current = target.getPersistentData().m_128459_(MOON_SHRED_DATA);
        double next = Math.min(maxShred, current + perHit);
        target.getPersistentData().m_128347_(MOON_SHRED_DATA, next);
        // The old modifier with this UUID is removed before re-adding, so the resistance carries
        // the new total once instead of stacking copies.
        AttributeModifier existing = resistance.m_22111_(MOON_SHRED_UUID);
        if (existing != null) {
            resistance.m_22130_(existing);
        }
        resistance.m_22125_(new AttributeModifier(
                MOON_SHRED_UUID,
                "Moonlight sword Moon resistance shred",
                -next,
                Operation.ADDITION));

        if (refinement >= 4) {
            // The attacker's m_5634_ receives 10% of the damage dealt, for example 3.0 for a
            // 30-point hit.
            attacker.m_5634_(event.getAmount() * 0.10F);
            // The punishment has a 10% chance per hit. It spawns only on a server level and only
            // while the target's m_6084_ is true.
            if (attacker.m_217043_().m_188501_() < 0.10F
                    && attacker.m_9236_() instanceof ServerLevel server
                    && target.m_6084_()) {
                // Spell power is taken at level 3 for refinement 5, and at level 1 for refinement
                // 4.
                int level = refinement >= 5 ? 3 : 1;
                MoonPunishmentEntity punishment = new MoonPunishmentEntity(
                        FantasySchoolRegistry.MOON_PUNISHMENT_CONTROLLER.get(),
                        server);
                punishment.configure(target, attacker,
                        FantasySchoolRegistry.MOON_PUNISHMENT.get().getSpellPower(level, attacker));
                punishment.m_146884_(target.m_20182_());
                server.m_7967_(punishment);
            }
        }
    }

    private static void add(ItemAttributeModifierEvent event, Attribute attribute, String id, double amount,
            Operation operation) {
        // The refined: prefix gives UUIDs distinct from the sword's base modifiers, and the same
        // ones on every call.
        UUID uuid = UUID.nameUUIDFromBytes(("iss_fantasy_addon:moonlight_sword:refined:" + id)
                .getBytes(StandardCharsets.UTF_8));
        event.addModifier(attribute, new AttributeModifier(uuid, "Moonlight sword " + id, amount, operation));
    }
}

/*
 * Makes damage from Fantasy-school spells land as if the target had half its armor. For each such
 * hurt event it searches for the raw damage that full armor reduces to the half-armor result and
 * sets the event amount to that, so the later armor step brings it back down.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class FantasyArmorPenetration {
    private FantasyArmorPenetration() {
    }

    @SubscribeEvent
    public static void applyHalfArmor(LivingHurtEvent event) {
        if (!(event.getSource() instanceof SpellDamageSource spellDamage)
                || spellDamage.spell().getSchoolType() != FantasySchoolRegistry.FANTASY.get()) {
            return;
        }

        LivingEntity entity = event.getEntity();
        float incomingDamage = event.getAmount();
        float armor = entity.m_21230_();
        float toughness = (float) entity.m_21133_(Attributes.f_22285_);
        if (incomingDamage <= 0.0F || armor <= 0.0F || !Float.isFinite(incomingDamage) || !Float.isFinite(armor) || !Float.isFinite(toughness)) {
            return;
        }

        // Search for the raw damage that, after full armor reduction, equals the damage dealt against half armor.
        float halfArmorDamage = CombatRules.m_19272_(incomingDamage, armor * 0.5F, toughness);
        // Full armor cuts the incoming damage at least as much as half armor does, so this starts
        // at or below the answer.
        float low = incomingDamage;
        // Example: 10 damage, 20 armor, 0 toughness gives a target of 8; high starts at 50, whose
        // full-armor result of 42 is already enough.
        float high = Math.max(incomingDamage * 2.0F, incomingDamage + armor * 2.0F);
        for (int i = 0; i < 32 && Float.isFinite(high); i++) {
            if (CombatRules.m_19272_(high, armor, toughness) >= halfArmorDamage) {
                break;
            }
            high *= 2.0F;
        }
        if (!Float.isFinite(high)) {
            high = Float.MAX_VALUE / 4.0F;
        }

        // 24 halvings shrink [10, 50] to a few millionths; returning high keeps the result at or
        // above target, here about 15.6, which 20 armor cuts back to about 8.
        for (int i = 0; i < 24; i++) {
            float middle = (low + high) * 0.5F;
            float middleReduced = CombatRules.m_19272_(middle, armor, toughness);
            if (middleReduced < halfArmorDamage) {
                low = middle;
            } else {
                high = middle;
            }
        }
        event.setAmount(high);
    }
}

/*
 * Handles the hurt event at highest priority and rescales direct melee damage from a main-hand
 * sword. The target then receives its moon resistance multiplier on the hit, plus three points per
 * armor point, after armor reduction. To do this, the handler searches for the raw amount whose
 * armor-reduced result reaches that target value. Targets whose MOON_MAGIC_RESIST instance reports
 * 2.0 or more are left untouched. The shred applied in MoonlightSwordRefinement can bring a target
 * back under that limit.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonlightSwordDamage {
    private MoonlightSwordDamage() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void convertMeleeDamageToMoon(LivingHurtEvent event) {
        // Applies to melee hits only: the causing entity holds the sword in the main hand and is
        // also the direct entity, and the source is not a spell's, so projectiles and spells are
        // skipped.
        if (event.isCanceled() || !(event.getSource().m_7639_() instanceof LivingEntity attacker)
                || event.getSource().m_7640_() != attacker || event.getSource() instanceof SpellDamageSource
                || !(attacker.m_21205_().m_41720_() instanceof MoonlightSword)) {
            return;
        }

        float incoming = event.getAmount();
        if (incoming <= 0.0F) {
            return;
        }
        LivingEntity target = event.getEntity();
        AttributeInstance moonResistance = target.m_21051_(FantasySchoolRegistry.MOON_MAGIC_RESIST.get());
        // A resistance value of 2.0 or more leaves the damage unchanged.
        if (moonResistance != null && moonResistance.m_22115_() >= 2.0D) {
            return;
        }

        float moonMultiplier = DamageSources.getResist(target, FantasySchoolRegistry.MOON.get());
        float armorValue = target.m_21230_();
        // With no armor, there is nothing to compensate, so only the moon multiplier is applied.
        if (armorValue <= 0.0F) {
            event.setAmount(incoming * moonMultiplier);
            return;
        }
        float armorBonus = armorValue;
        // For this spider, the bonus uses its configured armor constant, while the search below
        // still uses its current armor value.
        if (target instanceof MoonPoisonedSpiderEntity) {
            armorBonus = MoonPoisonedSpiderEntity.CONFIGURED_ARMOR;
        }
        // Example: 10 incoming, multiplier 1.0, 10 armor gives a desired 40.
        float desiredDamage = incoming * moonMultiplier + armorBonus * 3.0F;
        float toughness = (float) target.m_21133_(Attributes.f_22285_);
        // Search for the raw damage that still deals desiredDamage after armor reduction.
        float lower = desiredDamage;
        // For that example, upper starts at max(80, 60) = 80 and doubles at most 32 times until
        // the reduced result reaches the desired amount. Doubling stops if upper overflows.
        float upper = Math.max(desiredDamage * 2.0F, desiredDamage + armorValue * 2.0F);
        for (int i = 0; i < 32 && Float.isFinite(upper) && CombatRules.m_19272_(upper, armorValue, toughness) < desiredDamage; i++) {
            upper *= 2.0F;
        }
        if (!Float.isFinite(upper)) {
            // An overflowed bound is replaced by a large finite one so the bisection stays finite.
            upper = Float.MAX_VALUE / 4.0F;
        }
        // Twenty-four halvings shrink the interval by 2^24. upper is kept on the side whose
        // reduced result is at least desiredDamage, so it is set as the final amount.
        for (int i = 0; i < 24; i++) {
            float candidate = (lower + upper) * 0.5F;
            if (CombatRules.m_19272_(candidate, armorValue, toughness) < desiredDamage) {
                lower = candidate;
            } else {
                upper = candidate;
            }
        }
        event.setAmount(upper);
    }
}

/*
 * Makes Moon-school spell damage scale with the target's armor. For a hurt event caused by a MOON
 * school spell against an armored target, the wanted damage becomes the base damage plus three
 * times the armor. The raw amount is then raised until the vanilla armor formula leaves that much.
 * The raw amount is found by doubling an upper bound and then bisecting.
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
public final class MoonDamageRule {
    private MoonDamageRule() {}

    @SubscribeEvent
    public static void applyArmorBasedDamage(LivingHurtEvent event) {
        if (!(event.getSource() instanceof SpellDamageSource spellSource)
                || spellSource.spell().getSchoolType() != FantasySchoolRegistry.MOON.get()) {
            return;
        }

        LivingEntity target = event.getEntity();
        float baseDamage = event.getAmount();
        float armor = target.m_21230_();
        // Unarmored targets keep the original amount, since nothing would be absorbed.
        if (armor <= 0.0F) {
            return;
        }
        // NaN or infinite inputs set the damage to zero rather than passing such values on.
        if (!Float.isFinite(baseDamage) || !Float.isFinite(armor)) {
            event.setAmount(0.0F);
            return;
        }

        // Example: 10 base damage against 20 armor requests 70 damage after absorption.
        float requestedDamage = baseDamage + armor * 3.0F;
        if (!Float.isFinite(requestedDamage) || requestedDamage <= 0.0F) {
            event.setAmount(0.0F);
            return;
        }

        // Search for the raw damage that still deals requestedDamage after armor absorption
        float toughness = (float) target.m_21133_(Attributes.f_22285_);
        float low = requestedDamage;
        // The upper bound starts at the larger of twice the request or the request plus 2×armor.
        // It doubles at most 32 times until the formula leaves at least the request at that bound.
        float high = Math.max(requestedDamage * 2.0F, requestedDamage + armor * 2.0F);
        int growthSteps = 0;
        while (growthSteps < 32
                && Float.isFinite(high)
                && CombatRules.m_19272_(high, armor, toughness) < requestedDamage) {
            high *= 2.0F;
            growthSteps++;
        }
        // If doubling overflowed to infinity, a large finite bound is used so the midpoints below
        // stay finite.
        if (!Float.isFinite(high)) {
            high = Float.MAX_VALUE / 4.0F;
        }

        // Each of the 24 steps halves the interval. low keeps the side that falls short and high
        // keeps the side that reaches the request.
        for (int i = 0; i < 24; i++) {
            float mid = (low + high) * 0.5F;
            float afterArmor = CombatRules.m_19272_(mid, armor, toughness);
            if (afterArmor < requestedDamage) {
                low = mid;
            } else {
                high = mid;
            }
        }

        // high is used instead of the midpoint, so after armor the result lands at or just above
        // the requested damage whenever the growth loop found a bound that reaches it.
        event.setAmount(high);
    }
}

/*
 * Registers a harmful mob effect with colour 0x705CFF that multiplies the total of two attributes:
 * the vanilla one by 0.3 and Iron's Spellbooks spell power by 0.4, so a spell power of 1.0 becomes
 * 0.4.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class StarPunishmentEffect extends MobEffect {
    public StarPunishmentEffect() {
        super(MobEffectCategory.HARMFUL, 0x705CFF);
        m_19472_(Attributes.f_22281_, "7b851a79-3308-4217-a44d-1530a77875ae", -0.70D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(AttributeRegistry.SPELL_POWER.get(), "018c99d3-37a5-42ed-b328-5599598b7e54", -0.60D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}

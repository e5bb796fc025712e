package com.example.iss_fantasy_addon;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Time runs faster for its bearer: it moves and swings quicker while the effect lasts.
 */
public final class TimeFlowEffect extends MobEffect {
    public TimeFlowEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x9BE8FF);
        // MULTIPLY_TOTAL with +0.30 scales the final value by 1.3, the same speed-up for walking
        // and for attacks, so the whole body seems to run on a faster clock.
        m_19472_(Attributes.f_22279_, uuid("movement_speed"), 0.30D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22283_, uuid("attack_speed"), 0.30D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /**
     * Name-based, so each modifier keeps the same id across restarts.
     */
    private static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("iss_fantasy_addon:time_flow:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }
}

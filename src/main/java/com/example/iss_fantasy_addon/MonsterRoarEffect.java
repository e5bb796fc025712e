package com.example.iss_fantasy_addon;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Left on the enemies a monster roar reaches: they hit softer and move slower while it lasts.
 */
public final class MonsterRoarEffect extends MobEffect {
    public MonsterRoarEffect() {
        super(MobEffectCategory.HARMFUL, 0x8E2A1F);
        // MULTIPLY_TOTAL with -0.30 keeps 70% of attack damage and -0.25 keeps 75% of movement
        // speed: a clear weakening that still leaves the enemy able to fight and flee.
        m_19472_(Attributes.f_22281_, uuid("attack_damage"), -0.30D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22279_, uuid("movement_speed"), -0.25D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /**
     * Name-based, so each modifier keeps the same id across restarts.
     */
    private static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("iss_fantasy_addon:monster_roar:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }
}

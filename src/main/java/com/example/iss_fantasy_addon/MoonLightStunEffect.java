/*
 * Implements the Moon stun as a harmful effect that works three ways: attribute modifiers added in
 * the constructor, a per-tick velocity clamp, and two static event handlers. The handlers look for
 * the effect on the attacker or caster and cancel the event when it is present.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Short-lived stun: stops horizontal movement and pathfinding, and blocks the
 * affected entity's attacks and spell casts.
 */
@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonLightStunEffect extends MobEffect {
    public MoonLightStunEffect() {
        super(MobEffectCategory.HARMFUL, 0x7D7CFF);
        // MULTIPLY_TOTAL with −1 gives value × (1 + −1) = 0, so each modified attribute drops to
        // zero while the effect lasts.
        this.m_19472_(Attributes.f_22279_, "70cf7b09-63d4-4d61-887f-344f41d8c7db", -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "7ce62ac8-f96c-4cb6-b17b-3dcaa2866683", -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        Vec3 velocity = entity.m_20184_();
        // Horizontal velocity is zeroed and vertical velocity kept, so stunned entities still fall
        // or rise.
        entity.m_20256_(new Vec3(0.0D, velocity.f_82480_, 0.0D));
        if (entity instanceof Mob mob) {
            // Mobs additionally get m_26573_ called on their m_21573_ object every time this runs.
            mob.m_21573_().m_26573_();
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for every duration and amplifier.
        return true;
    }

    @SubscribeEvent
    public static void preventAttacks(LivingAttackEvent event) {
        // The event is cancelled only when the source's entity is living and has the stun; all
        // other sources pass through.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker
                && attacker.m_21023_(FantasySchoolRegistry.MOON_LIGHT_STUN_EFFECT.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void preventSpellCasting(SpellPreCastEvent event) {
        // Any entity holding the effect has its spell pre-cast cancelled, whatever the spell.
        if (event.getEntity().m_21023_(FantasySchoolRegistry.MOON_LIGHT_STUN_EFFECT.get())) {
            event.setCanceled(true);
        }
    }
}

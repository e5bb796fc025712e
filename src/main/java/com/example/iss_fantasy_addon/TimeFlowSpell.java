/*
 * Defines the time_flow spell, an instant cast that puts TimeFlowEffect on the caster for a time
 * set by the spell level. durationTicks is the single source for that length. onCast uses it for
 * the effect instance, and getUniqueInfo turns it into seconds for the tooltip. The effect is
 * applied only on a server level and always at amplifier 0. The superclass onCast runs afterwards
 * on every side.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Self buff: puts TimeFlowEffect on the caster. Higher levels only make it last longer; the speed-up
 * itself stays the effect's fixed 30%.
 */
public final class TimeFlowSpell extends AbstractSpell {
    private final ResourceLocation spellId = new ResourceLocation("iss_fantasy_addon", "time_flow");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(FantasySchoolRegistry.FANTASY_ID)
            .setMaxLevel(5)
            .setCooldownSeconds(40.0)
            .build();

    /**
     * No damage, so no spell power; 60 mana plus 10 per further level.
     */
    public TimeFlowSpell() {
        this.baseManaCost = 60;
        this.manaCostPerLevel = 10;
        this.baseSpellPower = 0;
        this.spellPowerPerLevel = 0;
        this.castTime = 0;
    }

    /**
     * 5 seconds per level, so 25 s at level 5, which stays shorter than the 40 s cooldown.
     */
    private static int durationTicks(int spellLevel) {
        // At 20 ticks a second this is 100 ticks per level; level 3 gives 300 ticks, shown as
        // 15.0s. A level of zero or below would give a length of zero or less.
        return spellLevel * 100;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return this.spellId;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // Divides by 20.0, not 20, so the seconds are kept as a decimal before they are cut to one
        // place.
        return List.of(Component.m_237110_("ui.irons_spellbooks.effect_length",
                Utils.stringTruncation(durationTicks(spellLevel) / 20.0, 1) + "s"));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        if (level instanceof ServerLevel) {
            // Amplifier 0 keeps the effect's fixed strength at every level; it is not ambient, and
            // both its particles and its icon are shown. The caster is passed as the source as
            // well.
            caster.m_147215_(new MobEffectInstance(FantasySchoolRegistry.TIME_FLOW_EFFECT.get(), durationTicks(spellLevel), 0, false, true, true), caster);
        }
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }
}

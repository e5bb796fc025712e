/*
 * An instant spell that strikes one chosen enemy. The pre-cast check looks for a target within
 * TARGET_RANGE and stores it in the caster's magic data. onCast reads that stored target back on
 * the server, spawns a beam visual between the two entities and applies the level-scaled spell
 * power as damage. The spell's own damage source is used, so its school's rules decide the final
 * hurt. The check must run before the cast, because onCast does nothing without stored
 * TargetEntityCastData.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Direct fantasy strike on one target: a plain beam from the caster's eyes and the damage at once.
 * The seraphim's beam strike reuses this spell's damage source.
 */
public final class FantasyBoltSpell extends AbstractSpell {
    /**
     * Used both for picking the target and for the tooltip's distance line, so changing it keeps
     * the two in step.
     */
    private static final int TARGET_RANGE = 32;

    private final ResourceLocation spellId = new ResourceLocation("iss_fantasy_addon", "fantasy_bolt");
    /**
     * Levels run 1 to 10. By the per-level rates set in the constructor, level 10 has a base of 10
     * + 9 × 2 = 28 damage and costs 30 + 9 × 5 = 75 mana.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(FantasySchoolRegistry.FANTASY_ID)
            .setMaxLevel(10)
            .setCooldownSeconds(8.0)
            .build();

    /**
     * A cheap single-target strike: 30 mana plus 5 per further level, 10 damage plus 2
     * per further level.
     */
    public FantasyBoltSpell() {
        this.baseManaCost = 30;
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 10;
        this.spellPowerPerLevel = 2;
        // Zero cast time matches the INSTANT cast type returned below.
        this.castTime = 0;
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
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundRegistry.DIVINE_SMITE_CAST.get());
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The damage figure comes from the same getSpellPower call that onCast uses, cut to one
        // decimal place.
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.damage", Utils.stringTruncation(getSpellPower(spellLevel, caster), 1)),
                Component.m_237110_("ui.irons_spellbooks.distance", Integer.toString(TARGET_RANGE)));
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity caster, MagicData playerMagicData) {
        // The filter rejects the caster itself and any entity the friendly-fire rules protect. A
        // false result stops the cast, so onCast then finds no target data.
        return Utils.preCastTargetHelper(level, caster, playerMagicData, this, TARGET_RANGE, 0.3F, true, target ->
                target != caster && !DamageSources.isFriendlyFireBetween(caster, target));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // The target stored by the pre-cast check may have died since, so it is checked again.
        if (level instanceof ServerLevel serverLevel && playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetData) {
            LivingEntity target = targetData.getTarget(serverLevel);
            if (target != null && target.m_6084_()) {
                // The beam only shows the strike, drawn from eye point to eye point. The damage is
                // dealt on the next line, whether or not the visual appears.
                level.m_7967_(new MoonLaserVisualEntity(level, caster.m_146892_(), target.m_146892_()));
                DamageSources.applyDamage(target, getSpellPower(spellLevel, caster), getDamageSource(caster));
            }
        }
        // Runs on every path, including the client side and a missing or dead target, after any
        // strike has been made.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }
}

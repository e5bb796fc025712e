/*
 * Defines the targeted moon punishment spell: an instant cast that, once a target within 32 blocks
 * is chosen, spawns a MoonPunishmentEntity on it to deliver three delayed strikes.
 * checkPreCastConditions runs the target search, and onCast only acts when the cast data holds a
 * TargetEntityCastData, so the pre-cast check has to succeed first. Mana cost and power growth are
 * set in the constructor; rarity, school, level cap and the 30 second cooldown are set in
 * DefaultConfig.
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

public final class MoonPunishmentSpell extends AbstractSpell {
    /**
     * Used both for the target search and for the distance shown in the tooltip.
     */
    private static final int RANGE = 32;

    private final ResourceLocation spellId =
        new ResourceLocation("iss_fantasy_addon", "moon_punishment");
    private final DefaultConfig defaultConfig = new DefaultConfig()
        .setMinRarity(SpellRarity.EPIC)
        .setSchoolResource(FantasySchoolRegistry.MOON_ID)
        .setMaxLevel(3)
        .setCooldownSeconds(30.0)
        .build();

    public MoonPunishmentSpell() {
        // Mana cost stays at 200 for every level because manaCostPerLevel is 0, and castTime 0
        // fits the instant cast type.
        this.baseManaCost = 200;
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 9;
        this.spellPowerPerLevel = 3;
        this.castTime = 0;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundRegistry.DIVINE_SMITE_CAST.get());
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The tooltip shows the caster-scaled damage truncated to one decimal, the three hits
        // MoonPunishmentEntity delivers, and the 32-block range.
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.damage",
                        Utils.stringTruncation(getSpellPower(spellLevel, caster), 1)),
                Component.m_237110_("ui.iss_fantasy_addon.hit_count", "3"),
                Component.m_237110_("ui.irons_spellbooks.distance", Integer.toString(RANGE)));
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity caster, MagicData playerMagicData) {
        // The target filter rejects the caster itself and any entity DamageSources treats as
        // friendly to the caster, so allies are never chosen.
        return Utils.preCastTargetHelper(
                level,
                caster,
                playerMagicData,
                this,
                RANGE,
                0.3f,
                true,
                target -> target != caster && !DamageSources.isFriendlyFireBetween(caster, target));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource source, MagicData playerMagicData) {
        // Acts only on the server with target data present; if the target died or vanished since
        // pre-cast, nothing spawns, but the parent onCast still runs.
        if (level instanceof ServerLevel serverLevel
                && playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetData) {
            LivingEntity target = targetData.getTarget(serverLevel);
            if (target != null && target.m_6084_()) {
                MoonPunishmentEntity punishment = new MoonPunishmentEntity(
                        FantasySchoolRegistry.MOON_PUNISHMENT_CONTROLLER.get(),
                        level);
                // The per-strike damage is computed once here from this level and caster, so later
                // changes to the caster's stats do not affect strikes already scheduled.
                punishment.configure(target, caster, getSpellPower(spellLevel, caster));
                punishment.m_146884_(target.m_20182_());
                level.m_7967_(punishment);
            }
        }
        super.onCast(level, spellLevel, caster, source, playerMagicData);
    }
}

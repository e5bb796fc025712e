/*
 * Drops a falling sword on an enemy as a three-level area spell. The pre-cast check picks an enemy
 * within 48 blocks and stores it in the magic data. onCast, on the server only, reads that target
 * back and spawns a GiantSwordEntity over the target's current position. The sword carries the
 * spell power computed at cast time, so the damage is fixed then and not on landing. The hurting
 * itself happens later, when the sword reaches the ground.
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
 * Drops a GiantSwordEntity onto the target's spot. The sword does no damage itself; where it lands
 * it leaves a JudgmentImpactEntity that strikes every enemy in its 12 by 8 box once.
 */
public final class JudgmentSpell extends AbstractSpell {
    /**
     * Shared by the targeting check and the tooltip's distance line.
     */
    private static final int TARGET_RANGE = 48;

    private final ResourceLocation spellId = new ResourceLocation("iss_fantasy_addon", "judgment");
    /**
     * Only three levels. At level 3 the rates in the constructor give 30 + 2 × 10 = 50 base damage
     * for 250 + 2 × 50 = 350 mana.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(FantasySchoolRegistry.FANTASY_ID)
            .setMaxLevel(3)
            .setCooldownSeconds(60.0)
            .build();

    /**
     * The school's heaviest spell: 250 mana plus 50 per further level, 30 area damage plus 10 per
     * further level.
     */
    public JudgmentSpell() {
        this.baseManaCost = 250;
        this.manaCostPerLevel = 50;
        this.baseSpellPower = 30;
        this.spellPowerPerLevel = 10;
        // Zero cast time matches INSTANT. The delay the target sees comes from the sword's fall,
        // not from casting.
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
        // This damage is what the impact deals to each enemy in its box, since the sword passes
        // the same value on.
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.damage", Utils.stringTruncation(getSpellPower(spellLevel, caster), 1)),
                Component.m_237110_("ui.irons_spellbooks.distance", Integer.toString(TARGET_RANGE)));
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity caster, MagicData playerMagicData) {
        // Same filter as the bolt: the caster and anyone friendly fire protects cannot be chosen.
        // A false result stops the cast.
        return Utils.preCastTargetHelper(level, caster, playerMagicData, this, TARGET_RANGE, 0.3F, true, target ->
                target != caster && !DamageSources.isFriendlyFireBetween(caster, target));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // The sword aims at where the target stands now; a target that moves away in time escapes.
        if (level instanceof ServerLevel serverLevel && playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetData) {
            // The target may have died or left the level since the pre-cast check, so null and
            // liveness are checked before anything is spawned.
            LivingEntity target = targetData.getTarget(serverLevel);
            if (target != null && target.m_6084_()) {
                // The landing point is the target's position at this tick, and the power is read
                // now from the caster's current level and stats.
                level.m_7967_(new GiantSwordEntity(level, caster, target.m_20182_(), getSpellPower(spellLevel, caster)));
            }
        }
        // Called on every path, including when no sword is spawned.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }
}

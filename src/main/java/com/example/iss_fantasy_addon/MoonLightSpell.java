/*
 * Defines an instant Moon-school spell with a single level that puts a 40-tick stun on one
 * targeted living entity. checkPreCastConditions asks the spellbook's target helper for a target
 * within range 32 that is neither the caster nor protected by friendly-fire rules. onCast reads
 * the target back from a TargetEntityCastData in the magic data, applies the stun effect
 * registered in FantasySchoolRegistry, and then always calls the base onCast.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Briefly stuns a single targeted entity.
 */
public final class MoonLightSpell extends AbstractSpell {
    /**
     * Used both as the targeting range and as the distance shown in the tooltip.
     */
    private static final int TARGET_RANGE = 32;
    /**
     * The tooltip shows the literal "2s", which is not computed from this value, so the text must
     * be changed by hand along with it.
     */
    private static final int STUN_TICKS = 40; // 2 seconds

    private final ResourceLocation spellId = new ResourceLocation("iss_fantasy_addon", "moon_light");
    /**
     * With a maximum level of 1 and all per-level values at zero, the spell level never changes
     * cost or effect.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(FantasySchoolRegistry.MOON_ID)
            .setMaxLevel(1)
            .setCooldownSeconds(30.0)
            .build();

    public MoonLightSpell() {
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 0;
        this.spellPowerPerLevel = 0;
        this.castTime = 0;
        // The mana cost is a flat 180, since manaCostPerLevel is zero.
        this.baseManaCost = 180;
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
        return List.of(
                Component.m_237110_("ui.iss_fantasy_addon.stun_duration", "2s"),
                Component.m_237110_("ui.irons_spellbooks.distance", Integer.toString(TARGET_RANGE))
        );
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity caster, MagicData playerMagicData) {
        // The predicate rejects the caster itself and any entity that friendly-fire rules protect.
        // Only targets that pass can be chosen.
        return Utils.preCastTargetHelper(level, caster, playerMagicData, this, TARGET_RANGE, 0.3F, true, target ->
                target != caster && !DamageSources.isFriendlyFireBetween(caster, target));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // The stun is applied only on the server and only when the cast data holds a target
        // entity. Otherwise nothing is applied, but the base onCast still runs.
        if (level instanceof ServerLevel serverLevel && playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetData) {
            LivingEntity target = targetData.getTarget(serverLevel);
            // The target can be gone or no longer pass m_6084_ by cast time, so both null and that
            // check guard the effect.
            if (target != null && target.m_6084_()) {
                // The effect lasts STUN_TICKS at amplifier 0 with the flags false, true, true, and
                // caster is passed along with it.
                target.m_147215_(new MobEffectInstance(FantasySchoolRegistry.MOON_LIGHT_STUN_EFFECT.get(), STUN_TICKS, 0, false, true, true), caster);
            }
        }
        // Reached on every path: client side, no target, or a target that failed the check.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }
}

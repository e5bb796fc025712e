package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.api.util.Utils;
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
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Fires a beam straight along the caster's look. Unlike the bolt it needs no target: it hits the
 * first enemy the ray meets, or ends at the first block or at full range. MoonLaserSpell is the
 * same laser in the moon school; the damage source follows the spell's school, so each school's
 * resistances and damage rules apply to its own laser.
 */
public class FantasyLaserSpell extends AbstractSpell {
    private static final float RANGE = 40.0F;

    private final ResourceLocation spellId;
    private final DefaultConfig defaultConfig;

    public FantasyLaserSpell() {
        this("fantasy_laser", FantasySchoolRegistry.FANTASY_ID);
    }

    /**
     * Costs twice the bolt and hits harder: 60 mana plus 10 per further level, 14 damage plus 4 per
     * further level.
     */
    FantasyLaserSpell(String name, ResourceLocation school) {
        this.spellId = new ResourceLocation("iss_fantasy_addon", name);
        this.defaultConfig = new DefaultConfig()
                .setMinRarity(SpellRarity.EPIC)
                .setSchoolResource(school)
                .setMaxLevel(5)
                .setCooldownSeconds(15.0)
                .build();
        this.baseManaCost = 60;
        this.manaCostPerLevel = 10;
        this.baseSpellPower = 14;
        this.spellPowerPerLevel = 4;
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
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.damage", Utils.stringTruncation(getSpellPower(spellLevel, caster), 1)),
                Component.m_237110_("ui.irons_spellbooks.distance", Integer.toString((int) RANGE)));
    }

    /**
     * Draws the beam to where the ray stopped and damages the entity it stopped at.
     */
    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        if (level instanceof ServerLevel) {
            HitResult hit = RaycastBuilder.begin(level, caster)
                    .range(RANGE)
                    .checkForBlocks(true)
                    .bbInflation(0.5F)
                    .filter(entity -> entity instanceof LivingEntity && entity != caster && entity.m_6084_()
                            && !DamageSources.isFriendlyFireBetween(caster, entity))
                    .build();
            level.m_7967_(new MoonLaserVisualEntity(level, caster.m_146892_(), hit.m_82450_()));
            if (hit instanceof EntityHitResult entityHit) {
                DamageSources.applyDamage(entityHit.m_82443_(), getSpellPower(spellLevel, caster), getDamageSource(caster));
            }
        }
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }
}

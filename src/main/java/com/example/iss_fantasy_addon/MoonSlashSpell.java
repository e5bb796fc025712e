/*
 * Defines the moon_slash spell, an instant moon-school cast whose damage is its spell power: 9 at
 * level 1, plus 2 for each further level. onCast builds a MoonSlashProjectile only on a server
 * level. It places the projectile just below the caster's eyes and sends it along the look
 * direction at the projectile's own speed. It also stores the spell power as the projectile's
 * damage before adding it to the world. The superclass onCast runs afterwards in every case.
 * getUniqueInfo shows that same power, so the tooltip and the hit use one number.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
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
 * Fires one MoonSlashProjectile along the caster's look, the swordsman's slash in spell form.
 */
public final class MoonSlashSpell extends AbstractSpell {
    private final ResourceLocation spellId = new ResourceLocation("iss_fantasy_addon", "moon_slash");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(FantasySchoolRegistry.MOON_ID)
            .setMaxLevel(5)
            .setCooldownSeconds(6.0)
            .build();

    /**
     * Level 1 hits for 9, like the swordsman's own slash, and each further level adds 2; 40 mana
     * plus 5 per further level.
     */
    public MoonSlashSpell() {
        this.baseManaCost = 40;
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 9;
        this.spellPowerPerLevel = 2;
        // Zero cast time goes with the INSTANT cast type returned below.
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
        return Optional.of(SoundRegistry.MAGIC_ARROW_RELEASE.get());
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // Damage shown to one decimal; for example, level 3 before any caster modifiers gives 9 +
        // 2 × 2 = 13.
        return List.of(Component.m_237110_("ui.irons_spellbooks.damage",
                Utils.stringTruncation(getSpellPower(spellLevel, caster), 1)));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        // On any other level no projectile is made, but the superclass onCast below still runs.
        if (level instanceof ServerLevel) {
            MoonSlashProjectile slash = new MoonSlashProjectile(level, caster);
            // Leaves a little below the eyes so the wide crescent does not fill the caster's view.
            slash.m_146884_(caster.m_146892_().m_82520_(0.0D, -0.3D, 0.0D));
            // The look direction scaled by 2.45, the speed the projectile reports, so its first
            // motion matches getSpeed.
            slash.m_20256_(caster.m_20154_().m_82490_(slash.getSpeed()));
            // Set before the entity is added to the level, so the damage is in place from its
            // first tick.
            slash.setDamage(getSpellPower(spellLevel, caster));
            level.m_7967_(slash);
        }
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }
}

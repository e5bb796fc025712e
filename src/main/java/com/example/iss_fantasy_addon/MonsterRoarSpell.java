/*
 * An instant area debuff that deals no damage. On the server, onCast collects living entities in a
 * box around the caster. It keeps those that are alive, are not the caster, lie within an 8-block
 * sphere and are not protected by friendly fire. Each one kept gets MonsterRoarEffect for a
 * duration that grows with spell level. No target is chosen beforehand, so the cast always
 * proceeds and may reach no one.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * A roar that puts MonsterRoarEffect on every enemy within RADIUS of the caster. Allies, as the
 * friendly-fire rules see them, are spared.
 */
public final class MonsterRoarSpell extends AbstractSpell {
    /**
     * Used for the search box, the squared-distance test and the tooltip's radius line.
     */
    private static final double RADIUS = 8.0D;

    private final ResourceLocation spellId = new ResourceLocation("iss_fantasy_addon", "monster_roar");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(FantasySchoolRegistry.FANTASY_ID)
            .setMaxLevel(5)
            .setCooldownSeconds(20.0)
            .build();

    /**
     * The roar deals no damage, so there is no spell power; 50 mana plus 5 per further level.
     */
    public MonsterRoarSpell() {
        this.baseManaCost = 50;
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 0;
        this.spellPowerPerLevel = 0;
        // Zero cast time matches INSTANT.
        this.castTime = 0;
    }

    /**
     * 3 seconds plus 1 per level: 4 s at level 1, 8 s at level 5.
     */
    private static int durationTicks(int spellLevel) {
        // Example: level 3 gives 60 + 3 × 20 = 120 ticks, which is 6 seconds.
        return 60 + spellLevel * 20;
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
        // The duration in ticks is divided by 20 to show seconds, the same figure durationTicks
        // gives onCast.
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.effect_length", Utils.stringTruncation(durationTicks(spellLevel) / 20.0, 1) + "s"),
                Component.m_237110_("ui.irons_spellbooks.radius", Utils.stringTruncation(RADIUS, 1)));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster, CastSource castSource, MagicData playerMagicData) {
        if (level instanceof ServerLevel) {
            // The box only narrows the search; the distance check makes the reach a true sphere.
            for (LivingEntity target : level.m_45976_(LivingEntity.class, caster.m_20191_().m_82377_(RADIUS, RADIUS, RADIUS))) {
                // Squared distance is compared with 64 to avoid a square root. For example, an
                // entity offset 8 blocks on both x and z is inside the box but about 11.3 blocks
                // away, so it is skipped.
                if (target != caster && target.m_6084_() && caster.m_20280_(target) <= RADIUS * RADIUS
                        && !DamageSources.isFriendlyFireBetween(caster, target)) {
                    // Amplifier 0 is the only strength used. It is not ambient, and both particles
                    // and the icon are shown. The caster is passed as the effect's source.
                    target.m_147215_(new MobEffectInstance(FantasySchoolRegistry.MONSTER_ROAR_EFFECT.get(), durationTicks(spellLevel), 0, false, true, true), caster);
                }
            }
        }
        // Called whether or not any entity was reached.
        super.onCast(level, spellLevel, caster, castSource, playerMagicData);
    }
}

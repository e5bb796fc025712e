/*
 * Defines a single-level, instant-cast legendary spell of the moon school that needs a
 * StarTridentItem in hand and a valid target within RANGE. checkPreCastConditions runs first and
 * picks the target through the targeting helper. onCast then reads that target back from the cast
 * data and places a long-lived StarVortexEntity at the target's position. It also drops a
 * StarTridentProjectile onto the same spot, and both entities use the held trident's refinement.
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
import net.minecraft.world.phys.Vec3;

public final class StarVortexSpell extends AbstractSpell {
    /**
     * Shared by the targeting check and the distance line in getUniqueInfo, so both always show
     * the same value.
     */
    private static final int RANGE = 40;
    private final ResourceLocation id = new ResourceLocation("iss_fantasy_addon", "star_vortex");
    /**
     * With max level 1 and zero per-level mana and power, cost stays at 180 and power at 15 for
     * the only level.
     */
    private final DefaultConfig config = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY).setSchoolResource(FantasySchoolRegistry.MOON_ID)
            .setMaxLevel(1).setCooldownSeconds(45D).build();

    public StarVortexSpell() {
        this.baseManaCost = 180;
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 15;
        this.spellPowerPerLevel = 0;
        this.castTime = 0;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return config;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return id;
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundRegistry.DIVINE_SMITE_CAST.get());
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int level, LivingEntity caster) {
        // These lines are fixed text and are not computed from level or caster.
        return List.of(
                Component.m_237110_("ui.iss_fantasy_addon.base_damage", "15"),
                Component.m_237110_("ui.iss_fantasy_addon.hp_percentage_damage", "5%"),
                Component.m_237110_("ui.iss_fantasy_addon.duration", "40s"),
                Component.m_237110_("ui.irons_spellbooks.distance", Integer.toString(RANGE)));
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel,
                                          LivingEntity caster, MagicData data) {
        // Casting is refused outright unless the caster's m_21205_ stack holds a StarTridentItem.
        if (!(caster.m_21205_().m_41720_() instanceof StarTridentItem)) {
            return false;
        }
        // Targeting uses RANGE and 0.35F, and the filter rejects the caster itself and anyone
        // DamageSources treats as friendly fire with the caster.
        return Utils.preCastTargetHelper(level, caster, data, this, RANGE, 0.35F, true,
                target -> target != caster && !DamageSources.isFriendlyFireBetween(caster, target));
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity caster,
                       CastSource source, MagicData data) {
        // All three conditions are checked again here; if any fails, or the target is null or
        // fails m_6084_, nothing spawns and only super.onCast runs.
        if (level instanceof ServerLevel && caster.m_21205_().m_41720_() instanceof StarTridentItem
                && data.getAdditionalCastData() instanceof TargetEntityCastData targetData) {
            LivingEntity target = targetData.getTarget((ServerLevel) level);
            if (target != null && target.m_6084_()) {
                // Refinement is read from the held trident stack and passed to both spawned
                // entities.
                int refinement = StarTridentItem.getRefinement(caster.m_21205_());
                Vec3 position = target.m_20182_();
                StarVortexEntity vortex = new StarVortexEntity(
                        FantasySchoolRegistry.STAR_VORTEX_ENTITY.get(), level);
                // Uses 800 and true where the projectile's chance vortex uses 160 and false; 15F
                // is the same in both, and the last argument here stays 0.05F at every refinement.
                vortex.configure(caster, refinement, 800, true, 15F, 0.05F);
                vortex.m_146884_(position);
                level.m_7967_(vortex);
                // Trident falls from high above onto the vortex
                StarTridentProjectile trident = new StarTridentProjectile(level, caster, refinement);
                trident.setFallingVisual(true);
                // Starts 26 above the target; moving straight down at a steady 2.3 per update, it
                // would cover that height in about 26 / 2.3 ≈ 11.3 updates.
                trident.m_146884_(position.m_82520_(0D, 26D, 0D));
                trident.m_20256_(new Vec3(0D, -2.3D, 0D));
                level.m_7967_(trident);
            }
        }
        // Reached on every call, whether or not anything spawned.
        super.onCast(level, spellLevel, caster, source, data);
    }
}

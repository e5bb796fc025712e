// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.spells.eldritch;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

// A beam along the caster's look that strikes the first living entity within 32 blocks for the spell power.
public class EldritchBlastSpell extends AbstractSpell {
    private final ResourceLocation id = new ResourceLocation("irons_spellbooks", "eldritch_blast");
    private final DefaultConfig config = new DefaultConfig().setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(SchoolRegistry.ELDRITCH_RESOURCE).setMaxLevel(5).setCooldownSeconds(15).build();

    public EldritchBlastSpell() {
        baseManaCost = 50;
        manaCostPerLevel = 10;
        baseSpellPower = 12;
        spellPowerPerLevel = 3;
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
        return Optional.of(SoundRegistry.EVOCATION_CAST.get());
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData magicData) {
        if (RaycastBuilder.begin(level, entity).range(32).bbInflation(0.15f).filter(target -> target instanceof LivingEntity
                && !DamageSources.isFriendlyFireBetween(entity, target)).build() instanceof EntityHitResult hit) {
            DamageSources.applyDamage(hit.m_82443_(), getSpellPower(spellLevel, entity), getDamageSource(entity));
        }
        super.onCast(level, spellLevel, entity, castSource, magicData);
    }
}

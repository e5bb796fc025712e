// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
    protected int baseManaCost;
    protected int manaCostPerLevel;
    protected int baseSpellPower;
    protected int spellPowerPerLevel;
    protected int castTime;

    public abstract CastType getCastType();

    public abstract DefaultConfig getDefaultConfig();

    public abstract ResourceLocation getSpellResource();

    public String getSpellId() {
        return getSpellResource().toString();
    }

    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.empty();
    }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of();
    }

    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData magicData) {
        return true;
    }

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData magicData) {
        getCastFinishSound().ifPresent(sound -> entity.playSound(sound, 2.0f, 1.0f));
    }

    public int getManaCost(int spellLevel) {
        return baseManaCost + manaCostPerLevel * (spellLevel - 1);
    }

    public float getSpellPower(int spellLevel, Entity sourceEntity) {
        double modifier = 1;
        if (sourceEntity instanceof LivingEntity living) {
            modifier = SchoolType.attributeValue(living, AttributeRegistry.SPELL_POWER.get()) * getSchoolType().getPowerFor(living);
        }
        return (float) ((baseSpellPower + spellPowerPerLevel * (spellLevel - 1)) * modifier);
    }

    public int getSpellCooldown() {
        return (int) (getDefaultConfig().getCooldownSeconds() * 20);
    }

    public SchoolType getSchoolType() {
        return SchoolRegistry.getSchool(getDefaultConfig().getSchoolResource());
    }

    public final SpellDamageSource getDamageSource(Entity attacker) {
        return getDamageSource(attacker, attacker);
    }

    public SpellDamageSource getDamageSource(Entity projectile, Entity attacker) {
        return new SpellDamageSource(projectile, attacker, this);
    }
}

// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

// Typed by the spell school's damage type key.
public class SpellDamageSource extends DamageSource {
    private final AbstractSpell spell;
    private final boolean indirect;

    public SpellDamageSource(Entity directEntity, Entity causingEntity, AbstractSpell spell) {
        this(directEntity, causingEntity, spell, false);
    }

    private SpellDamageSource(Entity directEntity, Entity causingEntity, AbstractSpell spell, boolean indirect) {
        super(net.minecraft.world.damagesource.DamageSources.holder(spell.getSchoolType().getDamageType()), directEntity, causingEntity);
        this.spell = spell;
        this.indirect = indirect;
    }

    public AbstractSpell spell() {
        return spell;
    }

    public SpellDamageSource indirect() {
        return new SpellDamageSource(m_7640_(), m_7639_(), spell, true);
    }
}

// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import net.minecraftforge.registries.RegistryObject;

public class SpellDataRegistryHolder {
    private final RegistryObject<AbstractSpell> spell;
    private final int spellLevel;

    public SpellDataRegistryHolder(RegistryObject<AbstractSpell> spell, int spellLevel) {
        this.spell = spell;
        this.spellLevel = spellLevel;
    }

    public SpellData getSpellData() {
        return new SpellData(spell.get(), spellLevel);
    }

    public static SpellDataRegistryHolder[] of(SpellDataRegistryHolder... holders) {
        return holders;
    }
}

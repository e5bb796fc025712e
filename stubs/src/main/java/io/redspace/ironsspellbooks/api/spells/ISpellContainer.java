// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.capabilities.magic.SpellContainer;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    int getMaxSpellCount();

    List<SpellData> getActiveSpells();

    boolean addSpell(AbstractSpell spell, int level);

    void save(ItemStack stack);

    default boolean isEmpty() {
        return getActiveSpells().isEmpty();
    }

    static ISpellContainer create(int maxSpells) {
        return new SpellContainer(maxSpells);
    }

    static boolean isSpellContainer(ItemStack stack) {
        return stack != null && stack.m_41783_() != null && stack.m_41783_().m_128441_(SpellContainer.KEY);
    }

    static ISpellContainer get(ItemStack stack) {
        return isSpellContainer(stack) ? SpellContainer.load(stack.m_41783_()) : create(0);
    }

    static ISpellContainer createImbuedContainer(AbstractSpell spell, int spellLevel, ItemStack stack) {
        ISpellContainer container = create(1);
        container.addSpell(spell, spellLevel);
        container.save(stack);
        return container;
    }
}

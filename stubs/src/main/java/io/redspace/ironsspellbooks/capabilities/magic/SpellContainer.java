// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

// Saved in the stack tag as flat keys: KEY = slot count, KEY_count, KEY_<i> = spell id, KEY_level_<i> = level.
public class SpellContainer implements ISpellContainer {
    public static final String KEY = "ISB_Spells";
    private final int maxSpells;
    private final List<SpellData> spells = new ArrayList<>();

    public SpellContainer(int maxSpells) {
        this.maxSpells = maxSpells;
    }

    public static SpellContainer load(CompoundTag tag) {
        SpellContainer container = new SpellContainer(tag.m_128451_(KEY));
        for (int i = 0; i < tag.m_128451_(KEY + "_count"); i++) {
            container.addSpell(SpellRegistry.getSpell(tag.m_128461_(KEY + "_" + i)), tag.m_128451_(KEY + "_level_" + i));
        }
        return container;
    }

    @Override
    public int getMaxSpellCount() {
        return maxSpells;
    }

    @Override
    public List<SpellData> getActiveSpells() {
        return List.copyOf(spells);
    }

    @Override
    public boolean addSpell(AbstractSpell spell, int level) {
        return spell != null && spells.size() < maxSpells && spells.add(new SpellData(spell, level));
    }

    @Override
    public void save(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(KEY, maxSpells);
        tag.m_128405_(KEY + "_count", spells.size());
        for (int i = 0; i < spells.size(); i++) {
            tag.m_128359_(KEY + "_" + i, spells.get(i).spell().getSpellId());
            tag.m_128405_(KEY + "_level_" + i, spells.get(i).level());
        }
    }
}

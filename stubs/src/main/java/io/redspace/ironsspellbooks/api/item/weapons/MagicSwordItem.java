// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.item.weapons;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class MagicSwordItem extends ExtendedSwordItem implements IPresetSpellContainer {
    private final SpellDataRegistryHolder[] spellHolders;

    public MagicSwordItem(Tier tier, double attackDamage, double attackSpeed, SpellDataRegistryHolder[] spellHolders,
                          Map<Attribute, AttributeModifier> additionalAttributes, Properties properties) {
        super(tier, attackDamage, attackSpeed, additionalAttributes, properties);
        this.spellHolders = spellHolders;
    }

    public List<SpellData> getSpells() {
        return Arrays.stream(spellHolders).map(SpellDataRegistryHolder::getSpellData).toList();
    }

    @Override
    public void initializeSpellContainer(ItemStack stack) {
        if (stack == null || ISpellContainer.isSpellContainer(stack)) return;
        List<SpellData> spells = getSpells();
        ISpellContainer container = ISpellContainer.create(spells.size());
        spells.forEach(data -> container.addSpell(data.spell(), data.level()));
        container.save(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        ISpellContainer.get(stack).getActiveSpells().forEach(data -> tooltip.add(
                Component.m_237110_("tooltip.irons_spellbooks.imbued_spell", data.spell().getSpellId(), data.level())));
    }
}

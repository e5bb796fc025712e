// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.item;

import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpellBook extends Item implements IPresetSpellContainer {
    private final int maxSpellSlots;

    public SpellBook(int maxSpellSlots) {
        this(maxSpellSlots, new Item.Properties().m_41487_(1).m_41486_());
    }

    public SpellBook(int maxSpellSlots, Item.Properties properties) {
        super(properties);
        this.maxSpellSlots = maxSpellSlots;
    }

    @Override
    public void initializeSpellContainer(ItemStack stack) {
        if (stack != null && !ISpellContainer.isSpellContainer(stack)) ISpellContainer.create(maxSpellSlots).save(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        initializeSpellContainer(player.m_21120_(hand));
        return super.m_7203_(level, player, hand);
    }
}

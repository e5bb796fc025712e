// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.gui.arcane_anvil;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.block.arcane_anvil.ArcaneAnvilBlock;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// The one combine rule kept: an item that holds no spells + a stack holding spells = the item imbued with the first spell.
public class ArcaneAnvilMenu extends ItemCombinerMenu {
    public static final MenuType<ArcaneAnvilMenu> TYPE = new MenuType<>();

    public ArcaneAnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(TYPE, containerId, inventory, access);
    }

    @Override
    protected boolean m_8039_(BlockState state) {
        return state.m_60734_() instanceof ArcaneAnvilBlock;
    }

    @Override
    public void m_6640_() {
        ItemStack base = f_39769_.m_8020_(0);
        ItemStack addition = f_39769_.m_8020_(1);
        ItemStack result = ItemStack.f_41583_;
        if (!base.m_41619_() && !ISpellContainer.isSpellContainer(base) && !ISpellContainer.get(addition).isEmpty()) {
            SpellData spell = ISpellContainer.get(addition).getActiveSpells().get(0);
            result = base.m_41777_();
            ISpellContainer.createImbuedContainer(spell.spell(), spell.level(), result);
        }
        f_39768_.m_6836_(0, result);
    }
}

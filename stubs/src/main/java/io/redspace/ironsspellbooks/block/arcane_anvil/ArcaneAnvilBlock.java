// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.block.arcane_anvil;

import io.redspace.ironsspellbooks.gui.arcane_anvil.ArcaneAnvilMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ArcaneAnvilBlock extends FallingBlock {
    public ArcaneAnvilBlock() {
        super(BlockBehaviour.Properties.of());
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((id, inventory, player) -> new ArcaneAnvilMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)),
                Component.m_237115_("ui.irons_spellbooks.arcane_anvil_title"));
    }
}

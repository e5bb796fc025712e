/*
 * Reuses the arcane anvil block but opens MoonlightSynthesisAnvilMenu, bound to the block's level
 * and position, under a translated title.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.block.arcane_anvil.ArcaneAnvilBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class MoonlightSynthesisAnvilBlock extends ArcaneAnvilBlock
{
    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos)
    {
        // The lambda runs for each opening, so every player gets a new menu tied to this level and
        // pos, and the menu's block check then compares against the synthesis anvil.
        return new SimpleMenuProvider(
                (containerId, inventory, player) -> new MoonlightSynthesisAnvilMenu(containerId, inventory, ContainerLevelAccess.m_39289_(level, pos)),
                Component.m_237115_("container.iss_fantasy_addon.moonlight_synthesis_anvil"));
    }
}

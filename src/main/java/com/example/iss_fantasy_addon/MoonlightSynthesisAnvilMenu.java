/*
 * Extends the arcane anvil menu with one extra combination: a trident plus an end star yields a
 * star trident, and every other input falls through to the parent logic. Its block check ties the
 * menu to the synthesis anvil block.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.gui.arcane_anvil.ArcaneAnvilMenu;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class MoonlightSynthesisAnvilMenu extends ArcaneAnvilMenu
{
    public MoonlightSynthesisAnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access)
    {
        super(containerId, inventory, access);
    }

    @Override
    protected boolean m_8039_(BlockState state)
    {
        // Compares the block itself, not state properties, so every state of the synthesis anvil
        // passes.
        return state.m_60734_() == FantasySchoolRegistry.MOONLIGHT_SYNTHESIS_ANVIL.get();
    }

    @Override
    public void m_6640_()
    {
        ItemStack base = this.f_39769_.m_8020_(0);
        ItemStack addition = this.f_39769_.m_8020_(1);
        // A trident combined with an end star becomes the star trident; anything else uses the arcane anvil logic
        if (addition.m_150930_(FantasySchoolRegistry.END_STAR.get())
                && base.m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "trident"))))
        {
            // The result is a new stack, so none of the base trident's own data carries over; the
            // spell container is set up before the stack is placed.
            ItemStack result = new ItemStack(FantasySchoolRegistry.STAR_TRIDENT.get());
            ((StarTridentItem) FantasySchoolRegistry.STAR_TRIDENT.get()).initializeSpellContainer(result);
            this.f_39768_.m_6836_(0, result);
            // Returning here keeps super.m_6640_ from overwriting the star trident result.
            return;
        }
        super.m_6640_();
    }
}

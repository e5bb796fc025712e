/*
 * Holds the base, addition and result stacks that one JEI synthesis entry shows.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.world.item.ItemStack;

public record MoonlightSynthesisJeiRecipe(ItemStack base, ItemStack addition, ItemStack result)
{
}

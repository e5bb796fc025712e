// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Minecraft's interface also has canCraftInDimensions and methods for remaining items, ingredients
 * and group, which are omitted here.
 */
public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_5874_(C container, RegistryAccess access);

    ItemStack m_8043_(RegistryAccess access);

    ResourceLocation m_6423_();

    RecipeSerializer<?> m_7707_();

    RecipeType<?> m_6671_();
}

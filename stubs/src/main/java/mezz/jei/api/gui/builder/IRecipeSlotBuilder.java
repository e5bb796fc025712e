// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStack(ItemStack stack);
}

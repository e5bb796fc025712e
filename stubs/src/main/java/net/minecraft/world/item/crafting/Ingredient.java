// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /**
     * Empty stacks are kept in the array here, while Minecraft drops them, so getItems can list
     * air.
     */
    public static Ingredient m_43927_(ItemStack... stacks) {
        return new Ingredient(stacks.clone());
    }

    public ItemStack[] getItems() {
        return items.clone();
    }

    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (items.length == 0) {
            return stack.m_41619_();
        }
        for (ItemStack item : items) {
            if (stack.m_150930_(item.m_41720_())) {
                return true;
            }
        }
        return false;
    }
}

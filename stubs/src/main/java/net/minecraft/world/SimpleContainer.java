// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    /**
     * Unlike Minecraft, the stack's count is not capped, and setChanged notifies nothing.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        setChanged();
    }

    public int m_6643_() {
        return items.length;
    }

    public void setChanged() {
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    public final int index;

    public Slot(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() {
        return container.m_8020_(index);
    }

    public void set(ItemStack stack) {
        // No setChanged call follows, unlike the game's Slot.
        container.m_6836_(index, stack);
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    int m_6643_();
}

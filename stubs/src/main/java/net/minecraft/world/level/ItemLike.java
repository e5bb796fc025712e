// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}

// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}

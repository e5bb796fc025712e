// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public final class SimpleMenuProvider implements MenuProvider {
    private final MenuConstructor menu;
    private final Component title;

    public SimpleMenuProvider(MenuConstructor menu, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public Component getDisplayName() {
        return title;
    }

    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return menu.createMenu(containerId, inventory, player);
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /**
     * Empty here; the game's menu broadcasts slot changes to its listeners from this method.
     */
    public void slotsChanged(Container container) {
    }

    public abstract boolean stillValid(Player player);
}

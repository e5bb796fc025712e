// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Vanilla layout: slots 0-35 main (0-8 hotbar), 36-39 armor (feet, legs, chest, head), 40 offhand.
public class Inventory implements Container {
    public final List<ItemStack> items = emptyList(36), armor = emptyList(4), offhand = emptyList(1);
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> emptyList(int size) { return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.f_41583_; }

    /**
     * The game first tops up the selected slot, then the offhand, and clears a creative player's
     * leftover so the call reports success; this stub merges only into main slots in order and
     * keeps any leftover.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (ItemStack s : items) {
            if (stack.m_41619_()) break;
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && Objects.equals(s.m_41783_(), stack.m_41783_())) {
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                if (move > 0) {
                    s.m_41764_(s.getCount() + move);
                    stack.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.getCount() < before;
    }

    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    public void tick() {
        for (List<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.m_41619_()) s.m_41720_().m_6883_(s, player.m_9236_(), player, i, selected == i);
            }
        }
    }

    public int m_6643_() { return 41; }

    public ItemStack m_8020_(int slot) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }
}

// Stand-in for Fantasy Armor, written for this project.
package net.kenddie.fantasyarmor.item.armor;

import java.util.function.Supplier;
import net.minecraft.world.item.ArmorItem;

public final class FAArmorSets {
    private FAArmorSets() {
    }

    public abstract static class GildedHuntArmorItem extends FAArmorItem {
        public GildedHuntArmorItem(FAArmorSet set, ArmorItem.Type type, Supplier<FAArmorAttributes> attributes) {
            super(set, type, attributes);
        }
    }
}

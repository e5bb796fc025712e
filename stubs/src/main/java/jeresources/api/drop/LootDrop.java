// Stand-in for Just Enough Resources (jeresources), written for this project.
package jeresources.api.drop;

import java.util.List;
import jeresources.api.conditionals.Conditional;
import net.minecraft.world.item.ItemStack;

public class LootDrop {
    public final ItemStack item;
    public final int min, max;
    public final float chance;
    public final List<Conditional> conditionals;

    public LootDrop(ItemStack item, int minDrop, int maxDrop, float chance, Conditional... conditionals) {
        this.item = item;
        this.min = minDrop;
        this.max = maxDrop;
        this.chance = chance;
        this.conditionals = List.of(conditionals);
    }
}

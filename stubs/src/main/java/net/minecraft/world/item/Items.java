// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only six items exist here. The trident and golden axe are plain Items, not Minecraft's
 * TridentItem and AxeItem.
 */
public final class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    public static final Item f_42412_ = reg("arrow", new ArrowItem(new Item.Properties()));
    public static final Item TRIDENT = reg("trident", new Item(new Item.Properties().m_41499_(250)));
    public static final Item NETHER_STAR = reg("nether_star", new Item(new Item.Properties()));
    public static final Item ECHO_SHARD = reg("echo_shard", new Item(new Item.Properties()));
    public static final Item GOLDEN_AXE = reg("golden_axe", new Item(new Item.Properties().m_41499_(32)));

    private static Item reg(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}

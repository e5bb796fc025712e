// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

public class DyeableArmorItem extends ArmorItem implements DyeableLeatherItem {
    public DyeableArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }
}

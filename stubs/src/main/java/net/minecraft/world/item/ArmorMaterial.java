// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

public interface ArmorMaterial {
    int getDurabilityForType(ArmorItem.Type type);

    int getDefenseForType(ArmorItem.Type type);

    float getToughness();

    float getKnockbackResistance();
}

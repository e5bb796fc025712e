// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }
}

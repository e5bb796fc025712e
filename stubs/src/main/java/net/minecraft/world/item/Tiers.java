// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

/**
 * Only NETHERITE exists here, with no repair ingredient, unlike Minecraft's six tiers.
 */
public enum Tiers implements Tier {
    NETHERITE(4, 2031, 9.0F, 4.0F, 15);

    private final int level, uses, enchantmentValue;
    private final float speed, damage;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    public int getUses() {
        return uses;
    }

    public float getSpeed() {
        return speed;
    }

    public float getAttackDamageBonus() {
        return damage;
    }

    public int getLevel() {
        return level;
    }

    public int getEnchantmentValue() {
        return enchantmentValue;
    }
}

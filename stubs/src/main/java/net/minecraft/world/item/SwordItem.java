// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Minecraft's sword also wears down from hits and block breaks and mines cobwebs fast, but this
 * stub overrides none of that.
 */
public class SwordItem extends Item {
    private final Tier tier;
    private final float attackDamage;
    private final Map<Attribute, List<AttributeModifier>> modifiers;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
        this.tier = tier;
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        AttributeModifier.Operation add = AttributeModifier.Operation.ADDITION;
        modifiers = Map.of(
                Attributes.f_22281_, List.of(new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", this.attackDamage, add)),
                Attributes.f_22283_, List.of(new AttributeModifier(BASE_ATTACK_SPEED_UUID, "Weapon modifier", attackSpeed, add)));
    }

    public float getDamage() {
        return attackDamage;
    }

    public Map<Attribute, List<AttributeModifier>> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.getDefaultAttributeModifiers(slot);
    }
}

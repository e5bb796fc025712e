// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.item.weapons;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

// Main-hand modifiers: the given attack damage and speed (no tier bonus) plus the additional attributes.
public class ExtendedSwordItem extends SwordItem {
    private final Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();

    public ExtendedSwordItem(Tier tier, double attackDamage, double attackSpeed, Map<Attribute, AttributeModifier> additionalAttributes, Properties properties) {
        super(tier, 3, -2.4f, properties);
        add(Attributes.f_22281_, new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION));
        add(Attributes.f_22283_, new AttributeModifier(BASE_ATTACK_SPEED_UUID, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
        additionalAttributes.forEach(this::add);
    }

    private void add(Attribute attribute, AttributeModifier modifier) {
        modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier);
    }

    @Override
    public Map<Attribute, List<AttributeModifier>> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : Map.of();
    }
}

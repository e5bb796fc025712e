// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slot;
    private final Map<Attribute, List<AttributeModifier>> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slot, Map<Attribute, List<AttributeModifier>> modifiers) {
        this.stack = stack;
        this.slot = slot;
        this.modifiers = modifiers;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public EquipmentSlot getSlotType() {
        return slot;
    }

    /**
     * Returns the live map, which edits change; Forge gives an unmodifiable multimap view.
     */
    public Map<Attribute, List<AttributeModifier>> getModifiers() {
        return modifiers;
    }

    public Collection<AttributeModifier> removeAttribute(Attribute attribute) {
        List<AttributeModifier> removed = modifiers.remove(attribute);
        return removed == null ? List.of() : removed;
    }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        List<AttributeModifier> list = new ArrayList<>(modifiers.getOrDefault(attribute, List.of()));
        if (list.contains(modifier)) return false;
        list.add(modifier);
        modifiers.put(attribute, list);
        return true;
    }
}

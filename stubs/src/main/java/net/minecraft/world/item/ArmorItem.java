// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Using this item does nothing here, whereas the game's armor equips itself on use; dispenser
 * equipping is absent too.
 */
public class ArmorItem extends Item {
    protected final Type type;
    protected final ArmorMaterial material;
    private final Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.defaultDurability(material.getDurabilityForType(type)));
        this.material = material;
        this.type = type;
        AttributeModifier.Operation add = AttributeModifier.Operation.ADDITION;
        modifiers.put(Attributes.f_22284_, List.of(new AttributeModifier(type.uuid, "Armor modifier", material.getDefenseForType(type), add)));
        modifiers.put(Attributes.f_22285_, List.of(new AttributeModifier(type.uuid, "Armor toughness", material.getToughness(), add)));
        if (material.getKnockbackResistance() > 0) {
            modifiers.put(Attributes.f_22278_, List.of(new AttributeModifier(type.uuid, "Armor knockback resistance", material.getKnockbackResistance(), add)));
        }
    }

    public Type getType() {
        return type;
    }

    public Map<Attribute, List<AttributeModifier>> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return slot == type.slot ? modifiers : super.getDefaultAttributeModifiers(slot);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "2AD3F246-FEE1-4E67-B886-69FD380BB150"),
        CHESTPLATE(EquipmentSlot.CHEST, "9F3D476D-C118-4544-8365-64846904B48E"),
        LEGGINGS(EquipmentSlot.LEGS, "D8499B04-0E66-4726-AB29-64469D734E0D"),
        BOOTS(EquipmentSlot.FEET, "845DB27C-C624-495F-8C9F-6020A9A58B6B");

        private final EquipmentSlot slot;
        private final UUID uuid;

        Type(EquipmentSlot slot, String uuid) {
            this.slot = slot;
            this.uuid = UUID.fromString(uuid);
        }

        public EquipmentSlot getSlot() {
            return slot;
        }
    }
}

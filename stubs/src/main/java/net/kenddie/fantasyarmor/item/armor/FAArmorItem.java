// Stand-in for Fantasy Armor, written for this project.
package net.kenddie.fantasyarmor.item.armor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DyeableArmorItem;
import net.minecraft.world.item.Item;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

// Armor and toughness come from the attributes supplier, in the piece's own slot only.
public abstract class FAArmorItem extends DyeableArmorItem implements GeoItem {
    private static final ArmorMaterial MATERIAL = new ArmorMaterial() {
        public int getDurabilityForType(ArmorItem.Type type) { return new int[]{11, 16, 15, 13}[type.ordinal()] * 33; }
        public int getDefenseForType(ArmorItem.Type type) { return 0; }
        public float getToughness() { return 0; }
        public float getKnockbackResistance() { return 0; }
    };
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<FAArmorAttributes> attributes;
    private GeoArmorRenderer<? extends FAArmorItem> renderer;

    protected FAArmorItem(FAArmorSet armorSet, ArmorItem.Type type, Supplier<FAArmorAttributes> attributes) {
        super(MATERIAL, type, new Item.Properties());
        this.attributes = attributes;
    }

    protected abstract GeoArmorRenderer<? extends FAArmorItem> createArmorRenderer();

    @Override
    public Map<Attribute, List<AttributeModifier>> getDefaultAttributeModifiers(EquipmentSlot slot) {
        Map<Attribute, List<AttributeModifier>> map = new HashMap<>();
        if (slot == type.getSlot()) {
            FAArmorAttributes values = attributes.get();
            UUID id = UUID.nameUUIDFromBytes(("fantasy_armor:" + slot).getBytes());
            map.put(Attributes.f_22284_, new ArrayList<>(List.of(new AttributeModifier(id, "Armor modifier", values.armor(), AttributeModifier.Operation.ADDITION))));
            map.put(Attributes.f_22285_, new ArrayList<>(List.of(new AttributeModifier(id, "Armor toughness", values.toughness(), AttributeModifier.Operation.ADDITION))));
        }
        return map;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

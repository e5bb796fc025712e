package com.example.iss_fantasy_addon;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.kenddie.fantasyarmor.item.armor.FAArmorAttributes;
import net.kenddie.fantasyarmor.item.armor.FAArmorItem;
import net.kenddie.fantasyarmor.item.armor.FAArmorSet;
import net.kenddie.fantasyarmor.item.armor.FAArmorSets;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * The plain moon set, built on gilded hunt like the pioneer and believer sets. It has no effects
 * class of its own, so its few stats are added by addArmorValues below, in the piece's own slot.
 */
@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonArmorItem extends FAArmorSets.GildedHuntArmorItem {
    private final EquipmentSlot slot;

    public MoonArmorItem(ArmorItem.Type type) {
        super(FAArmorSet.GILDED_HUNT, type, () -> new FAArmorAttributes.Builder().build());
        this.slot = switch (type) {
            case HELMET -> EquipmentSlot.HEAD;
            case CHESTPLATE -> EquipmentSlot.CHEST;
            case LEGGINGS -> EquipmentSlot.LEGS;
            default -> EquipmentSlot.FEET;
        };
    }

    /**
     * The armor replaces any armor modifier already gathered, as for the pioneer set: 4 + 9 + 7 + 4
     * = 24 for the full set, above diamond's 20 and well below the pioneer set. Each piece also adds
     * 10% moon spell power (MULTIPLY_BASE), 40% for the full set.
     */
    @SubscribeEvent
    public static void addArmorValues(ItemAttributeModifierEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof MoonArmorItem item) || event.getSlotType() != item.slot) {
            return;
        }
        event.removeAttribute(Attributes.f_22284_);
        double armor = switch (item.slot) {
            case CHEST -> 9.0;
            case LEGS -> 7.0;
            default -> 4.0;
        };
        event.addModifier(Attributes.f_22284_, modifier(item.slot, "armor", armor, AttributeModifier.Operation.ADDITION));
        event.addModifier(FantasySchoolRegistry.MOON_SPELL_POWER.get(),
                modifier(item.slot, "moon_spell_power", 0.1, AttributeModifier.Operation.MULTIPLY_BASE));
    }

    /**
     * Name-based UUIDs per slot and stat, so each piece's modifier keeps its id across restarts.
     */
    private static AttributeModifier modifier(EquipmentSlot slot, String name, double value, AttributeModifier.Operation operation) {
        UUID id = UUID.nameUUIDFromBytes(("iss_fantasy_addon:moon_armor:" + slot + ":" + name).getBytes(StandardCharsets.UTF_8));
        return new AttributeModifier(id, "Moon armor " + name, value, operation);
    }

    @Override
    public int m_41121_(ItemStack stack) {
        return 0xFFFFFF;
    }

    /**
     * Never damageable, like the other two moon sets.
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_armor_stats"));
    }

    /**
     * Same borrowed geometry and animation as the pioneer set, with the moon set's own texture. The
     * model is typed for this class, since a pioneer model would cast the item to its own class.
     */
    @Override
    protected GeoArmorRenderer<? extends FAArmorItem> createArmorRenderer() {
        return new GeoArmorRenderer<>(new GeoModel<MoonArmorItem>() {
            @Override
            public ResourceLocation getModelResource(MoonArmorItem item) {
                return new ResourceLocation("irons_spellbooks", "geo/netherite_armor.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(MoonArmorItem item) {
                return new ResourceLocation("iss_fantasy_addon", "textures/models/armor/moon.png");
            }

            @Override
            public ResourceLocation getAnimationResource(MoonArmorItem item) {
                return new ResourceLocation("irons_spellbooks", "animations/wizard_armor_animation.json");
            }
        });
    }
}

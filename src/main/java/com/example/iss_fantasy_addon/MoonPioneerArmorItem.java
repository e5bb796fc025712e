/*
 * Defines the moon pioneer armor piece as an unbreakable variant of the fantasy armor gilded hunt
 * item, with two extra tooltip lines and a GeckoLib renderer built on MoonPioneerArmorModel. The
 * constructor passes an empty attribute builder to the parent.
 */
package com.example.iss_fantasy_addon;

import java.util.List;
import java.util.function.Consumer;

import net.kenddie.fantasyarmor.item.armor.FAArmorAttributes;
import net.kenddie.fantasyarmor.item.armor.FAArmorItem;
import net.kenddie.fantasyarmor.item.armor.FAArmorSet;
import net.kenddie.fantasyarmor.item.armor.FAArmorSets;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public final class MoonPioneerArmorItem extends FAArmorSets.GildedHuntArmorItem {
    public MoonPioneerArmorItem(ArmorItem.Type type) {
        // Reuses the gilded hunt set with the given armor type; the builder sets no attributes of
        // its own.
        super(FAArmorSet.GILDED_HUNT, type, () -> new FAArmorAttributes.Builder().build());
    }

    @Override
    public int m_41121_(ItemStack stack) {
        return 0xFFFFFF;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Together with damageItem returning 0, this keeps durability from ever dropping.
        return false;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Both translation keys are added after the parent's tooltip lines, so they appear last.
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_pioneer_full_set"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_pioneer_full_set_stats"));
    }

    @Override
    protected GeoArmorRenderer<? extends FAArmorItem> createArmorRenderer() {
        // Each call builds a new renderer around a new MoonPioneerArmorModel.
        return new GeoArmorRenderer<>(new MoonPioneerArmorModel());
    }
}

/*
 * Armor item for the Moon Believer set. It extends the Gilded Hunt armor class from the fantasy
 * armor library but passes it an empty attribute set, so the set's stats come from
 * MoonBelieverArmorEffects. The item never takes durability damage, adds three translated tooltip
 * lines and renders with MoonBelieverArmorModel.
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

public final class MoonBelieverArmorItem extends FAArmorSets.GildedHuntArmorItem {
    public MoonBelieverArmorItem(ArmorItem.Type type) {
        // The builder is given no values, so the base class contributes no stats of its own.
        super(FAArmorSet.GILDED_HUNT, type, () -> new FAArmorAttributes.Builder().build());
    }

    /**
     * Returns the constant 0xFFFFFF, white in RGB, for every stack.
     */
    public int m_41121_(ItemStack stack) {
        return 0xFFFFFF;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    /**
     * Reports zero damage applied. Together with isDamageable returning false, durability never
     * changes.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return 0;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The library's tooltip lines come first, then the three addon lines in a fixed order.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_believer_each_piece"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_believer_stats"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_believer_set_bonus"));
    }

    @Override
    protected GeoArmorRenderer<? extends FAArmorItem> createArmorRenderer() {
        return new GeoArmorRenderer<MoonBelieverArmorItem>(new MoonBelieverArmorModel());
    }
}

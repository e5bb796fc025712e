/*
 * Feeds mob drop tables to the Just Enough Resources mod so its viewer lists this addon's drops.
 * receive registers each mob with a list of LootDrops built either from registry objects or from
 * item ids looked up in the item registry. An entity or item id that isn't registered throws
 * IllegalStateException.
 */
package com.example.iss_fantasy_addon;

import jeresources.api.IJERAPI;
import jeresources.api.IJERPlugin;
import jeresources.api.JERPlugin;
import jeresources.api.drop.LootDrop;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

@JERPlugin
public final class FantasyJerPlugin implements IJERPlugin {
    @Override
    public void receive(IJERAPI api) {
        // These figures are display literals: the star chances match DimensionBossStarDrops (5%,
        // or 50% for the Piglin King and Ender Messenger) only as long as both are edited
        // together.
        register(api, FantasySchoolRegistry.MOONLIGHT_MESSENGER.get(),
                drop("fantasy_armor:moon_crystal", 1, 1, 0.1F),
                drop("irons_spellbooks:mana_upgrade_orb", 1, 1, 0.5F),
                drop(FantasySchoolRegistry.OVER_STAR.get(), 1, 1, 0.05F));

        register(api, FantasySchoolRegistry.MOON_POISONED_SPIDER.get(),
                drop(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get(), 3, 6, 1.0F),
                drop(FantasySchoolRegistry.MOON_SPIDER_HEART.get(), 1, 1, 1.0F),
                drop(FantasySchoolRegistry.OVER_STAR.get(), 1, 1, 0.05F));
        register(api, FantasySchoolRegistry.PIGLIN_KING.get(),
                drop(FantasySchoolRegistry.HELL_STAR.get(), 1, 1, 0.5F));
        register(api, FantasySchoolRegistry.ENDER_MESSENGER.get(),
                drop(FantasySchoolRegistry.END_STAR.get(), 1, 1, 0.5F));
        register(api, entityType("minecraft:warden"), drop("minecraft:echo_shard", 1, 1, 1.0F),
                drop(FantasySchoolRegistry.OVER_STAR.get(), 1, 1, 0.05F));
        register(api, entityType("minecraft:wither"), drop(FantasySchoolRegistry.HELL_STAR.get(), 1, 1, 0.05F));
        register(api, entityType("minecraft:ender_dragon"), drop(FantasySchoolRegistry.END_STAR.get(), 1, 1, 0.05F));
    }

    private static void register(IJERAPI api, EntityType<?> type, LootDrop... drops) {
        // JER's mob registry takes a LivingEntity, so a temporary instance is created in its
        // level; a type that creates nothing or a non-living entity is skipped.
        Entity entity = type.m_20615_(api.getLevel());
        if (entity instanceof LivingEntity living) {
            api.getMobRegistry().register(living, drops);
        }
    }

    /**
     * Throws instead of returning null, so a bad id fails at registration.
     */
    private static EntityType<?> entityType(String id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type == null) {
            throw new IllegalStateException("Missing JER entity: " + id);
        }
        return type;
    }

    private static LootDrop drop(String itemId, int min, int max, float chance) {
        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
        // The item registry answers air, not null, for an id it does not hold.
        if (item == null || item == Items.f_41852_) {
            throw new IllegalStateException("Missing JER drop item: " + itemId);
        }
        return drop(item, min, max, chance);
    }

    /**
     * min and max are stack counts and chance the probability from 0 to 1 that JER shows.
     */
    private static LootDrop drop(Item item, int min, int max, float chance) {
        return new LootDrop(new ItemStack(item), min, max, chance);
    }
}

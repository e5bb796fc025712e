/*
 * Registers one Forge global loot modifier codec under the mod's id. For each modifier file, Forge
 * decodes the conditions, an item id and a count through AddItemModifier.CODEC. When a table's
 * roll passes those conditions, doApply appends one stack to the generated loot. register must be
 * given the mod event bus, or the deferred register never adds the codec and files of this type
 * cannot be read.
 */
package com.example.iss_fantasy_addon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// Global loot modifier serializers. Which tables they touch and what they add is data:
// data/forge/loot_modifiers/global_loot_modifiers.json lists data/iss_fantasy_addon/loot_modifiers/*.json.
public final class LootModifierRegistry {
    /**
     * Keyed to Forge's serializer registry. Entries are only added when register(bus) is called.
     */
    private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, FantasySchoolRegistry.MOD_ID);
    // The name must match the "type" in the modifier files, e.g. "iss_fantasy_addon:add_item".
    public static final RegistryObject<Codec<AddItemModifier>> ADD_ITEM = LOOT_MODIFIERS.register("add_item", () -> AddItemModifier.CODEC);

    /**
     * Holds only static registration state, so it is never instantiated.
     */
    private LootModifierRegistry() {
    }

    public static void register(IEventBus bus) {
        LOOT_MODIFIERS.register(bus);
    }

    // Adds count of one item to every table its conditions accept (the warden's echo shard).
    public static final class AddItemModifier extends LootModifier {
        /**
         * Reads an item id string such as "minecraft:echo_shard" through the Forge item registry,
         * and writes an item back as its registry key.
         */
        private static final Codec<Item> ITEM = Codec.STRING.xmap(id -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)),
                item -> ForgeRegistries.ITEMS.getKey(item).toString());
        /**
         * codecStart supplies the conditions array, which the constructor takes first, followed by
         * the "item" and "count" fields in that order.
         */
        static final Codec<AddItemModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance)
                .and(ITEM.fieldOf("item").forGetter(modifier -> modifier.item))
                .and(Codec.INT.fieldOf("count").forGetter(modifier -> modifier.count))
                .apply(instance, AddItemModifier::new));

        private final Item item;
        private final int count;

        AddItemModifier(LootItemCondition[] conditions, Item item, int count) {
            super(conditions);
            this.item = item;
            this.count = count;
        }

        @Override
        protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
            // Always appends a new stack and never merges into an existing one. For example, item
            // echo_shard with count 2 adds one stack of two to whatever the table already rolled.
            generatedLoot.add(new ItemStack(item, count));
            return generatedLoot;
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec() {
            // Returns the same codec registered as ADD_ITEM, so the modifier encodes back through
            // the form it was read with.
            return CODEC;
        }
    }
}

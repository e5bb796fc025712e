// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's Item, there is no food, rarity or crafting remainder, and no useOn, hurtEnemy
 * or mining hooks.
 */
public class Item implements ItemLike {
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private final int maxStackSize;
    private final int maxDamage;
    private final boolean fireResistant;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        fireResistant = properties.fireResistant;
    }

    public Item m_5456_() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void m_7836_(ItemStack stack, Level level, Player player) {
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /**
     * Always 0 here, since there are no food items; the game gives food an eating time.
     */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public Map<Attribute, List<AttributeModifier>> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return Map.of();
    }

    public boolean isDamageable(ItemStack stack) {
        return maxDamage > 0;
    }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        return amount;
    }

    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        boolean fireResistant;

        public Properties m_41487_(int size) {
            if (maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            maxStackSize = size;
            return this;
        }

        public Properties m_41499_(int damage) {
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }

        Properties defaultDurability(int damage) {
            return maxDamage == 0 ? m_41499_(damage) : this;
        }

        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }
}

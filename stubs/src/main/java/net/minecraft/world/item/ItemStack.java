// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) {
            copy.tag = tag.m_6426_();
        }
        return copy;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        return !a.m_41619_() && !b.m_41619_() && a.count == b.count && a.item == b.item && Objects.equals(a.tag, b.tag);
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize();
    }

    public int getMaxDamage() {
        return m_41720_().getMaxDamage();
    }

    // Forge: the item decides damageability; the Unbreakable tag still wins.
    public boolean isDamageableItem() {
        return !m_41619_() && item.isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public int getDamageValue() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void setDamageValue(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_ || !isDamageableItem()) {
            return;
        }
        amount = item.damageItem(this, amount, entity, onBroken);
        if (amount <= 0) {
            return;
        }
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            setDamageValue(0);
        }
    }

    // Forge's order: the item's defaults, then ItemAttributeModifierEvent edits a fresh map.
    public Map<Attribute, List<AttributeModifier>> getAttributeModifiers(EquipmentSlot slot) {
        Map<Attribute, List<AttributeModifier>> map = new LinkedHashMap<>();
        m_41720_().getDefaultAttributeModifiers(slot).forEach((a, l) -> map.put(a, new ArrayList<>(l)));
        MinecraftForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, slot, map));
        return map;
    }

    public String toString() {
        return getCount() + " " + m_41720_();
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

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
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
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

    /**
     * Forge routes damage reads and writes through the item's getDamage and setDamage hooks, but
     * here the Damage tag is read and written directly, so an item's override of those hooks is
     * never consulted.
     */
    public int getDamageValue() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void setDamageValue(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /**
     * Unlike Minecraft, no Unbreaking roll reduces the amount and no stat or advancement trigger
     * runs. An amount of zero or less returns without touching the damage value.
     */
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
        // Unlike Minecraft, modifiers stored in the stack's AttributeModifiers tag are ignored
        // here; Minecraft uses them in place of the item's defaults.
        Map<Attribute, List<AttributeModifier>> map = new LinkedHashMap<>();
        m_41720_().getDefaultAttributeModifiers(slot).forEach((a, l) -> map.put(a, new ArrayList<>(l)));
        MinecraftForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, slot, map));
        return map;
    }

    public String toString() {
        return getCount() + " " + m_41720_();
    }

    // What the crafting result slot does when a player takes this stack: the item's hook, then Forge's ItemCraftedEvent.
    public void onCraftedBy(Player player, Container craftSlots) {
        m_41720_().m_7836_(this, player.m_9236_(), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, this, craftSlots));
    }

    // Vanilla's order: the name, the item's own lines, then each slot's modifiers under its header; Forge's
    // ItemTooltipEvent last. Rarity colours, enchantments, hide flags and advanced lines are left out.
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // The first line is always the item's translated name. A custom display name in the tag is
        // not used, unlike Minecraft.
        lines.add(Component.m_237115_(m_41720_().getDescriptionId()));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Map<Attribute, List<AttributeModifier>> modifiers = getAttributeModifiers(slot);
            if (modifiers.values().stream().allMatch(List::isEmpty)) continue;
            lines.add(Component.m_237113_(""));
            lines.add(Component.m_237115_("item.modifiers." + slot.name().toLowerCase(Locale.ROOT)).m_130940_(ChatFormatting.GRAY));
            modifiers.forEach((attribute, list) -> list.forEach(m -> {
                Component line = modifierLine(player, attribute, m);
                if (line != null) lines.add(line);
            }));
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    // The base attack damage and speed modifiers show the player's total; others show +/- (percent for the multiplies).
    private static Component modifierLine(Player player, Attribute attribute, AttributeModifier modifier) {
        double amount = modifier.getAmount();
        boolean damage = modifier.getId().equals(Item.BASE_ATTACK_DAMAGE_UUID), total = player != null && (damage || modifier.getId().equals(Item.BASE_ATTACK_SPEED_UUID));
        if (total) amount += player.m_21051_(damage ? Attributes.f_22281_ : Attributes.f_22283_).m_22115_();
        int op = modifier.getOperation().ordinal();
        double shown = op != 0 ? amount * 100.0 : attribute == Attributes.f_22278_ ? amount * 10.0 : amount;
        Component name = Component.m_237115_(attribute.getDescriptionId());
        if (total) {
            return Component.m_237113_(" " + Component.m_237110_("attribute.modifier.equals." + op, FORMAT.format(shown), name).getString()).m_130940_(ChatFormatting.DARK_GREEN);
        }
        if (amount == 0.0) return null;
        return Component.m_237110_("attribute.modifier." + (amount > 0 ? "plus." : "take.") + op, FORMAT.format(Math.abs(shown)), name)
                .m_130940_(amount > 0 ? ChatFormatting.BLUE : ChatFormatting.RED);
    }

    private static final DecimalFormat FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
}

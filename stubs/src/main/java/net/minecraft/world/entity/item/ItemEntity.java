// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    public int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    public ItemStack getItem() { return item; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (++age >= 6000 && !m_9236_().f_46443_) m_146870_();
    }

    @Override protected void m_8097_() { }

    /**
     * Unlike Minecraft, only Age is read and written here; the item stack itself is not stored.
     */
    @Override protected void m_7378_(CompoundTag tag) { age = tag.m_128451_("Age"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Age", age); }
}

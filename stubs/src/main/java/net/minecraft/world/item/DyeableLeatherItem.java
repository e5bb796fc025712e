// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Only reading the colour is imitated here.
 */
public interface DyeableLeatherItem {
    default int m_41121_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("display")) {
            CompoundTag display = tag.m_128469_("display");
            if (display.m_128441_("color")) {
                return display.m_128451_("color");
            }
        }
        return 10511680;
    }
}

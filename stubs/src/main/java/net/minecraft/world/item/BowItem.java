// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Releasing fires nothing, unlike the game's bow, which shoots when use ends.
 */
public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(stack).m_41619_()) {
            return InteractionResultHolder.fail(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
}

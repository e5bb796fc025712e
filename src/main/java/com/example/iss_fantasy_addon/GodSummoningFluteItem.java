/*
 * A single-stack item that, when used off cooldown, spawns a persistent Seraphim four blocks ahead
 * of the player, plays the summoning music and starts a five-minute cooldown. Spawning runs only
 * on the server; the client only hands back the held stack.
 */
package com.example.iss_fantasy_addon;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class GodSummoningFluteItem extends Item {
    /**
     * 20 ticks × 60 × 5 = 6000 ticks, five minutes.
     */
    private static final int COOLDOWN_TICKS = 20 * 60 * 5;

    public GodSummoningFluteItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        if (!level.f_46443_) {
            SeraphimEntity seraphim = FantasySchoolRegistry.SERAPHIM.get().m_20615_(level);
            // If creation fails no cooldown is set, so the player can try again at once.
            if (seraphim == null) {
                return InteractionResultHolder.m_19098_(stack);
            }
            // Spawn four blocks ahead of the player on the horizontal plane.
            Vec3 look = player.m_20154_();
            double horizontal = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
            // Example: look (0.3, 0.9, 0.4) has horizontal length 0.5, giving direction (0.6, 0.8)
            // and an offset of (2.4, 3.2); looking straight up or down falls back to +Z.
            double dx = horizontal < 0.0001D ? 0.0D : look.f_82479_ / horizontal;
            double dz = horizontal < 0.0001D ? 1.0D : look.f_82481_ / horizontal;
            seraphim.m_6034_(
                    player.m_20185_() + dx * 4.0D,
                    player.m_20186_(),
                    player.m_20189_() + dz * 4.0D
            );
            seraphim.m_21530_();
            level.m_7967_(seraphim);
            // With no player given, the sound goes to everyone nearby, user included.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    FantasySchoolRegistry.GOD_SUMMONING_MUSIC.get(), SoundSource.RECORDS, 4.0F, 1.0F);
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.iss_fantasy_addon.god_summoning_flute").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.iss_fantasy_addon.god_summoning_flute_cooldown").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(UUID.randomUUID(), name, color, overlay); }

    /**
     * This stub only adds the bar to the player's list. Minecraft sends it to the player, and only
     * while the bar is visible.
     */
    public void m_6543_(ServerPlayer player) { if (players.add(player)) player.bossBars().add(this); }
    public void m_6539_(ServerPlayer player) { if (players.remove(player)) player.bossBars().remove(this); }
}

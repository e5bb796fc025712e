// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel serverLevel() { return (ServerLevel) m_9236_(); }

    // The boss bars this player's client shows (vanilla sends them to it as packets).
    private final List<ServerBossEvent> bossBars = new ArrayList<>();

    public List<ServerBossEvent> bossBars() { return bossBars; }
}

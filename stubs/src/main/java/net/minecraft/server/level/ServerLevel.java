// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

// Server side level; sent particles are recorded, and players start/stop "seeing" entities as they join or leave.
public class ServerLevel extends Level implements ServerLevelAccessor {
    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }

    private final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    @Override public ServerLevel m_6018_() { return this; }

    public Entity m_8791_(UUID id) {
        for (Entity e : getEntities()) if (!e.isRemoved() && e.m_20148_().equals(id)) return e;
        return null;
    }

    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : getEntities()) if (e instanceof ServerPlayer p && !e.isRemoved()) players.add(p);
        return players;
    }

    /**
     * This stub records the call and counts every live player. Minecraft sends only to players in
     * range and counts those.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }

    @Override protected void onEntityAdded(Entity entity) { seen(entity, true); }
    @Override protected void onEntityRemoved(Entity entity) { seen(entity, false); }

    /**
     * This stub pairs each entity with each player at any distance, unlike Minecraft's range-based
     * tracking.
     */
    private void seen(Entity entity, boolean start) {
        if (entity instanceof ServerPlayer player) {
            for (Entity e : new ArrayList<>(getEntities())) if (e != player && !e.isRemoved()) show(e, player, start);
        } else {
            for (ServerPlayer player : m_6907_()) show(entity, player, start);
        }
    }

    private static void show(Entity entity, ServerPlayer player, boolean start) {
        if (start) entity.m_6457_(player);
        else entity.m_6452_(player);
    }
}

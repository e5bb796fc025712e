// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        FriendlyByteBuf data = new FriendlyByteBuf();
        if (entity instanceof IEntityAdditionalSpawnData extra) extra.writeSpawnData(data);
        // A bare record, unlike Forge, which sends a spawn message over its channel.
        return new SpawnEntity(entity, data);
    }

    public record SpawnEntity(Entity entity, FriendlyByteBuf data) implements Packet<ClientGamePacketListener> {
    }
}

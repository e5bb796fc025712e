// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();
        private boolean handled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            work.add(() -> {
                runnable.run();
                future.complete(null);
            });
            return future;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            handled = packetHandled;
        }

        /**
         * Not in Forge, which hands queued work to the main thread; here it runs only when this is
         * called.
         */
        public void runWork() {
            for (int i = 0; i < work.size(); i++) work.get(i).run();
        }
    }
}

// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            future.complete(null);
        });
        return future;
    }

    /**
     * Not in Forge; queued tasks run only when this is called.
     */
    public void runWork() {
        for (int i = 0; i < work.size(); i++) work.get(i).run();
    }
}

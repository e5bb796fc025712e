// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    boolean post(Event event);

    <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> consumer);
}

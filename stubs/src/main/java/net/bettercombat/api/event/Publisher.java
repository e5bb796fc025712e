// Stand-in for Better Combat (net.bettercombat), written for this project.
package net.bettercombat.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Publisher<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) { listeners.add(listener); }
    public List<T> listeners() { return listeners; }
    public void invoke(Consumer<T> call) { listeners.forEach(call); }
}

// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = owner; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(m.getParameterTypes()[0], sub.priority(), e -> invoke(m, receiver, e));
            }
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException x) {
            if (x.getCause() instanceof RuntimeException r) throw r;
            if (x.getCause() instanceof Error r) throw r;
            throw new RuntimeException(x.getCause());
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // Stops at the first cancel, so no later listener sees a canceled event; Forge can
            // still deliver it to receiveCanceled listeners, an option missing here.
            if (event.isCanceled()) break;
            if (l.type.isInstance(event)) l.call.accept(event);
        }
        return event.isCanceled();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> consumer) {
        add(type, priority, e -> consumer.accept((T) e));
    }

    private synchronized void add(Class<?> type, EventPriority priority, Consumer<Event> call) {
        int i = listeners.size();
        while (i > 0 && listeners.get(i - 1).priority.compareTo(priority) > 0) i--;
        listeners.add(i, new Listener(type, priority, call));
    }
}

package com.belvaria.mxmusicplayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's one event bus, over greenrobot's default EventBus. A paused subscriber is off the bus;
 * the latest event of each class it subscribes to is held for it and handed over when it resumes,
 * so a progress event posted every 500 ms while a screen is in the background is held once.
 */
public class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();
    private final EventBus bus = EventBus.getDefault();
    private final Map<Object, Map<Class<?>, Object>> held = new IdentityHashMap<>();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public static AppEventBus instance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        bus.register(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        held.remove(subscriber);
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /** Only a registered subscriber is paused; pausing again changes nothing. */
    public synchronized void pause(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
            held.put(subscriber, new LinkedHashMap<Class<?>, Object>());
        }
    }

    /** Delivers the held events on the calling thread; a subscriber that is not paused is left as it is. */
    public void resume(Object subscriber) {
        Map<Class<?>, Object> events;
        synchronized (this) {
            events = held.remove(subscriber);
            if (events == null) {
                return;
            }
            bus.register(subscriber);
        }
        for (Object event : events.values()) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (handles(method, event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        Logger.error("AppEventBus", Logger.stackTraceOf(e));
                    }
                }
            }
        }
    }

    public synchronized void post(Object event) {
        for (Map.Entry<Object, Map<Class<?>, Object>> entry : held.entrySet()) {
            for (Method method : entry.getKey().getClass().getMethods()) {
                if (handles(method, event)) {
                    // Removed first so that the order of delivery follows the latest posts.
                    entry.getValue().remove(event.getClass());
                    entry.getValue().put(event.getClass(), event);
                    break;
                }
            }
        }
        bus.post(event);
    }

    public void send(Object event) {
        post(event);
    }

    private static boolean handles(Method method, Object event) {
        Class<?>[] types = method.getParameterTypes();
        return method.isAnnotationPresent(Subscribe.class) && types.length == 1 && types[0].isInstance(event);
    }
}

package com.ya.apple.mall.models.services;

import de.greenrobot.event.EventBus;

/**
 * Registers the screens on the app's event bus (the default bus SireApp installs) while they are
 * shown.
 */
public class EventBusManager {
    private static EventBusManager instance;
    private EventBus bus;

    public static synchronized EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    /**
     * Takes the default bus; it must be installed before.
     */
    public void init() {
        bus = EventBus.getDefault();
    }

    public void register(Object subscriber) {
        // init() must have run first; bus is null until then.
        if (!bus.isRegistered(subscriber)) {
            // greenrobot EventBus throws when an object registers twice, so a screen shown again
            // registers only once.
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}

package com.ya.apple.mall;

import com.ya.apple.mall.global.SireApp;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * The app as the tests run it (robolectric.properties): Robolectric makes a new application for each test
 * in one JVM, and SireApp installs the default EventBus, which may exist only once; so it is cleared first.
 */
public class TestSireApp extends SireApp {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

/*
 * Static wrappers around the default greenrobot EventBus, so every caller shares one bus. Register
 * and unregister check the current registration first, so repeating either call does nothing more.
 * Removing a sticky event looks up the stored instance by its class, then removes that instance.
 */
package com.prirelio.event;

import com.prirelio.util.Logger;

import org.greenrobot.eventbus.EventBus;

public class EventBusMgr {
    private static final String TAG = "EventBusMgr";

    public static void register(Object subscriber) {
        Logger.w(TAG, "register: " + subscriber.getClass());

        EventBus eb = EventBus.getDefault();
        if (!eb.isRegistered(subscriber)) {
            eb.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus eb = EventBus.getDefault();
        if (eb.isRegistered(subscriber)) {
            eb.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void cancelEventDelivery(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> void removeStickyEvent(Class<T> eventType) {
        // getStickyEvent gives null when no sticky event of this type is held, and then nothing is
        // removed.
        T stickyEvent = EventBus.getDefault().getStickyEvent(eventType);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}

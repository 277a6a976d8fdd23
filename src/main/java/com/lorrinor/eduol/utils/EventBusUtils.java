package com.lorrinor.eduol.utils;

import com.lorrinor.eduol.data.local.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus.
 */
public class EventBusUtils {

    /**
     * Registers once: EventBus throws on a second register of the same subscriber.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * The wildcard bound lets Kotlin infer the type argument of EventMessage("action").
     */
    public static void sendEvent(EventMessage<? extends Object> event) {
        EventBus.getDefault().post(event);
    }
}

package com.lorrinor.eduol.data.local;

/**
 * An EventBus message: an action name and an optional payload.
 */
public class EventMessage<T> {
    private final String action;
    private T data;

    public EventMessage(String action) {
        this.action = action;
    }

    public EventMessage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}

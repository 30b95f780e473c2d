/*
 * Immutable event value; the one-argument constructor leaves tag null, so receivers must check it
 * before use.
 */
package com.example.basemodule.events;

/**
 * EventBus message: a type and an optional payload (tag).
 */
public class MessageEvent {
    private final EventType eventType;
    private final Object tag;

    public MessageEvent(EventType eventType) {
        this(eventType, null);
    }

    public MessageEvent(EventType eventType, Object tag) {
        this.eventType = eventType;
        this.tag = tag;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Object getTag() {
        return tag;
    }
}

package com.example.basemodule.models;

/**
 * Carries a value that may be null through Rx streams, which do not accept null items.
 */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean isValid() {
        return value != null;
    }

    public T getValue() {
        return value;
    }
}

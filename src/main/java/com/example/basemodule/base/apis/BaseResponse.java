package com.example.basemodule.base.apis;

import java.util.List;

/**
 * Gson model of a server answer: its items are in the "data" array.
 */
public abstract class BaseResponse<O> {
    private List<O> data;

    /**
     * Subclasses parse into their own class so Gson sees the concrete item type.
     */
    public abstract BaseResponse<O> fromJson(String json);

    public List<O> getData() {
        return data;
    }
}

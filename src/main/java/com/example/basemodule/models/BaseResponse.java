package com.example.basemodule.models;

import java.util.List;

/**
 * Gson model of a plain (not encrypted) server answer: its items are in the "data" array.
 */
public class BaseResponse<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}

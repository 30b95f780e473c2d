package com.example.basemodule.utils;

import com.google.gson.Gson;

/**
 * One shared Gson; it is thread safe.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}

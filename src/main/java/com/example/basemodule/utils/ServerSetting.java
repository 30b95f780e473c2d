package com.example.basemodule.utils;

import java.net.URI;

/**
 * The server setting: the JVM system property "wallpaper.server" (e.g. http://127.0.0.1:8123).
 * When it is set, its scheme://host:port replaces that of each Retrofit base URL and the path
 * stays; unset, the base URL is used as it is.
 */
public class ServerSetting {
    public static final String PROPERTY = "wallpaper.server";

    public static String apply(String baseUrl) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty()) return baseUrl;
        URI target = URI.create(server.trim());
        URI base = URI.create(baseUrl);
        String rest = baseUrl.substring(baseUrl.indexOf(base.getRawAuthority()) + base.getRawAuthority().length());
        return target.getScheme() + "://" + target.getRawAuthority() + rest;
    }
}

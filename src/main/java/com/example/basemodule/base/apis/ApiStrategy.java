package com.example.basemodule.base.apis;

/**
 * Which sources an API call reads: the Realm cache, the server, or both.
 */
public enum ApiStrategy {
    ONLY_CACHE, ONLY_SERVER, BOTH
}

package com.example.basemodule.base.apis;

/**
 * Which sources an API call reads: the Realm cache, the server, or both.
 */
public enum ApiTragedy {
    ONLY_CACHE, ONLY_SERVER, BOTH
}

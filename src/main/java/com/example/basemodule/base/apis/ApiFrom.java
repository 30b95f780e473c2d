package com.example.basemodule.base.apis;

/**
 * Where an emitted result came from.
 */
public enum ApiFrom {
    LOCAL_CACHE, SERVER
}

/*
 * Holds one shared Gson and one JsonParser for the process, through a lazily created singleton.
 */
package com.android.net.remote;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * 全局共用的 Gson 与 JsonParser
 */
public class GsonProvider {
    private static volatile GsonProvider instance;

    private final Gson gson = new Gson();
    private final JsonParser parser = new JsonParser();

    private GsonProvider() {
    }

    public static GsonProvider getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field and the second null check inside the lock
            // make two racing threads create only one instance.
            synchronized (GsonProvider.class) {
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public JsonParser getParser() {
        return parser;
    }
}

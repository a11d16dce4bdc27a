/*
 * One shared instance fronts a static map from tag to callback; addCallback stores a callback,
 * replacing any earlier one under an equal tag, and returns the manager for chaining.
 */
package com.lorrodor.baselibrary.utils.callback;

import java.util.HashMap;

/**
 * Holds global callbacks by key (a CallbackType) until the result they wait for arrives.
 */
public class CallbackManager {

    private static final HashMap<Object, IGlobalCallback> CALLBACKS = new HashMap<>();

    private static class Holder {
        private static final CallbackManager INSTANCE = new CallbackManager();
    }

    public static CallbackManager getInstance() {
        return Holder.INSTANCE;
    }

    public CallbackManager addCallback(Object tag, IGlobalCallback callback) {
        CALLBACKS.put(tag, callback);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> IGlobalCallback<T> getCallback(Object tag) {
        // Returns null for a tag that was never added; the cast to the requested type is
        // unchecked.
        return CALLBACKS.get(tag);
    }
}

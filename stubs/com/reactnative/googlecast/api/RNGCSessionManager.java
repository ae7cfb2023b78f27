/*
 * Stand-in for react-native-google-cast's RNGCSessionManager module: the session tracker of the shared
 * Cast context, or null without one.
 */
package com.reactnative.googlecast.api;

import com.facebook.react.bridge.ReactApplicationContext;

import unnamed.CastHub;
import unnamed.SessionTracker;

public class RNGCSessionManager {
    public final ReactApplicationContext context;

    public RNGCSessionManager(ReactApplicationContext context) {
        this.context = context;
    }

    public SessionTracker getSessionTracker() {
        CastHub hub = RNGCCastContext.getSharedInstance(context);
        return hub == null ? null : hub.getSessionTracker();
    }
}

/*
 * Stand-in for react-native-google-cast's RNGCCastContext module: its cast-state listener, Play services
 * availability and the shared Cast context, handed on to CastHub.
 */
package com.reactnative.googlecast.api;

import com.facebook.react.bridge.ReactApplicationContext;

import unnamed.CastHub;
import unnamed.CastStateObserver;

public class RNGCCastContext {
    public final CastStateObserver castStateListener;

    public RNGCCastContext(CastStateObserver castStateListener) {
        this.castStateListener = castStateListener;
    }

    public static CastStateObserver a(RNGCCastContext module) {
        return module.castStateListener;
    }

    public static int b(ReactApplicationContext context) {
        return CastHub.availability(context);
    }

    public static CastHub getSharedInstance(ReactApplicationContext context) {
        return CastHub.shared;
    }
}

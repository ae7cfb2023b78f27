/*
 * Stand-in for react-native-google-cast's RNGCCastContext module: its cast-state listener, Play services
 * availability and the shared Cast context: one CastHub per application, on the Cast service stand-in,
 * while Play services are available.
 */
package com.reactnative.googlecast.api;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.CastContextBinder;
import unnamed.CastHub;
import unnamed.CastStateObserver;
import unnamed.RouteFilter;

public class RNGCCastContext {
    static final Map<Context, CastHub> SHARED = new WeakHashMap<>();
    public final CastStateObserver castStateListener;

    public RNGCCastContext(CastStateObserver castStateListener) {
        this.castStateListener = castStateListener;
    }

    public static synchronized CastHub getSharedInstance(ReactApplicationContext context) {
        if (CastHub.availability(context) != ConnectionResult.SUCCESS) {
            return null;
        }
        return SHARED.computeIfAbsent(context.getApplicationContext(),
                c -> new CastHub(new CastContextBinder(), new RouteFilter("com.google.android.gms.cast.CATEGORY_CAST")));
    }
}

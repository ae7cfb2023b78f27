/*
 * Stand-in for react-native-google-cast's RNGCDiscoveryManager module: the media-route callback it adds.
 */
package com.reactnative.googlecast.api;

public class RNGCDiscoveryManager {
    public final Object routeCallback;

    public RNGCDiscoveryManager(Object routeCallback) {
        this.routeCallback = routeCallback;
    }
}

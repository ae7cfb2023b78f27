/*
 * Stand-in for react-native-google-cast's RNGCRemoteMediaClient module: its session listener and the
 * callback it registers on a session's MediaClient.
 */
package com.reactnative.googlecast.api;

import unnamed.SessionListener;

public class RNGCRemoteMediaClient {
    public final SessionListener sessionListener;
    public final Object clientCallback;

    public RNGCRemoteMediaClient(SessionListener sessionListener, Object clientCallback) {
        this.sessionListener = sessionListener;
        this.clientCallback = clientCallback;
    }
}

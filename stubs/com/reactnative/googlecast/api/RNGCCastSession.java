/*
 * Stand-in for react-native-google-cast's RNGCCastSession module: its session listener, its Cast
 * listener and the session it follows, and the session's JSON for the JS side.
 */
package com.reactnative.googlecast.api;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import unnamed.ActiveCastSession;
import unnamed.SessionCallback;
import unnamed.SessionListener;

public class RNGCCastSession {
    public final SessionListener sessionListener;
    public final SessionCallback castListener;
    public ActiveCastSession castSession;

    public RNGCCastSession(SessionListener sessionListener, SessionCallback castListener) {
        this.sessionListener = sessionListener;
        this.castListener = castListener;
    }

    public static WritableMap toJson(ActiveCastSession session) {
        if (session == null) {
            return null;
        }
        WritableMap json = new JavaOnlyMap();
        json.putString("id", session.sessionId);
        return json;
    }
}

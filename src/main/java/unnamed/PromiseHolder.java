/*
 * Holds the React Native promise a caller waits on.
 */
package unnamed;

import com.facebook.react.bridge.Promise;

public final class PromiseHolder {
    public final Promise promise;

    public PromiseHolder(Promise promise) {
        this.promise = promise;
    }
}

/*
 * The SharedPreferences that preference readers read from.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceContext {
    public final SharedPreferences preferences;

    public PreferenceContext(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}

/*
 * Turns an AdRequestData into the parcelable Bundle the ad manager takes, adding the caller's package.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class AdRequestConverter {
    public static Bundle convert(Context environment, AdRequestData request) {
        Bundle bundle = new Bundle();
        bundle.putString("package", environment.getPackageName());
        bundle.putString("content_url", request.contentUrl);
        bundle.putStringArrayList("keywords", new ArrayList<>(request.keywords));
        return bundle;
    }
}

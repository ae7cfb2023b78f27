/*
 * Lets a launch through only when the target resolves to an installed activity; otherwise
 * request asks the store to install the target's package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PackageGate {
    public boolean check(Context context, Intent target, Bundle extras) {
        return context.getPackageManager().resolveActivity(target, 0) != null;
    }

    public void request(Context context, Intent target, Bundle extras) {
        String pkg = target.getComponent() != null ? target.getComponent().getPackageName() : target.getPackage();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

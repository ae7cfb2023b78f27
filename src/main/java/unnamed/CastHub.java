/*
 * The shared Cast context: its session tracker (which talks to the Cast service binder) and route filter.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class CastHub {
    public final SessionTracker stateTracker;
    public final RouteFilter routeFilter;

    public CastHub(IBinder service, RouteFilter routeFilter) {
        this.stateTracker = new SessionTracker(new RemoteProxy(service));
        this.routeFilter = routeFilter;
    }

    public SessionTracker getSessionTracker() {
        return stateTracker;
    }

    public RouteFilter getRouteFilter() {
        return routeFilter;
    }

    // Play services availability read from the package manager: 0 ok, 1 missing, 2 too old,
    // 3 disabled, 18 missing while an install session for it is open.
    public static int availability(Context context) {
        String gms = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(gms, PackageManager.MATCH_DISABLED_COMPONENTS);
            if (info.versionCode < GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) {
                return 2;
            }
            return info.applicationInfo.enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            for (PackageInstaller.SessionInfo session : pm.getPackageInstaller().getAllSessions()) {
                if (gms.equals(session.getAppPackageName())) {
                    return 18;
                }
            }
            return 1;
        }
    }
}

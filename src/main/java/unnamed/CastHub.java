/*
 * The shared Cast context: its session tracker (which talks to the Cast service binder) and route filter.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Wraps the given binder in a RemoteProxy and builds one session tracker over it at construction.
 * It keeps that tracker together with the route filter it was handed, and both getters return
 * those same instances. availability is a static check on the Google Play services package and
 * does not depend on any hub.
 */
public class CastHub {
    public final SessionTracker sessionTracker;
    public final RouteFilter routeFilter;

    public CastHub(IBinder service, RouteFilter routeFilter) {
        this.sessionTracker = new SessionTracker(new RemoteProxy(service));
        this.routeFilter = routeFilter;
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    public RouteFilter getRouteFilter() {
        return routeFilter;
    }

    // Play services availability read from the package manager; SERVICE_UPDATING means missing
    // while an install session for it is open.
    public static int availability(Context context) {
        String gms = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE;
        PackageManager pm = context.getPackageManager();
        try {
            // MATCH_DISABLED_COMPONENTS lets a disabled package still be found. It then reaches
            // the enabled check and gives SERVICE_DISABLED instead of falling into the not-found
            // branch.
            PackageInfo info = pm.getPackageInfo(gms, PackageManager.MATCH_DISABLED_COMPONENTS);
            // The version check comes first, so an outdated package that is also disabled reports
            // SERVICE_VERSION_UPDATE_REQUIRED.
            if (info.versionCode < GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) {
                return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
            }
            return info.applicationInfo.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            // This branch is reached only when the package is not installed. Any installer session
            // naming it counts as updating.
            for (PackageInstaller.SessionInfo session : pm.getPackageInstaller().getAllSessions()) {
                if (gms.equals(session.getAppPackageName())) {
                    return ConnectionResult.SERVICE_UPDATING;
                }
            }
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}

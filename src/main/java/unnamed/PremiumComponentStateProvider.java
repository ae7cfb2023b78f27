/*
 * Puts three launcher-flavor operations behind one callable, chosen by the mode fixed at
 * construction: 0 switches which launcher activity is enabled, 1 reads the installed version name,
 * and any other value reports the active flavor. Each branch first gets a Context through the
 * controller and falls back to a neutral result when none is available.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

public final class PremiumComponentStateProvider implements Function1 {
    public final int mode;
    public final PremiumController controller;

    public PremiumComponentStateProvider(PremiumController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        boolean z = false;
        String premiumFlavor = "premium";
        PremiumController holder = this.controller;
        switch (mode) {
            case 0: {
                // Enables the launcher activity matching the requested flavor and disables the other one
                String versionFlavor = (String) ((Object[]) obj)[0];
                Context context = holder.b().b.f();
                if (context != null) {
                    PackageManager pm = context.getPackageManager();
                    boolean premium = StringUtils.e(versionFlavor, "premium");
                    ComponentName gratisComp = new ComponentName(context.getPackageName(), ClassNameUtils.A(context.getPackageName(), ".MainActivityGratis"));
                    // State 1 enables and 2 disables, while flag 1 keeps the app process from
                    // being killed by the change.
                    pm.setComponentEnabledSetting(new ComponentName(context.getPackageName(), ClassNameUtils.A(context.getPackageName(), ".MainActivityPremium")), premium ? 1 : 2, 1);
                    pm.setComponentEnabledSetting(gratisComp, !premium ? 1 : 2, 1);
                    z = true;
                }
                // False means no Context was available and nothing changed.
                return z;
            }
            case 1: {
                // Returns the installed version name, or an empty string if it is unavailable
                Context context = holder.b().b.f();
                if (context != null) {
                    // Any failure in the lookup falls through to the empty-string result.
                    try {
                        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        if (versionName != null) {
                            return versionName;
                        }
                    } catch (Exception e) {
                    }
                }
                return "";
            }
            default: {
                // Reports the flavor whose launcher activity is currently enabled
                Context context = holder.b().b.f();
                // Only an explicitly enabled premium activity counts, so the default state 0
                // reports gratis.
                return context == null || context.getPackageManager()
                        .getComponentEnabledSetting(new ComponentName(context.getPackageName(),
                        ClassNameUtils.A(context.getPackageName(), ".MainActivityPremium"))) != 1 ? "gratis" : premiumFlavor;
            }
        }
    }
}

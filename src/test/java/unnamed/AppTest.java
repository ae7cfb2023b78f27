/*
 * Runs Robolectric tests on app-level pieces: MainActivity start-up, the launcher-flavor switch,
 * SdkUtils platform wrappers and small value types. PremiumComponentStateProvider picks its
 * operation from its int selector and forwards it to a PremiumController. Per the tests, 0
 * switches flavor using args[0], 1 returns the manifest version name and 2 returns the active
 * flavor. The flavor switch is observed through the package manager's enabled state of the two
 * launcher aliases, and a controller with a null context is expected to return false or "" rather
 * than throw.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowInsetsController;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pe.kinevo.emago.MainActivity;
import pe.kinevo.emago.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the component name by appending the alias to the fixed package prefix, so alias must
     * start with a dot, as in ".MainActivityPremium".
     */
    private int state(String alias) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, "pe.kinevo.emago" + alias));
    }

    @Test
    public void startInstallsSplashControllerAndRunningTheme() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After setup() the activity must already hold a ModernSplashController and must have
        // switched to the running AppTheme.
        assertTrue(activity.splash.payload instanceof ModernSplashController);
        assertEquals(R.style.AppTheme, activity.getThemeResId());
    }

    @Test
    public void flavorSwitchTogglesLauncherAliases() {
        PremiumComponentStateProvider toggle = new PremiumComponentStateProvider(new PremiumController(app), 0);
        // Switching to "premium" returns true, enables the premium alias and disables the gratis
        // one; switching back reverses both states.
        assertEquals(true, toggle.invoke(new Object[] {"premium"}));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(".MainActivityPremium"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(".MainActivityGratis"));
        toggle.invoke(new Object[] {"gratis"});
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(".MainActivityPremium"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(".MainActivityGratis"));
        // Without a context the switch reports false instead of throwing.
        assertEquals(false, new PremiumComponentStateProvider(new PremiumController(null), 0).invoke(new Object[] {"premium"}));
    }

    @Test
    public void versionNameComesFromManifest() {
        // Selector 1 returns the manifest version name, or "" when the controller has no context.
        assertEquals("1.0", new PremiumComponentStateProvider(new PremiumController(app), 1).invoke(null));
        assertEquals("", new PremiumComponentStateProvider(new PremiumController(null), 1).invoke(null));
    }

    @Test
    public void activeFlavorFollowsSwitch() {
        PremiumController controller = new PremiumController(app);
        // The same controller is reused, so the switch made with selector 0 shows up in the flavor
        // reported by selector 2: "gratis" before it and "premium" after.
        assertEquals("gratis", new PremiumComponentStateProvider(controller, 2).invoke(null));
        new PremiumComponentStateProvider(controller, 0).invoke(new Object[] {"premium"});
        assertEquals("premium", new PremiumComponentStateProvider(controller, 2).invoke(null));
    }

    @Test
    public void sdkUtilsForwardToPlatform() {
        RouteFeatures features = new RouteFeatures();
        features.addAll(Arrays.asList("audio", "video"));
        // The builder must keep the exact feature set it was given, so the built preference equals
        // the input.
        assertEquals(features, SdkUtils.createDiscoveryPreferenceBuilder(features).build().getPreferredFeatures());
        WindowInsetsController insets = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getInsetsController();
        // Calling the wrapper must leave the window's system-bar behavior set to showing transient
        // bars on swipe.
        SdkUtils.setTransientBarsBySwipe(insets);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.getSystemBarsBehavior());
        // A fresh Robolectric process has recorded no exit reasons, so the wrapper returns an
        // empty list, not null.
        assertTrue(SdkUtils.getProcessExitReasons(app.getSystemService(ActivityManager.class)).isEmpty());
    }

    @Test
    public void configPairAndProgressStatus() {
        SettingsStore settings = new SettingsStore(app);
        ConfigSource source = new ConfigSource() {};
        ConfigPair pair = new ConfigPair(source, settings);
        // ConfigPair keeps the same instances it was given; assertSame rules out copies.
        assertSame(source, pair.first);
        assertSame(settings, pair.second);
        assertEquals("IN_PROGRESS", new InProgressStatus().toString());
    }
}

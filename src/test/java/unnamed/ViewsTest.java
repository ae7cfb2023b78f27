/*
 * Robolectric tests for view and activity helpers, driven through DispatchTask kinds or
 * ProxyHolder methods. They cover stopping an activity by token, delivering a typeface, system UI
 * visibility, closing an overlay and resolving its promise, removing a loading view, reading
 * layout edges, delayed submenu opening on hover, scale updates, and image attribute and tint
 * handling. Most tests build a real Activity through act() so views get a themed context, then
 * assert on view state afterwards. stopped is static because onStop runs on an Activity instance
 * the test does not build by hand.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.facebook.react.bridge.PromiseImpl;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import pe.kinevo.emago.R;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    static boolean stopped;

    public static class A extends Activity {
        @Override protected void onStop() { super.onStop(); stopped = true; }
    }

    private Activity act() { return Robolectric.buildActivity(Activity.class).setup().get(); }

    @Test public void c1StopsActivity() {
        Activity a = Robolectric.buildActivity(A.class).setup().get();
        // Kind 3 with the activity's own token stops it without logging; an unknown token makes
        // ActivityRecreator log instead.
        new DispatchTask(RuntimeEnvironment.getActivityThread(), 3, ReflectionHelpers.getField(a, "mToken")).run();
        assertTrue(stopped);
        assertTrue(ShadowLog.getLogsForTag("ActivityRecreator").isEmpty());
        new DispatchTask(RuntimeEnvironment.getActivityThread(), 3, new Binder()).run();
        assertFalse(ShadowLog.getLogsForTag("ActivityRecreator").isEmpty());
    }

    @Test public void c2TypefaceReachesTarget() {
        TextView t = new TextView(act());
        new DispatchTask(new TypefaceCallback(new TypefaceTarget(t)), 4, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, t.getTypeface());
        // A callback with no target ignores the typeface, leaving the earlier one in place.
        new DispatchTask(new TypefaceCallback(null), 4, Typeface.SERIF).run();
        assertSame(Typeface.MONOSPACE, t.getTypeface());
    }

    @Test public void c3VisibilityReachesController() {
        View v = new View(act());
        int[] seen = {-1};
        // Kind 5 installs a listener, so later visibility changes reach the controller with their
        // flags.
        new DispatchTask(v, 5, (SystemUiController) f -> seen[0] = f).run();
        v.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, seen[0]);
    }

    @Test public void c4ClosesAttachedOverlay() {
        Activity a = act();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        OverlayView o = new OverlayView(a);
        o.addView(new View(a));
        decor.addView(o);
        Object[] got = {null};
        o.dismissCallback = new CallbackHolder(new PromiseHolder(new PromiseImpl(r -> got[0] = r[0], null)));
        DescriptionBuilder b = new DescriptionBuilder("X");
        b.current = o;
        // Kind 19 detaches the current overlay, resolves its promise with true, clears the
        // callback and removes its children. Running it again on a reattached overlay with no
        // callback still detaches it.
        new DispatchTask(b, 19, a).run();
        assertNull(o.getParent());
        assertEquals(Boolean.TRUE, got[0]);
        assertNull(o.dismissCallback);
        assertEquals(0, o.getChildCount());
        decor.addView(o);
        new DispatchTask(b, 19, a).run();
        assertNull(o.getParent());
        OverlayView d = new OverlayView(a);
        d.dismissCallback = new CallbackHolder(null);
        b.current = d;
        // A callback whose holder has no promise is left in place.
        new DispatchTask(b, 19, a).run();
        assertNotNull(d.dismissCallback);
    }

    @Test public void c5HidesLoadingView() {
        SettingsStore s = new SettingsStore(act());
        View v = new View(RuntimeEnvironment.getApplication());
        s.windowManager.addView(v, new WindowManager.LayoutParams());
        assertNotNull(v.getParent());
        s.loadingView = v;
        // Kind 21 removes the view from the window manager and clears loadingView; a second run on
        // a view already detached still clears the field.
        new DispatchTask(s, 21, v).run();
        assertNull(v.getParent());
        assertNull(s.loadingView);
        s.loadingView = v;
        new DispatchTask(s, 21, v).run();
        assertNull(s.loadingView);
    }

    @Test public void c6LayoutMeasurements() {
        ItemLayoutManager m = new ItemLayoutManager(act());
        m.setPadding(0, 10, 0, 20);
        View c = new View(m.getContext());
        ItemLayoutParams p = new ItemLayoutParams(10, 100);
        p.decorInsets.set(0, 8, 0, 8);
        p.topMargin = p.bottomMargin = 4;
        m.addView(c, p);
        m.layout(0, 0, 100, 500);
        c.layout(0, 100, 10, 200);
        ProxyHolder h = new ProxyHolder(0, m);
        assertSame(c, h.getChildAt(0));
        // Edges are measured vertically and include decor insets and margins. Parent start is the
        // top padding, 10; child start is 100 - 8 - 4 = 88; child end is 200 + 8 + 4 = 212; parent
        // end is 500 - 20 = 480.
        assertEquals(10, h.getParentStart());
        assertEquals(88, h.getChildStart(c));
        assertEquals(212, h.getChildEnd(c));
        assertEquals(480, h.getParentEnd());
    }

    @Test public void c7HoverTiming() {
        CascadingPopup p = new CascadingPopup();
        MenuModel m1 = new MenuModel(), m2 = new MenuModel(), m3 = new MenuModel();
        p.open(m1);
        p.open(m2);
        ProxyHolder h = new ProxyHolder(0, p);
        Handler hh = p.hoverHandler;
        // Hovering in a menu that is not showing posts nothing. Hovering in m1 posts a message
        // keyed by m1, and leaving the item cancels it.
        h.onItemHoverEnter(new MenuModel(), new MenuEntry(m3));
        assertFalse(hh.hasMessages(0));
        h.onItemHoverEnter(m1, new MenuEntry(m3));
        assertTrue(hh.hasMessages(0, m1));
        h.onItemHoverExit(m1, null);
        assertFalse(hh.hasMessages(0, m1));
        h.onItemHoverEnter(m1, new MenuEntry(m3));
        // At 199 ms nothing has changed. At 200 ms the menus after m1 close and m3 opens, so the
        // count stays two but the second entry is now m3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(2, p.showingMenus.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, p.showingMenus.size());
        assertSame(m1, p.showingMenus.get(0).menu);
        assertSame(m3, p.showingMenus.get(1).menu);
    }

    @Test public void c8SetScale() {
        ScaleOwner o = new ScaleOwner(act());
        ProxyHolder h = new ProxyHolder(0, o);
        // The first call stores 2 and applies it. Calling again with the stored value leaves alone
        // a scale set directly on the view.
        h.setScale(2f);
        assertEquals(2f, o.scaleState.scale, 0);
        assertEquals(2f, o.getScaleX(), 0);
        o.setScaleX(3f);
        h.setScale(2f);
        assertEquals(3f, o.getScaleX(), 0);
    }

    @Test public void c9ImageAttributesAndTint() {
        ImageView iv = new ImageView(act());
        TypedHolder t = new TypedHolder(iv);
        // srcCompat, tint and tintMode from the attribute set load the drawable and apply a red
        // multiply tint.
        t.applyImageAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.srcCompat, "@android:drawable/ic_delete")
                .addAttribute(R.attr.tint, "#ff0000")
                .addAttribute(R.attr.tintMode, "multiply").build(), 0);
        assertNotNull(iv.getDrawable());
        assertEquals(Color.RED, iv.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, iv.getImageTintMode());
        ColorDrawable own = new ColorDrawable(Color.BLUE);
        iv.setImageDrawable(own);
        // A drawable already set on the view is not replaced by srcCompat.
        t.applyImageAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.srcCompat, "@android:drawable/ic_delete").build(), 0);
        assertSame(own, iv.getDrawable());
        t.secondary = new TintInfo(ColorStateList.valueOf(Color.GREEN), null);
        // A secondary tint with no mode is applied as a color filter in SRC_IN mode.
        t.applyDrawableTint();
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), own.getColorFilter());
    }
}

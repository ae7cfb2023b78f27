/*
 * Robolectric tests of the ad code: a scored, deduplicated queue kept in a TypedHolder, content
 * snapshots taken from view trees through DispatchTask kind 24, ad load requests (kind 15) and
 * script-engine loading (kind 28). All tests share the process-wide ServiceRegistry, so error
 * reports are read only from the count present when the test instance was built, and restore puts
 * the shared settings and flags back after each test.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.widget.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import pe.kinevo.emago.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final ServiceRegistry reg = ServiceRegistry.instance;
    final List<String> all = reg.errorReporter.reports;
    /**
     * reports() is a view over entries added since n0, so clearing it also removes them from the
     * shared list.
     */
    final int n0 = all.size();
    /**
     * Each test gets a fresh holder; the tests read its secondary field as the LinkedList that
     * forms the queue.
     */
    final TypedHolder q = new TypedHolder('q', 21);

    List<String> reports() {
        return all.subList(n0, all.size());
    }

    @After
    public void restore() {
        // Resets every piece of shared state the tests change, so the next test starts with no
        // active record, both dedup settings off, no new reports and the flags off.
        reg.contextHolder.activeRecord = null;
        reg.settings.altDedupEnabled = reg.settings.dedupDisabled = false;
        reports().clear();
        flag(Flags.reportEngineErrors, false);
        flag(Flags.reportEngineErrorsQuietly, false);
        flag(ConfigFlags.reloadRestricted, false);
    }

    /**
     * Writes straight into the shared flag map, so the value holds for all later readers until
     * restore sets it back.
     */
    static void flag(FlagKey k, Object v) {
        FlagRegistry.shared.values.put(k, v);
    }

    static ScoredItem item(String sig, String alt) {
        ScoredItem i = new ScoredItem();
        i.signature = sig;
        i.altSignature = alt;
        return i;
    }

    @Test
    public void scoredQueue() {
        LinkedList l = (LinkedList) q.secondary;
        ScoredItem a = item("s", "x"), hi = item("s", "y"), c = item("t", "y");
        a.orderFactor = 2; a.count = 5; a.countFactor = 4;
        q.counter = 3;
        q.enqueue(a);
        // With orderFactor 2, count 5, countFactor 4 and counter 3, a scores 26; with fixedScore,
        // hi scores its orderFactor 7; a preset highScore such as c's 99 is kept.
        assertEquals(26, a.highScore);
        hi.fixedScore = true; hi.orderFactor = 7;
        q.enqueue(hi);
        assertEquals(7, hi.highScore);
        c.highScore = 99;
        q.enqueue(c);
        assertEquals(99, c.highScore);
        // hi shares a's signature "s", so it is dropped, leaving a then c.
        q.removeDuplicate(a);
        assertEquals(List.of(a, c), l);
        // With both settings on, reinserting hi and deduplicating it leaves all three items, so
        // dedupDisabled takes precedence.
        reg.settings.altDedupEnabled = reg.settings.dedupDisabled = true;
        l.add(1, hi);
        q.removeDuplicate(hi);
        assertEquals(3, l.size());
        // With only altDedupEnabled on, hi removes c, which shares its altSignature "y".
        reg.settings.dedupDisabled = false;
        q.removeDuplicate(hi);
        assertEquals(List.of(a, hi), l);
        // After nine more items the list holds 10, hi is first and the last item's order is 14.
        for (int i = 0; i < 9; i++) q.enqueue(item("", ""));
        assertEquals(10, l.size());
        assertSame(hi, l.getFirst());
        assertEquals(14, ((ScoredItem) l.getLast()).order);
    }

    @Test
    public void fetchContent() {
        Robolectric.buildActivity(pe.kinevo.emago.MainActivity.class).setup();
        LinkedList l = (LinkedList) q.secondary;
        ContentFetcher f = new ContentFetcher(q, "skip", 1, 1, 10, 100, 1, 2, 2, false);
        LinearLayout root = new LinearLayout(ctx);
        TextView b = new TextView(ctx);
        b.setText("Hola mundo");
        root.addView(b);
        root.addView(b = new TextView(ctx));
        b.setText("otra cosa");
        // The snapshot's signature is "hola mundo", its altSignature "cosa hola" and its itemCount
        // 2, taken from the two text views.
        new DispatchTask(root, 24, f).run();
        ContentSnapshot s = (ContentSnapshot) l.getFirst();
        assertEquals("hola mundo", s.signature);
        assertEquals("cosa hola", s.altSignature);
        assertEquals(2, s.itemCount);
        // Fetching the same tree again adds nothing.
        new DispatchTask(root, 24, f).run();
        assertEquals(1, l.size());
        // A root tagged with the fetcher's "skip" string is passed over even with changed text,
        // while any other tag lets it through.
        root.setTag(R.id.ad_content_tag, "skip");
        b.setText("nueva");
        new DispatchTask(root, 24, f).run();
        assertEquals(1, l.size());
        root.setTag(R.id.ad_content_tag, "other");
        new DispatchTask(root, 24, f).run();
        assertEquals(2, l.size());
        // A tree whose only text view is empty adds no snapshot.
        root = new LinearLayout(ctx);
        root.addView(new TextView(ctx));
        new DispatchTask(root, 24, f).run();
        assertEquals(2, l.size());
        // A null root does not throw out of run; it files one report under the fetchContent tag.
        new DispatchTask(null, 24, f).run();
        assertEquals(List.of("ContentFetchTask.fetchContent"), reports());
    }

    @Test
    public void adLoad() {
        RemoteAdManager m = new RemoteAdManager();
        // Kind 15 sends one Bundle with the package name, content URL and keywords; once the
        // manager is dead, running again sends nothing and logs "Failed to load ad." under the tag
        // Ads.
        DispatchTask t = new DispatchTask(new AdLoadJob(m, ctx), 15, new AdRequestData("https://h/p", List.of("a")));
        t.run();
        Bundle r = m.requests.get(0);
        assertEquals(ctx.getPackageName(), r.getString("package"));
        assertEquals("https://h/p", r.getString("content_url"));
        assertEquals(List.of("a"), r.getStringArrayList("keywords"));
        m.dead = true;
        t.run();
        assertEquals(1, m.requests.size());
        assertEquals("Failed to load ad.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    ScriptEngineLoader load(String path, EngineLoadListener l) {
        ScriptEngineLoader ld = new ScriptEngineLoader(ctx, new EngineConfig(null), path);
        // Idling the main looper lets posted work finish before the loader is returned.
        new DispatchTask(ld, 28, l).run();
        shadowOf(getMainLooper()).idle();
        return ld;
    }

    @Test
    public void engineLoad() {
        EngineLoadListener l = new EngineLoadListener(), l2 = new EngineLoadListener();
        // A .js path is wrapped in a script tag inside a non-drawing WebView, and the listener
        // gets the engine only after the page sends /jsLoaded.
        ScriptEngineLoader ld = load("https://h/engine.js", l);
        ScriptEngine e = ld.engine;
        AdWebView w = e.webView;
        assertTrue(w.willNotDraw());
        assertTrue(shadowOf(w).getLastLoadData().data.contains("<script src=\"https://h/engine.js\">"));
        w.send("/jsLoaded");
        shadowOf(getMainLooper()).idle();
        assertSame(e, l.engine);
        AdWebView h = load("<html>#%</html>", l2).engine.webView;
        assertEquals("<html>#%</html>", shadowOf(h).getLastLoadDataWithBaseURL().data);
        assertEquals("https://h/p", shadowOf(load("https://h/p", l2).engine.webView).getLastLoadedUrl());
        // Passing engineLoadDelayMs without /jsLoaded fails l2 and destroys its view, while the
        // engine that did load is left alone.
        shadowOf(getMainLooper()).idleFor((Integer) Flags.engineLoadDelayMs.getValue(), TimeUnit.MILLISECONDS);
        assertTrue(l2.failed && shadowOf(h).wasDestroyCalled());
        assertFalse(l.failed || shadowOf(w).wasDestroyCalled());
        // /requestReload swaps in a new engine whose view has the handler again, and the old view
        // loses it.
        w.send("/requestReload");
        shadowOf(getMainLooper()).idle();
        assertFalse(w.handlers.containsKey("/requestReload"));
        assertTrue(ld.engine != e && ld.engine.webView.handlers.containsKey("/requestReload"));
        // With reloadRestricted set, a new engine's view gets no /requestReload handler.
        flag(ConfigFlags.reloadRestricted, true);
        assertFalse(load("x.js", l2).engine.webView.handlers.containsKey("/requestReload"));
    }

    @Test
    public void engineFailure() {
        EngineLoadListener l = new EngineLoadListener();
        // A null context makes loading fail during run, and one report is filed under the
        // loadJavascriptEngine tag.
        ScriptEngineLoader bad = new ScriptEngineLoader(null, new EngineConfig(null), "x.js");
        new DispatchTask(bad, 28, l).run();
        assertTrue(l.failed);
        assertEquals(List.of("SdkJavascriptFactory.loadJavascriptEngine"), reports());
        // The quiet flag alone still adds a report, while with reportEngineErrors set the listener
        // receives the failure tag instead and the count stays at 2.
        flag(Flags.reportEngineErrorsQuietly, true);
        new DispatchTask(bad, 28, new EngineLoadListener()).run();
        assertEquals(2, reports().size());
        flag(Flags.reportEngineErrors, true);
        new DispatchTask(bad, 28, l = new EngineLoadListener()).run();
        assertEquals("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", l.failureTag);
        assertEquals(2, reports().size());
    }
}

/*
 * Tests media helpers built on TypedHolder. DRM sessions run through the MediaDrm held in
 * secondary for ClearKey, Widevine and PlayReady, including choosing which init data to send.
 * Seeking is tested over synthetic transport-stream packets that carry PCR values. The remaining
 * tests cover load events delivered on each listener's own handler thread, playlist results and
 * discontinuity dispatch, and a decoder gate with input-size limits. The holder's constructor
 * arguments choose the role, and tests read the holder's kind, counter, primary and secondary
 * fields directly.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_16LE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import android.media.metrics.LogSessionId;
import android.os.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    static final UUID K = new UUID(1, 2), CK = DrmUuids.CLEARKEY, WV = DrmUuids.WIDEVINE, PR = DrmUuids.PLAYREADY;
    /**
     * Expected wherever a result has no timestamp or time.
     */
    static final long NONE = Long.MIN_VALUE + 1;

    /**
     * Arguments alternate license URL and init data; each pair becomes a video/mp4 SchemeEntry for
     * scheme u.
     */
    static List e(UUID u, Object... a) {
        var l = new ArrayList();
        for (int i = 0; i < a.length; i += 2) l.add(new SchemeEntry(u, (String) a[i], "video/mp4", (byte[]) a[i + 1]));
        return l;
    }

    /**
     * Extracts the "init" string from the key request JSON and decodes it as URL-safe Base64 to
     * recover the init data that was sent.
     */
    static byte[] init(KeyRequestInfo r) {
        return Base64.getUrlDecoder().decode(new String(r.data).replaceAll(".*\"init\":\"([^\"]*)\".*", "$1"));
    }

    /**
     * A null key id builds the box without key ids, and a negative d builds it without data.
     */
    static byte[] pssh(UUID u, UUID k, int d) {
        return PsshUtil.buildPssh(u, k == null ? null : new UUID[] {k}, d < 0 ? null : new byte[] {(byte) d});
    }

    @Test
    public void drmSessions() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> new TypedHolder(DrmUuids.COMMON_PSSH));
        var d = new TypedHolder(CK);
        var ev = new ArrayList<>();
        d.setOnEventListener((b, s, e, x, y) -> ev.add(b == d ? e : null));
        byte[] s = d.openSession(), p = pssh(CK, K, -1);
        var r = d.getKeyRequest(s, e(CK, "https://l", p), MediaDrm.KEY_TYPE_OFFLINE, null);
        assertEquals("https://l", r.licenseServerUrl);
        // The request sends the pssh unchanged, and a KEY_REQUIRED event is raised once with this
        // holder as the source.
        assertArrayEquals(p, init(r));
        assertEquals(List.of(MediaDrm.EVENT_KEY_REQUIRED), ev);
        // For an offline key type the response returns a key set id, which is later used to
        // restore keys into a new session.
        byte[] ks = d.provideKeyResponse(s, "{\"keys\":[{\"k\":\"a\",\"kid\":\"b\"}]}".getBytes());
        assertEquals("True", d.queryKeyStatus(s).get("PlayAllowed"));
        d.closeSession(s);
        s = d.openSession();
        // A reopened session starts without keys until restoreKeys loads the saved key set.
        assertEquals("False", d.queryKeyStatus(s).get("PlayAllowed"));
        d.restoreKeys(s, ks);
        assertEquals("True", d.queryKeyStatus(s).get("PlayAllowed"));
        assertEquals(CK, ((DrmCryptoConfig) d.createCryptoConfig(s)).uuid);
        assertFalse(d.requiresSecureDecoder("video/avc", s));
        d.setLogSession(s, new PlayerIdentity(new LogSessionId("a")));
        assertEquals("a", ((MediaDrm) d.secondary).getPlaybackComponent(s).getLogSessionId().getStringId());
        d.counter = 2;
        // counter acts as a reference count: starting from 2, the first release still allows
        // openSession, and the second makes it throw IllegalStateException.
        d.release();
        d.openSession();
        d.release();
        assertThrows(IllegalStateException.class, d::openSession);
    }

    @Test
    public void drmSchemeChoice() throws Exception {
        var w = new TypedHolder(WV);
        // Widevine refuses sessions until a provisioning response has been given.
        assertThrows(NotProvisionedException.class, w::openSession);
        w.provideProvisionResponse(w.getProvisionRequest().data);
        byte[] s = w.openSession(), v0 = pssh(WV, null, 9), v1 = pssh(WV, K, 8);
        // When both entries share one license URL, their init data is concatenated (v0 followed by
        // v1).
        assertArrayEquals(ByteBuffer.allocate(v0.length + v1.length).put(v0).put(v1).array(), init(w.getKeyRequest(s, e(WV, "u", v0, "u", v1), 1, null)));
        var r = w.getKeyRequest(s, e(WV, "u", v0, "w", v1), 1, null);
        // When the URLs differ, the entry that carries a key id (v1) wins along with its URL; if
        // neither has one, the first entry is used.
        assertArrayEquals(v1, init(r));
        assertEquals("w", r.licenseServerUrl);
        assertArrayEquals(v0, init(w.getKeyRequest(s, e(WV, "u", v0, "w", pssh(WV, null, 7)), 1, null)));
        ((MediaDrm) w.secondary).setPropertyString("securityLevel", "L1");
        assertTrue(w.requiresSecureDecoder("video/avc", s));

        var p = new TypedHolder(PR);
        p.provideProvisionResponse(new byte[] {1});
        var x = "<DATA></DATA>".getBytes(UTF_16LE);
        // The 36-byte header holds its own total length, then two shorts, then 26, the byte length
        // of the 13-character UTF-16LE XML.
        var b = ByteBuffer.allocate(36).order(ByteOrder.LITTLE_ENDIAN).putInt(36).putShort((short) 1).putShort((short) 1).putShort((short) 26).put(x);
        r = p.getKeyRequest(p.openSession(), e(PR, "https://p", PsshUtil.buildPssh(PR, null, b.array())), 1, null);
        assertEquals("https://p", r.licenseServerUrl);
        var h = new ParsableBuffer(PsshUtil.parseSchemeSpecificData(PR, init(r)));
        // A license URL element is inserted into the XML: 26 more characters add 52 bytes, so 36
        // grows to 88; position 8 skips the int and the two shorts before the string length.
        assertEquals(88, h.readLittleEndianInt());
        h.setPosition(8);
        assertEquals("<DATA><LA_URL>https://x</LA_URL></DATA>", h.readString(h.readLittleEndianShort(), UTF_16LE));
        w.release();
        p.release();
    }

    @Test
    public void playReadySecureDecoder() throws Exception {
        var p = new TypedHolder(PR);
        p.provideProvisionResponse(new byte[] {1});
        byte[] s = p.openSession();
        assertFalse(p.requiresSecureDecoder("video/avc", s));
        // A session id that was never opened always needs a secure decoder; an opened session
        // needs one only after the security level becomes L1.
        assertTrue(p.requiresSecureDecoder("video/avc", new byte[] {9}));
        ((MediaDrm) p.secondary).setPropertyString("securityLevel", "L1");
        assertTrue(p.requiresSecureDecoder("video/avc", s));
    }

    static byte[] ts(long... pcrs) {
        byte[] d = new byte[188 * pcrs.length];
        for (int i = 0, o = 0; i < pcrs.length; i++, o += 188) {
            long p = pcrs[i];
            d[o] = 0x47; d[o + 1] = 1; d[o + 3] = 0x20; d[o + 4] = (byte) 183; d[o + 5] = (byte) (p < 0 ? 0 : 0x10);
            // Each value becomes one 188-byte packet whose adaptation field carries it as a PCR; a
            // negative value leaves the PCR flag off, so the packet has no timestamp.
            for (int k = 0; k < 5; k++) d[o + 6 + k] = (byte) (p << 7 >> 32 - 8 * k);
        }
        return d;
    }

    /**
     * PCRs of 1 to 4 seconds at 90 kHz, plus a final packet without a PCR, 940 bytes in all.
     */
    static final byte[] D = ts(90000, 180000, 270000, 360000, -1);

    static void is(TypedHolder h, long at, int type, long t, long pos) throws Exception {
        var r = h.kind == 18 ? h.getSeekPointFromStream(new StreamInput(D, 0), at) : h.getSeekPoint(new PacketInput(D, 0), at);
        assertEquals(type, r.type); assertEquals(t, r.timestamp); assertEquals(pos, r.position);
    }

    @Test
    public void pcrSeek() throws Exception {
        var h = new TypedHolder(256, new PtsAdjuster(Long.MAX_VALUE));
        // A target before the first PCR gives type -1 with the first timestamp (1,000,000 us) at
        // position 0.
        is(h, 500_000, -1, 1_000_000, 0);
        // Targets between 2 s and 3 s resolve to the packet at offset 188 with no timestamp.
        is(h, 2_050_000, 0, NONE, 188);
        is(h, 2_500_000, 0, NONE, 188);
        // A target past the last PCR gives type -2 with the last timestamp (4,000,000 us) at the
        // end of the data (940).
        is(h, 9_000_000, -2, 4_000_000, 940);
        h.discardInput();
        assertEquals(0, ((ParsableBuffer) h.secondary).data.length);
        assertSame(SeekResult.NO_TIMESTAMP_IN_RANGE, new TypedHolder(257, new PtsAdjuster(0)).getSeekPoint(new PacketInput(D, 0), 1));

        var s = new TypedHolder(256, new SampleTimeAdjuster(0));
        is(s, 1_050_000, 0, NONE, 188);
        is(s, 1_500_000, 0, NONE, 188);
        s.resetBuffer();
        assertEquals(0, ((ParsableBuffer) s.secondary).limit);
    }

    @Test
    public void loadEvents() {
        var got = new CopyOnWriteArrayList<>();
        var t = new HandlerThread("m");
        t.start();
        var l = new CopyOnWriteArrayList();
        l.add(new ListenerHandlerPair(new Handler(t.getLooper()), a -> got.add(Thread.currentThread() == t ? a : null)));
        var key = new MediaPeriodKey("p");
        var h = new TypedHolder(l, 3, key);
        // Times given in microseconds are reported in milliseconds: 5,000,000 and 6,000,000 become
        // 5000 and 6000.
        h.notifyLoadStarted(null, 1, 2, null, 0, null, 5_000_000, 6_000_000);
        h.notifyLoadCanceled(null, 1, 2, null, 0, null, 0, 0);
        h.notifyLoadErrorDefault(null, 4, null, true);
        h.notifyLoadCompleted(2, null, 0, null, 7000);
        h.notifyUpstreamDiscarded(null, 1, 2, null, 0, null, 0, 0, 3);
        h.notifyReadDone(1000, 2000, 2);
        // The listener's handler runs on thread t; got records null for any call made on another
        // thread, and the six actions arrive in the order they were sent.
        shadowOf(t.getLooper()).idle();
        t.quit();
        var a = (LoadEventAction) got.get(0);
        assertEquals(1, a.type); assertEquals(5000, a.loadInfo.startMs); assertEquals(6000, a.loadInfo.endMs);
        assertEquals(0, ((LoadEventAction) got.get(1)).type);
        var e = (LoadErrorAction) got.get(2);
        // The error event reports the canceled flag, and its start time is NONE because none was
        // passed.
        assertTrue(e.wasCanceled); assertEquals(NONE, e.loadInfo.startMs);
        var b = ((BoundAction) got.get(3)).loadInfo;
        // A completed load has a start of 7 (from 7000 us) and no end time.
        assertEquals(7, b.startMs); assertEquals(NONE, b.endMs);
        assertEquals(3, ((LoadStartAction) got.get(4)).retryCount);
        var p = (PeriodAction) got.get(5);
        // Read-done events carry the holder's period key, and their 2000 us end becomes 2 ms.
        assertSame(key, p.periodKey); assertEquals(2, p.loadInfo.endMs);
    }

    @Test
    public void playlistAndDiscontinuity() {
        var c = new PlaybackCoordinator(new Handler(Looper.getMainLooper()));
        SourceHolder in = new SourceHolder(), out = new SourceHolder();
        c.holders.add(in);
        new TypedHolder(new SourceOwner(c), in, 4).handleEvent(List.of("a"));
        new TypedHolder(new SourceOwner(c), out, 4).handleEvent(List.of("b"));
        // Only a holder registered with the coordinator receives the result, stored under key 4;
        // the unregistered holder gets nothing.
        assertEquals(Map.of(4, List.of("a")), in.results);
        assertTrue(out.results.isEmpty());
        PlaybackPosition a = new PlaybackPosition(0, 1), b = new PlaybackPosition(1, 2);
        var seen = new ArrayList<>();
        new TypedHolder(a, b, 5, 8).dispatchResult((DiscontinuityListener) (o, n, r) -> seen.addAll(List.of(o, n, r)));
        // The discontinuity listener receives the old position, the new position and the reason 5,
        // in that order.
        assertEquals(List.of(a, b, 5), seen);
    }

    @Test
    public void decoderGateAndSize() {
        var ctx = RuntimeEnvironment.getApplication();
        var g = new TypedHolder(ctx);
        assertFalse(g.createBoundDecoder().enabled);
        ((ArrayList) g.primary).add(ctx.getPackageName());
        // The decoder is enabled only once the app's package name is in the allow list, or for
        // every package while the static globalSwitch is on.
        assertTrue(g.createBoundDecoder().enabled);
        SharedHelpers.globalSwitch = true;
        try {
            assertTrue(new TypedHolder(ctx).createBoundDecoder().enabled);
        } finally {
            // globalSwitch is static, so it is reset in finally to keep it from leaking into other
            // tests.
            SharedHelpers.globalSwitch = false;
        }
        // With 24, types 2, 3 and 4 give maximum input sizes of 2048, 512 and 0.
        assertEquals(2048, new TypedHolder(2, 24).getMaxInputSize());
        assertEquals(512, new TypedHolder(3, 24).getMaxInputSize());
        assertEquals(0, new TypedHolder(4, 24).getMaxInputSize());
    }
}

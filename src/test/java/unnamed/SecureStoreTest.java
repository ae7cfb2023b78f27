/*
 * Robolectric tests that drive ProxyHolder through several of its kinds: secure-store key naming
 * and hybrid RSA/AES-GCM decryption, a per-call event database helper, the static holder pool,
 * kind-specific toString output, an annotation array visitor and signal forwarding. Most tests
 * build a holder from a kind number and a payload, call one entry point, and assert on the payload
 * or the returned value. poolAndIntKinds resets the static pool fields before using them, because
 * the pool is shared by every test in the run.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import expo.modules.securestore.SecureStoreOptions;

import java.security.*;
import java.security.cert.Certificate;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {
    /**
     * Encodes with Base64.DEFAULT flags and is used for every binary field placed in the item
     * JSON.
     */
    static String b64(byte[] b) {
        return Base64.encodeToString(b, 0);
    }

    @Test
    public void keyNamesAndHybridDecrypt() throws Exception {
        // Key names join the RSA transformation string with the service name; getKeyName also
        // appends an authenticated or unauthenticated suffix.
        ProxyHolder h = new ProxyHolder(1, new AesEncryptor());
        SecureStoreOptions o = new SecureStoreOptions("svc");
        assertEquals("RSA/None/PKCS1Padding:svc", h.getEncryptionKeyName(o));
        assertEquals("RSA/None/PKCS1Padding:svc:keystoreAuthenticated", h.getKeyName(o, true));
        assertEquals("RSA/None/PKCS1Padding:svc:keystoreUnauthenticated", h.getKeyName(o, false));
        // Builds an item the way an encrypting side would: an AES key wrapped with RSA under esk,
        // an all-zero 12-byte IV, a 128-bit GCM tag length and the ciphertext of "secret".
        KeyPair kp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        SecretKey k = KeyGenerator.getInstance("AES").generateKey();
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] iv = new byte[12];
        // Mode 1 is Cipher.ENCRYPT_MODE, here and for the RSA cipher below.
        c.init(1, k, new GCMParameterSpec(128, iv));
        Cipher r = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        r.init(1, kp.getPublic());
        JSONObject item = new JSONObject().put("esk", b64(r.doFinal(k.getEncoded()))).put("iv", b64(iv))
                .put("tlen", 128).put("ct", b64(c.doFinal("secret".getBytes())));
        // Minimal certificate whose only meaningful member is getPublicKey, so the entry can carry
        // the generated key pair.
        Certificate cert = new Certificate("X.509") {
            public byte[] getEncoded() { return null; }
            public void verify(PublicKey p) {}
            public void verify(PublicKey p, String s) {}
            public String toString() { return ""; }
            public PublicKey getPublicKey() { return kp.getPublic(); }
        };
        KeyStore.PrivateKeyEntry e = new KeyStore.PrivateKeyEntry(kp.getPrivate(), new Certificate[] {cert});
        // A null authentication callback works only while the item does not ask for
        // authentication. Once requireAuthentication is set it throws AuthException, and an
        // identity callback lets decryption go through again.
        assertEquals("secret", h.decryptKey("key", item, e, o, null, null));
        item.put("requireAuthentication", true);
        assertThrows(AuthException.class, () -> h.decryptKey("key", item, e, o, null, null));
        assertEquals("secret", h.decryptKey("key", item, e, o, x -> x, null));
        // Decrypting with a 64-bit tag length against data sealed with a 128-bit tag fails the GCM
        // check and surfaces as DecryptException.
        item.put("tlen", 64);
        assertThrows(DecryptException.class, () -> h.decryptKey("key", item, e, o, null, null));
        // A null key spec makes createKeyEntry fail with a SecureStoreException carrying code 27
        // and no wrapped cause.
        SecureStoreException x = assertThrows(SecureStoreException.class, () -> h.createKeyEntry(null, o));
        assertEquals(27, x.code);
        assertNull(x.getCause());
    }

    @Test
    public void eventStoreHelperPerCall() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Kind 0 with a Context provider acts as a factory, so each get() returns a new
        // EventSchemaHelper.
        ProxyHolder h = new ProxyHolder(0, (javax.inject.Provider) () -> ctx);
        SQLiteOpenHelper a = (EventSchemaHelper) h.get();
        assertNotSame(a, h.get());
        assertEquals("com.google.android.datatransport.events", a.getDatabaseName());
        // Opening the writable database creates the schema; exactly two tables start with event,
        // read here in alphabetical order.
        Cursor q = a.getWritableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name LIKE 'event%' ORDER BY name", null);
        assertEquals(2, q.getCount());
        q.moveToFirst();
        assertEquals("event_metadata", q.getString(0));
        q.moveToNext();
        assertEquals("events", q.getString(0));
        q.close();
        a.close();
    }

    @Test
    public void poolAndIntKinds() {
        // Kind 3 builds a pool bound to the shared scheduler, kind 8 a fresh empty map, and kind
        // 11 no payload at all.
        assertSame(TaskScheduler.INSTANCE, ((IdleConnectionPool) new ProxyHolder(3).payload).scheduler);
        assertEquals(new ConcurrentHashMap<>(), new ProxyHolder(8).payload);
        assertNull(new ProxyHolder(11).payload);
        // Clears the static pool so holders recycled by other tests can't change the counts below.
        ProxyHolder.sharedPool = null;
        ProxyHolder.poolSize = 0;
        for (int i = 10; i < 16; i++) new ProxyHolder(i, "old").recycle();
        // Six holders were recycled but only five come back: kinds 14 down to 10 in last-in order,
        // with payloads cleared, so kind 15 was not kept. Once the pool is empty, obtain returns a
        // new holder of kind 1.
        for (int i = 14; i > 9; i--) {
            ProxyHolder p = ProxyHolder.obtain();
            assertEquals(i, p.kind);
            assertNull(p.payload);
        }
        assertEquals(1, ProxyHolder.obtain().kind);
    }

    @Test
    public void toStringKinds() {
        ListenerRegistry r = new ListenerRegistry();
        r.listeners.getValue().put("a", 1);
        // Kind 14 prints the registry followed by the keys of its listener map.
        assertEquals(r + ": [a]", new ProxyHolder(14, r).toString());
        // Kind 16 wraps the short flattened form of the component name.
        assertEquals("ProviderMetadata{ componentName=p/.C }", new ProxyHolder(16, new ComponentName("p", "p.C")).toString());
    }

    @Test
    public void annotationVisitor() {
        ProxyHolder h = new ProxyHolder(0, null);
        // Only the array named b is collected: its visited strings become a String[] payload on
        // visitEnd. Other names and nested annotations get null visitors.
        ArrayArgumentVisitor v = h.visitArray(new SymbolName("b"));
        v.visit("x");
        v.visit("y");
        v.visitEnd();
        assertArrayEquals(new String[] {"x", "y"}, (String[]) h.payload);
        assertNull(h.visitArray(new SymbolName("c")));
        assertNull(h.visitAnnotation(new ClassIdentifier("A"), new SymbolName("b")));
    }

    @Test
    public void signalSinks() {
        // accept, observe and receive each hand a Signal to the target. A non-Signal argument
        // fails the cast, and a null target throws NullPointerException.
        ProxyHolder h = new ProxyHolder(0, new SignalTarget() {});
        Signal s = new Signal();
        h.accept(s);
        h.observe(s);
        h.receive(s);
        assertThrows(ClassCastException.class, () -> h.accept("x"));
        ProxyHolder n = new ProxyHolder(0, null);
        assertThrows(NullPointerException.class, () -> n.accept(s));
        assertThrows(NullPointerException.class, () -> n.observe(s));
        assertThrows(NullPointerException.class, () -> n.receive(s));
    }
}

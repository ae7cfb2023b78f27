/*
 * Checks that an analytics event passed to TypedHolder.handleEvent is serialised and stored as a
 * row in the events table of EventSchemaHelper. Each client's transport is built over an
 * EventScheduler that runs work inline (Runnable::run), so rows exist as soon as handleEvent
 * returns. The two clock suppliers are fixed at 10 and 20, so the time columns can be asserted
 * exactly. Rows are read back in insertion order, and the store is closed after every test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * helper and its own table.
     */
    EventSchemaHelper store = new EventSchemaHelper(RuntimeEnvironment.getApplication(), null, EventSchemaHelper.SCHEMA_VERSION);
    AnalyticsProto t = new AnalyticsProto();

    /**
     * seq may be null so the test can check the serialised sequence falling back to the shared
     * proto's value; per the assertions, level 1 is stored as VERY_LOW and level 2 as DEFAULT.
     */
    AnalyticsClient client(Long seq, int level) {
        AnalyticsClient c = new AnalyticsClient();
        c.transport = new Transport(TransportTarget.builder().setBackendName("cct").build(), new PayloadEncoding("proto"),
                new TransportRuntime(new EventScheduler(Runnable::run, store), () -> 10L, () -> 20L));
        c.sessionId = "s1";
        c.sequenceNumber = seq;
        c.priorityLevel = level;
        return c;
    }

    @After
    public void close() {
        store.close();
    }

    /**
     * The assertions read columns by position, so they depend on the column order in this SELECT;
     * ORDER BY _id returns rows in the order the events were written.
     */
    Cursor rows() {
        return store.getReadableDatabase().rawQuery("SELECT code, priority, payload, transport_name, event_millis, uptime_millis, backend_name, payload_encoding FROM events ORDER BY _id", null);
    }

    @Test
    public void sendsSerialisedEvent() {
        t.sequence = 3;
        // One shared proto t is sent twice: first with client sequence 7, then with none, so the
        // second row must take t.sequence (3).
        new TypedHolder(5, client(7L, 1), t, 30).handleEvent(true);
        new TypedHolder(5, client(null, 2), t, 30).handleEvent(true);
        // Sending must not change the shared proto, which keeps its primaryId and sequence.
        assertEquals("", t.primaryId);
        assertEquals(3, t.sequence);
        Cursor c = rows();
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals(4, c.getInt(0));
        assertEquals("VERY_LOW", c.getString(1));
        assertArrayEquals(new byte[] {10, 2, 's', '1', 18, 2, 's', '1', 24, 7}, c.getBlob(2));
        assertEquals("CAST_SENDER_SDK", c.getString(3));
        assertEquals(10, c.getLong(4));
        assertEquals(20, c.getLong(5));
        assertEquals("cct", c.getString(6));
        assertEquals("proto", c.getString(7));
        c.moveToNext();
        assertEquals("DEFAULT", c.getString(1));
        // At the same index where the first row's blob ends in the client's 7, the second row
        // holds 3 from t.sequence.
        assertEquals(3, c.getBlob(2)[9]);
        c.close();
    }

    @Test
    public void nothingSentForFalseOrNoTransport() {
        // A false flag, and a client whose transport is null, must each leave the table empty.
        new TypedHolder(5, client(7L, 1), t, 30).handleEvent(false);
        AnalyticsClient n = client(7L, 1);
        n.transport = null;
        new TypedHolder(5, n, t, 30).handleEvent(true);
        Cursor c = rows();
        assertEquals(0, c.getCount());
        c.close();
    }
}

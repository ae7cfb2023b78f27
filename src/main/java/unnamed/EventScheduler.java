/*
 * Schedules events for upload by keeping them in the event store (an EventSchemaHelper); the
 * upload backend itself is not part of the app.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.concurrent.Executor;

public class EventScheduler {
    public final Executor executor;
    public final EventSchemaHelper store;

    public EventScheduler(Executor executor, EventSchemaHelper store) {
        this.executor = executor;
        this.store = store;
    }

    // Inserts the event with its target and metadata in one transaction; returns its row id.
    public long persist(TransportTarget target, TransportEvent event) {
        ContentValues row = new ContentValues();
        row.put("backend_name", target.backendName);
        row.put("priority", target.priority.name());
        row.put("extras", target.extras);
        row.put("transport_name", event.transportName);
        row.put("code", event.code);
        row.put("event_millis", event.eventMillis);
        row.put("uptime_millis", event.uptimeMillis);
        row.put("payload_encoding", event.payload.encoding.name);
        row.put("payload", event.payload.bytes);
        SQLiteDatabase db = store.getWritableDatabase();
        db.beginTransaction();
        try {
            long id = db.insertOrThrow("events", null, row);
            for (Map.Entry<String, String> e : event.metadata.entrySet()) {
                ContentValues meta = new ContentValues();
                meta.put("event_id", id);
                meta.put("name", e.getKey());
                meta.put("value", e.getValue());
                db.insertOrThrow("event_metadata", null, meta);
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }
}

/*
 * Opens the transport's event store: events with their target and encoded payload, and per-event
 * metadata, created on first open.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the events table and an event_metadata table whose rows point at their event. Foreign
 * keys are enabled on each open. A version change replaces both tables rather than migrating them.
 */
public class EventSchemaHelper extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public EventSchemaHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off by default; turning them on makes ON DELETE CASCADE
        // remove an event's metadata rows along with it.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority TEXT NOT NULL, extras BLOB, transport_name TEXT NOT NULL, code INTEGER, event_millis INTEGER NOT NULL, uptime_millis INTEGER NOT NULL, payload_encoding TEXT NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all stored events; metadata is dropped first because it references
        // events.
        db.execSQL("DROP TABLE IF EXISTS event_metadata");
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}

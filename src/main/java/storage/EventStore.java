/*
 * Opens a SQLite database with four tables: delivery contexts, events that each point to a
 * context, name-value metadata per event, and dropped-event counts by log source and reason.
 * loadEvents reads a bounded page of events for one context through a database handle the caller
 * supplies. recordDropped appends a count row, and toIdList formats ids as a parenthesized list.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import codes.PriorityCodes;

import reporting.DropReason;

import transport.DeliveryContext;
import transport.EventRecord;

/**
 * The SQLite store of events, their metadata, the delivery contexts and the dropped-event counts.
 */
public final class EventStore extends SQLiteOpenHelper {
    public final StoreConfig config;

    public EventStore(Context context, StoreConfig config) {
        // Version 1 of transport_events.db; SQLiteOpenHelper runs onCreate only when the file
        // doesn't exist yet, and onUpgrade only when this number is raised.
        super(context, "transport_events.db", null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // next_request_ms defaults to 0 and extras may be null; the other context columns are
        // required.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        // This table has no key, so each insert for the same source and reason adds a separate row
        // instead of updating one count.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // getWritableDatabase opens the file, creating it on first use, and that first use is when
        // onCreate runs.
        return getWritableDatabase();
    }

    // The oldest events, at most max, of the contexts with this backend and priority.
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, DeliveryContext context, int max) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        // Contexts match on backend name and priority only, so events of contexts that differ just
        // in extras come back together. Ordering by events._id with LIMIT keeps the lowest ids:
        // max 2 over ids 5, 7 and 9 gives 5 and 7.
        Cursor cursor = db.rawQuery("SELECT events._id, transport_name, payload FROM events JOIN transport_contexts ON context_id = transport_contexts._id"
                        + " WHERE backend_name = ? AND priority = ? ORDER BY events._id LIMIT ?",
                new String[]{context.backendName, String.valueOf(PriorityCodes.toInt(context.priority)), String.valueOf(max)});
        try {
            while (cursor.moveToNext()) {
                // Each event gets the context that was passed in, not the matched row's context,
                // and an empty metadata map, because no metadata rows are read here.
                events.add(new StoredEvent(cursor.getLong(0), context, new EventRecord(cursor.getString(1), cursor.getBlob(2), new HashMap<>())));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return events;
    }

    // Gives "(1,2,3)" for the ids 1, 2 and 3.
    public static String toIdList(Iterable ids) {
        // Elements are appended with their toString and no quotes; an empty iterable gives ().
        StringBuilder list = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            list.append(it.next());
            if (it.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }

    public void recordDropped(long count, DropReason reason, String logSource) {
        // The reason is stored as its ordinal, so existing rows depend on DropReason's constant
        // order. Each call adds one row instead of adding to an existing count.
        getDatabase().execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                new Object[]{logSource, reason.ordinal(), count});
    }
}

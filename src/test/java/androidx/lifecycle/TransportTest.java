/*
 * Runs MultiRoleHandler and MultiTaskAdapter against a Robolectric SQLite event store and job
 * scheduler: scheduling uploads, loading event batches, deleting events, recording dropped counts,
 * building the transport engine, and building delivery contexts and token records. Tests seed
 * tables with raw SQL, then read back either pending JobInfo objects or rows through the rows
 * helper.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.PersistableBundle;
import app.camera.control.MultiTaskAdapter;
import binding.ValueFactory;
import config.*;
import java.util.*;
import java.util.zip.Adler32;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import priorities.DeliveryPriority;
import storage.*;
import tokens.TokenStatus;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    Application app = RuntimeEnvironment.getApplication();
    EventStore store = new EventStore(app, new StoreConfig(3));
    SQLiteDatabase db = store.getDatabase();
    JobScheduler js = app.getSystemService(JobScheduler.class);

    /**
     * DEFAULT gets 1000 and 86,400,000 ms (one day) with the unmetered-network and charging flags;
     * HIGHEST gets 500 and 2000 ms with the device-idle flag.
     */
    MultiRoleHandler scheduler() {
        SchedulingConfig cfg = new SchedulingConfig(Map.of(
                DeliveryPriority.DEFAULT, new PriorityConfig(1000, 86400000, EnumSet.of(JobFlag.NETWORK_UNMETERED, JobFlag.DEVICE_CHARGING)),
                DeliveryPriority.HIGHEST, new PriorityConfig(500, 2000, EnumSet.of(JobFlag.DEVICE_IDLE))));
        return (MultiRoleHandler) new MultiRoleHandler((ValueFactory) () -> app, (ValueFactory) () -> store, (ValueFactory) () -> cfg, 0).get();
    }

    /**
     * Mirrors the job ID: Adler32 over the package name, the backend name, the priority as four
     * big-endian bytes and any extras, cut to int.
     */
    int id(String backend, int priority, byte[] extras) {
        Adler32 a = new Adler32();
        a.update("org.robolectric.default".getBytes());
        a.update(backend.getBytes());
        a.update(new byte[]{0, 0, 0, (byte) priority});
        if (extras != null) a.update(extras);
        return (int) a.getValue();
    }

    void sql(String s, Object... args) {
        db.execSQL(s, args);
    }

    List<String> rows(String q) {
        List<String> r = new ArrayList<>();
        try (Cursor c = db.rawQuery(q, null)) {
            while (c.moveToNext()) for (int i = 0; i < c.getColumnCount(); i++) r.add(c.getString(i));
        }
        return r;
    }

    @Test
    public void scheduleUpload() {
        byte[] extras = {1, 2};
        DeliveryContext ctx = new DeliveryContext("b", extras, DeliveryPriority.DEFAULT);
        MultiRoleHandler s = scheduler();
        s.scheduleUpload(ctx, 3, false);
        JobInfo job = js.getAllPendingJobs().get(0);
        assertEquals(id("b", 0, extras), job.getId());
        // Attempt 3 under DEFAULT gives a 4000 ms minimum latency, far below the one-day figure.
        assertEquals(4000, job.getMinLatencyMillis());
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        assertTrue(job.isRequireCharging());
        assertFalse(job.isRequireDeviceIdle());
        PersistableBundle e = job.getExtras();
        // The extras carry the attempt number, the backend, the numeric priority (DEFAULT is 0)
        // and the extras bytes in string form.
        assertEquals(List.of(3, "b", 0, "AQI=\n"), List.of(e.getInt("attemptNumber"), e.getString("backendName"), e.getInt("priority"), e.getString("extras")));
        s.scheduleUpload(ctx, 3, false);
        s.scheduleUpload(ctx, 2, false);
        // A pending job with an equal or higher attempt number is kept unless the call forces
        // rescheduling.
        assertEquals(3, js.getAllPendingJobs().get(0).getExtras().getInt("attemptNumber"));
        s.scheduleUpload(ctx, 2, true);
        assertEquals(2, js.getAllPendingJobs().get(0).getExtras().getInt("attemptNumber"));
    }

    @Test
    public void scheduleUploadWaitsForBackendAndHigherAttempt() {
        // Backend h's next_request_ms lies 60 s ahead.
        sql("INSERT INTO transport_contexts (backend_name, priority, next_request_ms) VALUES (?, ?, ?)", "h", 2, System.currentTimeMillis() + 60000);
        MultiRoleHandler s = scheduler();
        DeliveryContext ctx = new DeliveryContext("h", null, DeliveryPriority.HIGHEST);
        s.scheduleUpload(ctx, 1, false);
        // A higher attempt number replaces the pending job, so only one job, with attempt 2,
        // remains.
        s.scheduleUpload(ctx, 2, false);
        JobInfo job = js.getAllPendingJobs().get(0);
        assertEquals(1, js.getAllPendingJobs().size());
        assertEquals(id("h", 2, null), job.getId());
        // Latency comes out at HIGHEST's 2000 ms rather than the full 60 s until next_request_ms.
        assertEquals(2000, job.getMinLatencyMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertFalse(job.isRequireCharging());
        assertTrue(job.isRequireDeviceIdle());
        assertEquals(2, job.getExtras().getInt("attemptNumber"));
        // Null extras leave the extras key out entirely.
        assertFalse(job.getExtras().containsKey("extras"));
    }

    @Test
    public void loadBatch() {
        // Contexts 1 and 2 both belong to backend b, with priorities 0 and 2; context 3 belongs to
        // c.
        sql("INSERT INTO transport_contexts (_id, backend_name, priority) VALUES (1, 'b', 0), (2, 'b', 2), (3, 'c', 0)");
        for (int[] r : new int[][]{{1, 2}, {2, 1}, {3, 1}, {4, 3}, {5, 2}})
            sql("INSERT INTO events (_id, context_id, transport_name, payload) VALUES (?, ?, 't', x'01')", r[0], r[1]);
        sql("INSERT INTO event_metadata (event_id, name, value) VALUES (2, 'k', 'v'), (1, 'x', 'y'), (5, 'z', 'z')");
        List<StoredEvent> ev = (List<StoredEvent>) new MultiTaskAdapter(0, store, new DeliveryContext("b", null, DeliveryPriority.DEFAULT)).applyTo(db);
        assertEquals(3, ev.size());
        // Events 2 and 3 (context 1) come first, then event 1 (context 2); event 5, also under
        // context 2, is not returned, nor is event 4 under c.
        assertEquals(List.of(2L, 3L, 1L), List.of(ev.get(0).id, ev.get(1).id, ev.get(2).id));
        assertEquals(Map.of("k", "v"), ev.get(0).event.metadata);
        // Event 3 has no metadata rows, so it gets an empty map.
        assertEquals(Map.of(), ev.get(1).event.metadata);
        assertEquals(Map.of("x", "y"), ev.get(2).event.metadata);
        // Stored priority 2 maps back to HIGHEST.
        assertEquals(DeliveryPriority.HIGHEST, ev.get(2).context.priority);
        assertArrayEquals(new byte[]{1}, ev.get(2).event.payload);
    }

    @Test
    public void cleanUp() {
        scheduling.Uploader up = new scheduling.Uploader(store, store);
        sql("INSERT INTO events (_id, context_id, transport_name, payload) VALUES (1, 1, 't', x''), (2, 1, 't', x''), (3, 1, 't', x'')");
        // Deletes events 1 and 3; the empty list that follows changes nothing, which leaves only
        // event 2.
        new MultiTaskAdapter(10, up, List.of(1L, 3L)).execute();
        new MultiTaskAdapter(10, up, List.of()).execute();
        assertEquals(List.of("2"), rows("SELECT _id FROM events"));
        new MultiTaskAdapter(11, up, new HashMap<>(Map.of("src", 4))).execute();
        // Each map entry becomes one dropped-event row holding the source, a 0 and the count.
        assertEquals(List.of("src", "0", "4"), rows("SELECT * FROM log_event_dropped"));
    }

    @Test
    public void providersBuildEngine() {
        MultiRoleHandler sched = scheduler();
        scheduling.Uploader up = new scheduling.Uploader(store, store);
        messaging.MessageChannel ch = new messaging.MessageChannel(null, "n", null, null);
        // Scheduler and uploader come through factories, while the channel is passed directly as
        // the initializer.
        TransportEngine t = (TransportEngine) new MultiRoleHandler((ValueFactory) () -> sched, (ValueFactory) () -> up, ch, 13).get();
        assertSame(sched, t.scheduler);
        assertSame(up, t.uploader);
        assertSame(ch, t.initializer);
        // Neither clock is passed in; the engine fills both itself, and the two are told apart by
        // kind.
        assertEquals(12, t.eventClock.kind);
        assertEquals(11, t.uptimeClock.kind);
    }

    @Test
    public void contextBuilder() {
        MultiRoleHandler b = DeliveryContext.builder();
        b.setBackendName("b");
        // Priority is set straight through the tertiary field, with no setter; extras are never
        // set and build as null.
        b.tertiary = DeliveryPriority.VERY_LOW;
        DeliveryContext c = b.buildTransportContext();
        assertEquals("b", c.backendName);
        assertNull(c.extras);
        assertEquals(DeliveryPriority.VERY_LOW, c.priority);
    }

    @Test
    public void contextBuilderErrors() {
        MultiRoleHandler b = DeliveryContext.builder();
        // Missing required properties are listed by name, space-separated, in the order
        // backendName then priority.
        assertEquals("Missing required properties: backendName priority", assertThrows(IllegalStateException.class, b::buildTransportContext).getMessage());
        b.setBackendName("b");
        assertEquals("Missing required properties: priority", assertThrows(IllegalStateException.class, b::buildTransportContext).getMessage());
        assertEquals("Null backendName", assertThrows(NullPointerException.class, () -> b.setBackendName(null)).getMessage());
        // A rejected null leaves the earlier backend name in place.
        assertEquals("b", b.primary);
    }

    @Test
    public void tokenRecord() {
        tokens.TokenRecord r = new MultiRoleHandler("tok", 9L, TokenStatus.OK, 1).buildTransportRecord();
        assertEquals(List.of("tok", 9L, TokenStatus.OK), List.of(r.token, r.expiresAt, r.status));
    }
}

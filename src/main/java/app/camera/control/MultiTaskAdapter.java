/*
 * Gathers unrelated callbacks in one class. The constructor stores a kind code and two untyped
 * operands, and each interface method casts first and second to the types it needs, switching on
 * kind where one method serves several uses. A creator must pair the kind and operand types with
 * the interface it hands the instance to. A mismatch throws ClassCastException when the method
 * runs. CameraConfigHolder.create, for example, passes kind 0 with a holder and a source bundle to
 * findOptions as an OptionMatcher.
 */
package app.camera.control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Trace;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SurfaceClosedException;
import androidx.camera.core.impl.SessionSurface;
import androidx.camera.core.impl.OptionMatcher;
import androidx.camera.core.impl.ConfigOption;
import androidx.lifecycle.MultiRoleHandler;

import async.AsyncTransform;
import async.CallbackRunnable;
import async.ChainedFuture;
import async.FutureUtils;
import async.ImmediateResult;

import auth.AuthResultSink;

import callbacks.SurfaceResultListener;

import camera2.SyncCaptureSession;


import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import common.FutureCallbackAdapter;
import common.Logger;

import components.ComponentCreator;
import components.ComponentEntry;

import core.CameraRuntime;
import core.DeferredStep;
import core.StateSnapshot;
import core.SurfaceRequestHandler;
import core.SurfaceRequestInfo;

import exec.DirectExecutor;

import futures.Completer;
import futures.Resolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import observers.ObservedEvent;

import platform.Checks;

import preview.PreviewSurfaceHost;

import priorities.DeliveryPriority;

import provider.ProviderState;

import registry.Container;

import reporting.DropReason;

import requests.RequestTracker;

import scheduling.Uploader;

import storage.DbFunction;
import storage.EventStore;
import storage.MetadataEntry;
import storage.StoreConfig;
import storage.StoredEvent;

import support.CameraExecutors;

import sync.GuardedBlock;

import tasks.TaskContinuation;
import tasks.TaskDoneListener;
import tasks.TaskHandle;

import transport.DeliveryContext;
import transport.EventRecord;

import versions.VersionEntry;

public final class MultiTaskAdapter implements OptionMatcher, Resolver, TaskDoneListener, TaskContinuation, ComponentCreator, GuardedBlock, DbFunction, SurfaceRequestHandler, AsyncTransform {
    /**
     * Read only by create, execute, onOptionMatched and attachCompleter; the other methods ignore
     * it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * first must be the LocalAuthPlugin and second the sink that receives the result.
     */
    public void completeAuth(io.flutter.plugins.localauth.AuthResult authResult) {
        io.flutter.plugins.localauth.LocalAuthPlugin authPlugin = (io.flutter.plugins.localauth.LocalAuthPlugin) this.first;
        AuthResultSink resultSink = (AuthResultSink) this.second;
        // Only a call that flips authInProgress from true to false sends a result; any other call is dropped.
        if (authPlugin.authInProgress.compareAndSet(true, false)) {
            resultSink.send(authResult);
        }
    }

    @Override
    public Object create(Container container) {
        // Kind 6 builds a VersionEntry for libraryName chosen by extractor.kind; every other kind
        // runs the component factory inside a trace section.
        switch (this.kind) {
            case 6:
                String libraryName = (String) this.first;
                io.flutter.view.VersionExtractor extractor = (io.flutter.view.VersionExtractor) this.second;
                Context context = (Context) container.get(Context.class);
                // Stays empty when application info is missing or no device feature matches.
                String value = "";
                switch (extractor.kind) {
                    case 7:
                        ApplicationInfo targetInfo = context.getApplicationInfo();
                        String targetSdk;
                        // A null ApplicationInfo yields an empty version string rather than an
                        // exception.
                        if (targetInfo != null) {
                            targetSdk = String.valueOf(targetInfo.targetSdkVersion);
                        } else {
                            targetSdk = value;
                        }
                        return new VersionEntry(libraryName, targetSdk);
                    case 8:
                        ApplicationInfo minInfo = context.getApplicationInfo();
                        String minSdk;
                        if (minInfo != null) {
                            minSdk = String.valueOf(minInfo.minSdkVersion);
                        } else {
                            minSdk = value;
                        }
                        return new VersionEntry(libraryName, minSdk);
                    case 9:
                        // The order decides ties: a device reporting both television and watch
                        // features yields "tv". The embedded feature is checked only on API 26 and
                        // later.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        return new VersionEntry(libraryName, value);
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // Without an installer name the entry keeps the empty value.
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                        }
                        return new VersionEntry(libraryName, value);
                }
            default:
                String sectionName = (String) this.first;
                ComponentEntry component = (ComponentEntry) this.second;
                // The finally block always ends the section, even when the factory throws, so
                // trace sections stay balanced.
                try {
                    Trace.beginSection(sectionName);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public Object applyTo(Object obj) {
        // Runs as a database function that loads events for one delivery context and attaches
        // their metadata. Up to maxEvents events are loaded for the context's own priority, and
        // the remaining room is filled from the other priorities.
        EventStore store = (EventStore) this.first;
        DeliveryContext deliveryContext = (DeliveryContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = store.config;
        ArrayList events = store.loadEvents(database, deliveryContext, config.maxEvents);
        // Fill the remaining room with events of the other priorities.
        DeliveryPriority[] values = DeliveryPriority.values();
        for (DeliveryPriority nextPriority : values) {
            if (nextPriority != deliveryContext.priority) {
                // Remaining room is recomputed for each priority: with maxEvents 10 and 7 loaded,
                // the next priority is asked for 3, and the loop stops once the list is full.
                int size = config.maxEvents - events.size();
                if (size <= 0) {
                    break;
                } else {
                    MultiRoleHandler builder = DeliveryContext.builder();
                    builder.setBackendName(deliveryContext.backendName);
                    // A null priority is reported and ends the call with null instead of an event
                    // list.
                    if (nextPriority != null) {
                        builder.tertiary = nextPriority;
                        builder.secondary = deliveryContext.extras;
                        events.addAll(store.loadEvents(database, builder.buildTransportContext(), size));
                    } else {
                        Checks.reportNull("Null priority");
                        return null;
                    }
                }
            }
        }
        HashMap hashMap = new HashMap();
        // Builds the filter from the loaded ids, for example ids 4 and 9 give "event_id IN (4,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((StoredEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Groups metadata rows by event id, creating a set the first time an id appears.
                Set set = (Set) hashMap.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(eventId), set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            long storedId = storedEvent.id;
            // Events without metadata rows are left untouched; the others are rebuilt with their
            // metadata added.
            if (hashMap.containsKey(Long.valueOf(storedId))) {
                Container eventBuilder = storedEvent.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) hashMap.get(Long.valueOf(storedId))) {
                    eventBuilder.addMetadata(entry.name, entry.value);
                }
                DeliveryContext eventContext = storedEvent.context;
                EventRecord record = eventBuilder.build();
                // Replacing through the iterator keeps each event's id, context and place in the
                // list.
                listIterator.set(new StoredEvent(storedId, eventContext, record));
            }
        }
        return events;
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 10:
                Uploader uploader = (Uploader) this.first;
                Iterable iterable = (Iterable) this.second;
                EventStore store = uploader.eventStore;
                store.getClass();
                // An empty id collection returns early, so no DELETE statement is compiled.
                if (!iterable.iterator().hasNext()) {
                    return null;
                }
                // Deletes every event whose _id appears in the id list built by
                // EventStore.toIdList.
                String concat = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(iterable));
                store.getDatabase().compileStatement(concat).execute();
                return null;
            default:
                Uploader uploader2 = (Uploader) this.first;
                HashMap hashMap = (HashMap) this.second;
                // Each map entry holds a key string and a count. The count is recorded as dropped
                // with reason INVALID_PAYLOD under that key.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    uploader2.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public void onSurfaceRequested(SurfaceRequestInfo request) {
        PreviewSurfaceHost host = (PreviewSurfaceHost) this.first;
        Executor executor = (Executor) this.second;
        // getClass throws NullPointerException for a null request before any field is read.
        request.getClass();
        Size size = request.resolution;
        // The request gets a surface only when the host has a primary or secondary output.
        // Otherwise it is left unanswered.
        if (host.primaryOutput != null || host.secondaryOutput != null) {
            io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry textureEntry = host.textureEntry;
            textureEntry.getClass();
            SurfaceTexture surfaceTexture = textureEntry.texture.surfaceTexture();
            surfaceTexture.getClass();
            // The texture buffer is sized to the requested resolution before it is wrapped, so a
            // 1280x720 request gets a 1280x720 buffer.
            surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
            request.provideSurface(new Surface(surfaceTexture), executor, new SurfaceResultListener());
        }
    }

    /**
     * Finishes the intent held in second on the messaging service held in first once the task is
     * done.
     */
    @Override
    public void onDone(TaskHandle task) {
        ((FirebaseMessagingService) this.first).finishTask((Intent) this.second);
    }

    @Override
    public void onOptionMatched(ConfigOption update) {
        switch (this.kind) {
            case 0:
                // Copies the matched option of the source config into the holder's config.
                ((CameraConfigHolder) this.first).config.insertOption(update, ((OptionsBundle) this.second).retrieveOption(update));
                return;
            // Kinds 1 and above forward first to the matcher in second, in place of the option
            // they were called with.
            case 1:
                StateSnapshot snapshot = (StateSnapshot) this.first;
                ((OptionMatcher) this.second).onOptionMatched(snapshot);
                return;
            default:
                ObservedEvent event = (ObservedEvent) this.first;
                ((OptionMatcher) this.second).onOptionMatched(event);
                return;
        }
    }

    @Override
    public Object continueWith(TaskHandle task) {
        RequestTracker tracker = (RequestTracker) this.first;
        String key = (String) this.second;
        // Removal happens under the tracker's monitor, so other code synchronized on the tracker
        // sees a consistent active map.
        synchronized (tracker) {
            tracker.active.remove(key);
        }
        // The finished task is passed on unchanged, so later continuations see its result.
        return task;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 2:
                SurfaceRequestInfo request = (SurfaceRequestInfo) this.first;
                ((AtomicReference) this.second).set(completer);
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            default:
                ProviderState state = (ProviderState) this.first;
                CameraRuntime runtime = (CameraRuntime) this.second;
                // Runtime initialisation is chained while state.lock is held. The completer is
                // settled through FutureCallbackAdapter when the chain finishes.
                synchronized (state.lock) {
                    // Starts from an already completed empty result, so the DeferredStep runs as
                    // soon as the transform is attached, on the direct executor.
                    ChainedFuture chain = FutureUtils.transform(ChainedFuture.from(ImmediateResult.EMPTY), new DeferredStep(14, runtime), CameraExecutors.directExecutor());
                    FutureCallbackAdapter callback = new FutureCallbackAdapter(5, completer, runtime);
                    DirectExecutor executor = CameraExecutors.directExecutor();
                    chain.addListener(new CallbackRunnable(0, chain, callback), executor);
                }
                return "ProcessCameraProvider-initializeCameraX";
        }
    }

    @Override
    public ChainedFuture apply(Object obj) {
        SyncCaptureSession session = (SyncCaptureSession) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        List list = (List) obj;
        Logger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface...done");
        // A null entry marks a surface that closed. For example, results [s1, null] fail with
        // SurfaceClosedException naming element 1 of the requested surfaces.
        if (!list.contains(null)) {
            if (list.isEmpty()) {
                // A list with no nulls can still be empty, and a session cannot be opened without
                // any surface.
                return new ImmediateResult(1, new IllegalArgumentException("Unable to open capture session without surfaces"));
            }
            return FutureUtils.completed(list);
        }
        return new ImmediateResult(1, new SurfaceClosedException("Surface closed", (SessionSurface) arrayList.get(list.indexOf(null))));
    }
}

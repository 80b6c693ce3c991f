/*
 * Groups many unrelated roles into one class. The constructor picks the role by setting kind, and
 * the methods for that role cast primary, secondary and tertiary to the types the role uses. The
 * roles are: a Flutter event channel with its stream handler, an accessibility channel, Firebase
 * background-message delivery, notification display, AES key loading and encryption, key and
 * parameter builders, transport upload scheduling through JobScheduler, camera frame buffering and
 * surface linking, activity-result cleanup, and view-model lookup. Some roles create others: a
 * kind-8 channel installs kind-7 handlers, get() returns kind-27 schedulers, and linkOutput gives
 * a kind-25 listener this instance as its owner.
 */
package androidx.lifecycle;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Adler32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import support.AppContext;
import support.CameraExecutors;
import support.Logging;
import support.MessageMaps;
import support.TaskWaiter;
import support.Threads;

/**
 * One class fills many roles. Each constructor fixes kind and what primary, secondary and tertiary
 * hold, and every method casts those slots to the types of its own role. A method called on an
 * instance from another constructor fails with a ClassCastException or reads an unrelated object.
 */
public class MultiRoleHandler implements channels.BinaryHandler, futures.Resolver, binding.ValueFactory, input.ContentInfo, channels.CallHandler, primitives.RegistryBuilder, futures.FutureListener, schedule.WorkScheduler {
    public static MultiRoleHandler instance;

    // Selects which of the combined roles this instance plays.
    public int kind;
    /**
     * What each slot holds depends on kind. A slot that a constructor leaves unset stays null, so
     * a method that reads it sees null.
     */
    public Object
            primary,
            secondary,
            tertiary;

    /**
     * Role kind 8: primary is the messenger, secondary the channel name and tertiary the call
     * codec. The kind-7 handler reads the name and codec back from these slots.
     */
    public MultiRoleHandler(channels.ChannelMessenger messenger, String name) {
        kind = 8;
        // Every kind-8 channel uses the same shared StandardCallCodec instance, which the kind-7
        // handler later reads back from tertiary.
        channels.StandardCallCodec codec = channels.StandardCallCodec.INSTANCE;
        primary = messenger;
        secondary = name;
        tertiary = codec;
    }

    /**
     * Delegates to the kind-0 constructor, so the owner's store, factory and extras all pass
     * through its null checks.
     */
    public MultiRoleHandler(owners.StoreOwner owner) {
        this(owner.getStore(), owner.getFactory(), owner.getExtras());
    }

    /**
     * Role kind 4. secondary holds the FlutterJNI that both sendSemanticsAction methods dispatch
     * to.
     */
    public MultiRoleHandler(channels.ChannelMessenger messenger, FlutterJNI flutterJNI) {
        kind = 4;

        // A kind-3 listener answers every accessibility message with a null reply and never reads
        // what the message holds.
        androidx.camera.core.impl.MultiRoleListener handler = new androidx.camera.core.impl.MultiRoleListener(3, this);

        channels.StandardCallCodec codec = channels.StandardCallCodec.INSTANCE;
        // The channel is named "flutter/accessibility" and is built on the given messenger with
        // the standard codec; the listener above is set as its handler.
        messaging.MessageChannel channel = new messaging.MessageChannel(messenger, "flutter/accessibility", codec, null);

        primary = channel;
        channel.setHandler(handler);
        secondary = flutterJNI;
    }

    /**
     * Role kind 0. The getClass() calls act as null checks, so a null argument fails here rather
     * than later in getViewModelForKey.
     */
    public MultiRoleHandler(ViewModelStore store, ViewModelFactory factory, androidx.camera.core.impl.CreationExtras defaultExtras) {
        kind = 0;

        store.getClass();
        factory.getClass();
        defaultExtras.getClass();

        primary = store;
        secondary = factory;
        tertiary = defaultExtras;
    }

    /**
     * When no default extras are given, the EmptyExtras singleton is used, so the factory sees
     * only the key that getViewModelForKey adds.
     */
    public MultiRoleHandler(ViewModelStore store, ViewModelFactory factory) {
        this(store, factory, creation.EmptyExtras.INSTANCE);
    }

    /**
     * Role kind 23: tertiary is the messaging handler. The single-thread executor in primary runs
     * the tasks submitted to it one at a time, in the order they were submitted. secondary posts
     * work to the main thread.
     */
    public MultiRoleHandler(io.flutter.plugins.firebase.messaging.MessagingHandler handler) {
        kind = 23;

        tertiary = handler;

        primary = Executors.newSingleThreadExecutor();
        secondary = new Handler(Looper.getMainLooper());
    }

    /**
     * Only kind is set. All three slots stay null, and the boolean is not read.
     */
    public MultiRoleHandler(int kind2, boolean any) {
        kind = kind2;
    }

    /**
     * Role kind 19, used by handleNotification. primary is the executor for image downloads,
     * secondary is the messaging service that serves as the Context, and tertiary is the message
     * data read through getBoolean and getString.
     */
    public MultiRoleHandler(FirebaseMessagingService service, androidx.camera.core.impl.MultiRoleListener data, ExecutorService executor) {
        kind = 19;
        primary = executor;
        secondary = service;
        tertiary = data;
    }

    /**
     * Fills the slots as given, with no checks, so the caller must pass the types that the methods
     * of the chosen kind cast to.
     */
    public MultiRoleHandler(Object primary2, Object secondary2, Object tertiary2, int kind2) {
        kind = kind2;
        primary = primary2;
        secondary = secondary2;
        tertiary = tertiary2;
    }

    /**
     * Kind 22 keeps the initialized flag that onMethodCall sets. Kind 29 keeps the two factory
     * maps used by addFactory. Every other kind starts with an empty queue.
     */
    public MultiRoleHandler(int kind2) {
        kind = kind2;
        switch (kind) {
            case 22:
                primary = new AtomicBoolean(false);
                break;
            case 29:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                tertiary = support.Defaults.value;
                break;
            default:
                // ConcurrentLinkedQueue lets several threads add and poll without a shared lock.
                primary = new ConcurrentLinkedQueue<>();
                break;
        }
    }

    /**
     * A CopyOnWriteArrayList lets the list be iterated while other threads change it.
     */
    public MultiRoleHandler(Runnable frameCallback) {
        kind = 11;

        secondary = new CopyOnWriteArrayList<>();
        tertiary = new HashMap<>();

        primary = frameCallback;
    }

    /**
     * Role kind 10, used by attachCompleter. tertiary is the future that receives the completer,
     * secondary is the callable whose toString() becomes part of the tag, and primary is the
     * handler.
     */
    public MultiRoleHandler(exec.HandlerScheduledFuture future, Handler handler, Callable callable) {
        kind = 10;
        tertiary = future;
        primary = handler;
        secondary = callable;
    }

    /**
     * Role kind 21: primary is the context, secondary the location manager, and tertiary a new
     * SimpleMap made for this instance.
     */
    public MultiRoleHandler(Context context, LocationManager locationManager) {
        kind = 21;

        tertiary = new collections.SimpleMap();
        primary = context;
        secondary = locationManager;
    }

    /**
     * Role kind 26, used by linkOutput. secondary gives the tag bundle for edges that have a
     * transform, and primary is the processor node that the kind-25 listener adds finished outputs
     * to.
     */
    public MultiRoleHandler(androidx.camera.core.impl.TagBundle tagBundle, edges.ProcessorNode node) {
        kind = 26;

        secondary = tagBundle;
        primary = node;
    }

    /**
     * Role kind 7. tertiary must be a kind-8 instance, because onMessage reads its name and codec.
     */
    public MultiRoleHandler(MultiRoleHandler channel, channels.EventStreamHandler handler) {
        kind = 7;
        tertiary = channel;
        secondary = new AtomicReference<>(null);
        primary = handler;
    }

    /**
     * secondary is a plain lock object that guards the deque. Three matches the limit used in
     * enqueueFrameResult.
     */
    public MultiRoleHandler(fail.Guard logger) {
        kind = 24;

        secondary = new Object();
        primary = new ArrayDeque<>(3);
        tertiary = logger;
    }

    /**
     * Kind 13 assembles a TransportEngine. Every other kind builds a kind-27 instance. Its slot
     * order (Context, EventStore, SchedulingConfig) must match the casts in scheduleUpload.
     */
    @Override
    public Object get() {
        switch (kind) {
            default:
                // Each slot holds a ValueFactory, and get() is called on all three every time, so
                // every call returns a new kind-27 instance.
                Context context = (Context) ((binding.ValueFactory) primary).get();
                storage.EventStore eventStore = (storage.EventStore) ((binding.ValueFactory) secondary).get();
                config.SchedulingConfig schedulingConfig = (config.SchedulingConfig) ((binding.ValueFactory) tertiary).get();
                return new MultiRoleHandler(context, eventStore, schedulingConfig, 27);
            case 13:
                // The two clocks are built here, while the scheduler, uploader and initializer
                // come from the three slots. tertiary must be a MessageChannel, and its own get()
                // supplies the initializer.
                clock.EventClock eventClock = new clock.EventClock(12);
                timing.UptimeClock uptimeClock = new timing.UptimeClock(11);
                schedule.WorkScheduler workScheduler = (schedule.WorkScheduler) ((binding.ValueFactory) primary).get();
                scheduling.Uploader uploader = (scheduling.Uploader) ((binding.ValueFactory) secondary).get();
                messaging.MessageChannel initializer = (messaging.MessageChannel) ((messaging.MessageChannel) tertiary).get();
                return new transport.TransportEngine(
                        eventClock,
                        uptimeClock,
                        workScheduler,
                        uploader,
                        initializer);
        }
    }

    /**
     * A cancellation becomes a CanceledError whose message is tertiary plus " cancelled.", so "x"
     * gives "x cancelled.". Any other failure completes the completer with null.
     */
    @Override
    public void onFailure(Throwable throwable) {
        futures.Completer completer = (futures.Completer) secondary;

        if (throwable instanceof CancellationException) {
            // The boolean that setException returns is passed to StateChecks.check as the
            // condition, with no message. linkOutput calls check the same way, with a message and
            // a condition.
            state.StateChecks.check(null, completer.setException(new imaging.CanceledError(((String) tertiary).concat(" cancelled."), throwable)));
        } else {
            completer.set(null);
        }
    }

    /**
     * This is the handler side of an event channel. The owner in tertiary is the kind-8 instance
     * that supplies the channel name and the codec. secondary holds the current sink, or null when
     * no stream is open.
     */
    @Override
    public void onMessage(ByteBuffer message, replies.Reply reply) {
        AtomicReference prevEventSink = (AtomicReference) secondary;
        channels.EventStreamHandler handler = (channels.EventStreamHandler) primary;
        MultiRoleHandler owner = (MultiRoleHandler) tertiary;
        String channel = (String) owner.secondary;
        channels.CallCodec codec = (channels.CallCodec) owner.tertiary;
        // The call is decoded with the owner's codec, and every reply below is encoded with that
        // same codec. Only "listen" and "cancel" are treated as commands, and the call's arguments
        // go to onListen unchanged.
        channels.Call methodCall = codec.decodeCall(message);
        String method = methodCall.method;
        Object arg = methodCall.arguments;
        if (method.equals("listen")) {
            channels.StreamSink eventSink = new channels.StreamSink(this);
            // getAndSet swaps in the new sink atomically. Any stream already open is cancelled
            // before onListen, so the handler never has two live sinks.
            if (prevEventSink.getAndSet(eventSink) != null) {
                try {
                    handler.onCancel();
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + channel, "Failed to close existing event stream", e);
                }
            }
            try {
                handler.onListen(arg, eventSink);
                reply.send(codec.encodeSuccess(null));
            } catch (RuntimeException e) {
                // When onListen fails, the sink is cleared, so a later "cancel" answers "No active
                // stream to cancel".
                prevEventSink.set(null);
                Log.e("EventChannel#" + channel, "Failed to open event stream", e);
                reply.send(codec.encodeError("error", e.getMessage(), null));
            }
        } else if (method.equals("cancel")) {
            // getAndSet(null) tests and clears the sink in one atomic step. If two cancels race,
            // only one of them calls onCancel, and the other gets the "No active stream to cancel"
            // error.
            if (prevEventSink.getAndSet(null) != null) {
                try {
                    handler.onCancel();
                    reply.send(codec.encodeSuccess(null));
                } catch (RuntimeException e) {
                    // The sink was already cleared before onCancel ran, so after this error reply
                    // the stream still counts as closed and a new "listen" starts fresh.
                    Log.e("EventChannel#" + channel, "Failed to close event stream", e);
                    reply.send(codec.encodeError("error", e.getMessage(), null));
                }
            } else {
                reply.send(codec.encodeError("error", "No active stream to cancel", null));
            }
        } else {
            // For unknown methods the reply is null rather than an error envelope.
            reply.send(null);
        }
    }

    /**
     * The flag is set before the queue is drained. The drain holds the queue's own lock, handles
     * messages in order without a latch, and clears the list before the lock is released.
     */
    @Override
    public void onMethodCall(channels.Call call, plugin.ResultSink result) {
        if (call.method.equals("MessagingBackground#initialized")) {
            ((AtomicBoolean) primary).set(true);

            Log.i("FLTFireMsgService", "FlutterFirebaseMessagingBackgroundService started!");

            // The queue and the executor are static fields of the background service, so every
            // instance drains and dispatches through the same objects.
            List<Intent> messageQueue = FlutterFirebaseMessagingBackgroundService.messagingQueue;
            synchronized (messageQueue) {
                // Handle all the queued messages
                Iterator<?> i = messageQueue.iterator();

                while (i.hasNext()) {
                    FlutterFirebaseMessagingBackgroundService.backgroundExecutor.handleBackgroundMessage((Intent) i.next(), null);
                }

                messageQueue.clear();
            }

            // Send the initialization event back to originator
            result.success(true);
        } else {
            // Any other method name is answered with notImplemented, and the initialized flag is
            // not changed.
            result.notImplemented();
        }
    }

    /**
     * Each consumer edge may be linked only once, and only on the main thread. Both the surface
     * transform and its listener run on the main-thread executor. The tag bundle is passed only
     * when the edge has a transform.
     */
    public void linkOutput(edges.Edge edge, Map.Entry entry) {
        // Each entry maps an OutputConfig key to the consumer edge it configures. The key supplies
        // the rotation, crop and mirroring, while the resolution comes from the input edge's
        // stream spec.
        edges.Edge consumer = (edges.Edge) entry.getValue();

        Size size = edge.streamSpec.resolution;
        int relativeRotation = ((edges.OutputConfig) entry.getKey()).relativeRotation;
        Rect cropRect = ((edges.OutputConfig) entry.getKey()).cropRect;
        int rotationDegrees = ((edges.OutputConfig) entry.getKey()).rotationDegrees;
        boolean mirroring = ((edges.OutputConfig) entry.getKey()).mirroring;
        androidx.camera.core.impl.TagBundle tagBundle = null;
        if (edge.hasTransform) {
            tagBundle = (androidx.camera.core.impl.TagBundle) secondary;
        }

        consumer.getClass();
        Threads.checkMainThread();
        consumer.checkNotClosed();
        state.StateChecks.check("Consumer can only be linked once.", !consumer.consumerLinked);
        // The flag is set before the surface future is transformed, so the consumer stays marked
        // as linked even if a later step in this method throws.
        consumer.consumerLinked = true;

        edges.DeferredSurface deferredSurface = consumer.surfaceRef;
        edges.OutputFactory outputFactory = new edges.OutputFactory(
                consumer,
                deferredSurface,
                relativeRotation,
                size,
                cropRect,
                rotationDegrees,
                mirroring,
                tagBundle);
        // Once the consumer's deferred surface resolves, outputFactory builds the output from it
        // on the main thread, and the output arrives through the returned future.
        async.ChainedFuture transform = async.FutureUtils.transform(deferredSurface.getSurface(), outputFactory, CameraExecutors.mainThreadExecutor());

        // On success the kind-25 listener adds the output to the processor node in this instance's
        // primary slot. On failure it logs a warning and the node's list does not change.
        androidx.camera.core.impl.MultiRoleListener callback = new androidx.camera.core.impl.MultiRoleListener(25, this);
        exec.MainExecutor executor = CameraExecutors.mainThreadExecutor();
        // The listener is wrapped in a runnable that is registered on the transformed future, so
        // it runs on the main thread after the future finishes.
        transform.addListener(new async.CallbackRunnable(0, transform, callback), executor);
    }

    /**
     * The completer is stored in the future's completerRef, where it can be completed. The
     * cancellation listener is added only when the completer has a cancellation signal. The
     * returned string serves as the completer's tag.
     */
    @Override
    public Object attachCompleter(futures.Completer completer) {
        // The kind-1 runnable is built around this instance. Because the executor is direct, the
        // runnable runs on whichever thread fires the cancellation.
        RemoveCallbackRunnable callback = new RemoveCallbackRunnable(1, this);
        exec.DirectExecutor executor = CameraExecutors.directExecutor();
        resolving.CancellationSignal cancellation = completer.cancellation;
        if (cancellation != null) {
            cancellation.addListener(callback, executor);
        }
        ((exec.HandlerScheduledFuture) tertiary).completerRef.set(completer);
        // secondary is the callable, so the tag is "HandlerScheduledFuture-" followed by the
        // callable's toString() text.
        return "HandlerScheduledFuture-" + secondary.toString();
    }

    /**
     * This exact string is the SharedPreferences key that holds the wrapped AES key. If it
     * changes, the stored key is no longer found, a new key is generated, and data encrypted under
     * the old key can no longer be decrypted.
     */
    public String getPrefsKeyName() {
        return "VGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK";
    }

    /**
     * Role kind 9. This loads the AES key that was wrapped and saved earlier. If there is no saved
     * key, or unwrapping it fails, a new random 16-byte (AES-128) key is created. It is wrapped
     * with the public key of the AndroidKeyStore certificate under wrapped.alias and saved in
     * Base64.
     */
    public MultiRoleHandler(Context context, keys.KeyCipher wrapped) throws Exception {
        kind = 9;

        // One SecureRandom, kept in secondary, produces both the key created here and every IV
        // that encrypt uses.
        secondary = new SecureRandom();

        String key_alias = getPrefsKeyName();

        SharedPreferences prefs = context.getSharedPreferences(
                "FlutterSecureKeyStorage", Context.MODE_PRIVATE);
        // The editor is opened up front but is written to only when a new key is created. A
        // successful unwrap returns without writing anything.
        SharedPreferences.Editor editor = prefs.edit();
        String key_encrypted = prefs.getString(key_alias, null);

        // The cipher is created before the branch because the early return after a successful
        // unwrap must still leave primary set.
        primary = createCipher();

        // Decrypt existing key or create a new one
        if (key_encrypted != null) {
            try {
                // The stored text is decoded with Base64 DEFAULT, which matches the encoding used
                // when the key was saved below. The unwrapped key goes straight into tertiary for
                // encrypt to use.
                tertiary = wrapped.unwrap(Base64.decode(key_encrypted, Base64.DEFAULT));
                return;
            } catch (Exception e) {
                // Log the error, but don't throw it since we still have the option of creating a fresh
                // key below.
                Log.e("StorageCipher18Impl", "unwrap key failed", e);
            }
        }

        // Key couldn't be retrieved, create a new one:
        byte[] key = new byte[16];
        ((SecureRandom) secondary).nextBytes(key);
        Key inner = new SecretKeySpec(key, "AES");
        tertiary = inner;

        // If the certificate or public key under the alias is missing, the constructor throws
        // after tertiary already holds the new key, and nothing is saved to preferences.
        KeyStore keystore_instance = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore must be loaded with null before it can be queried.
        keystore_instance.load(null);
        String alias = wrapped.alias;
        Certificate cert = keystore_instance.getCertificate(alias);
        if (cert == null) {
            throw new Exception("No certificate found under alias: " + alias);
        }
        PublicKey publicKey = cert.getPublicKey();
        if (publicKey == null) {
            throw new Exception("No key found under alias: " + alias);
        }
        // The wrapping cipher and its parameters come from the KeyCipher argument, so this class
        // does not pick the wrapping algorithm.
        Cipher wrapCipher = wrapped.getCipher();
        AlgorithmParameterSpec wrapSpec = wrapped.getParameterSpec();
        // The new key is wrapped with the keystore public key, so only the matching private key can
        // unwrap it.
        wrapCipher.init(Cipher.WRAP_MODE, publicKey, wrapSpec);
        byte[] key_wrapped = wrapCipher.wrap(inner);
        String key_string = Base64.encodeToString(key_wrapped, Base64.DEFAULT);
        // apply() writes in the background. The key in tertiary can be used right away, even
        // before the write lands.
        editor.putString(key_alias, key_string);
        editor.apply();
    }

    /**
     * Cipher.getInstance returns a new Cipher object on every call. The kind-9 constructor keeps
     * one of them in primary, and encrypt reuses it.
     */
    public Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    /**
     * 16 is the AES block size in bytes. It is also the IV length that encrypt prepends.
     */
    public int getBlockSize() {
        return 16;
    }

    /**
     * The IV length is not checked here; encrypt always passes exactly getBlockSize() bytes.
     */
    public AlgorithmParameterSpec createIvSpec(byte[] iv) {
        return new IvParameterSpec(iv);
    }

    /**
     * The output is the IV followed by the ciphertext. Example: a 20-byte input pads to 32 bytes,
     * and with the 16-byte IV the result is 48 bytes. Each call uses a fresh random IV. The Cipher
     * in primary is shared, so calls on one instance must not overlap.
     */
    public byte[] encrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        int blockSize = getBlockSize();
        final byte[] iv = new byte[blockSize];
        ((SecureRandom) secondary).nextBytes(iv);
        AlgorithmParameterSpec ivSpec = createIvSpec(iv);
        Cipher cipher = (Cipher) primary;
        // Initializing the cipher on every call resets it with the new IV and the key held in
        // tertiary, so no state carries over from the previous call.
        cipher.init(Cipher.ENCRYPT_MODE, (Key) tertiary, ivSpec);
        final byte[] bytes = cipher.doFinal(input);
        // prepend the IV bytes and return
        final byte[] result = new byte[bytes.length + blockSize];
        // The IV fills bytes 0 to 15 and the ciphertext starts at byte 16, so a reader takes the
        // first block as the IV and decrypts the rest.
        System.arraycopy(iv, 0, result, 0, blockSize);
        System.arraycopy(bytes, 0, result, blockSize, bytes.length);
        return result;
    }

    /**
     * Casts the three slots straight into a TokenRecord: primary as the token string, secondary as
     * a Long and tertiary as the status. No slot is checked for null.
     */
    public tokens.TokenRecord buildTransportRecord() {
        String missing = "";

        tokens.TokenRecord record = null;
        if (missing.isEmpty()) {
            record = new tokens.TokenRecord(
                    (String) primary,
                    (Long) secondary,
                    (tokens.TokenStatus) tertiary);
        } else {
            io.flutter.view.VersionExtractor.fail("Missing required properties:" + missing);
        }
        return record;
    }

    public siv.SivKeyRecord buildAesSivKey() {
        siv.SivKeyRecord record = null;

        // The slots hold the SIV settings, the secret key bytes and the optional id requirement,
        // in that order. The checks below run in sequence, and only the first failure is reported.
        siv.SivSettings parameters = (siv.SivSettings) primary;
        material.SecretBytes keyMaterial = (material.SecretBytes) secondary;
        Integer idRequirement = (Integer) tertiary;
        // Parameters and key material are both required, the key length must match keySizeBytes,
        // and an ID requirement must be given exactly when the variant has a prefix.
        if (parameters == null || keyMaterial == null) {
            errors.Throwers.invalid("Cannot build without parameters and/or key material");
        } else if (parameters.keySizeBytes != keyMaterial.bytes.data.length) {
            fail.Guard.raise("Key size mismatch");
        } else if (parameters.variant != siv.SivVariant.NO_PREFIX && idRequirement == null) {
            fail.Guard.raise("Cannot create key without ID requirement with parameters with ID requirement");
        } else if (parameters.variant == siv.SivVariant.NO_PREFIX && idRequirement != null) {
            fail.Guard.raise("Cannot create key with ID requirement with parameters without ID requirement");
        } else {
            keydata.ByteSequence outputPrefix;
            if (parameters.variant == siv.SivVariant.NO_PREFIX) {
                // NO_PREFIX uses an empty prefix, so outputs carry no id bytes and the record's id
                // stays null.
                outputPrefix = keydata.ByteSequence.copyFrom(new byte[0]);
            } else if (parameters.variant == siv.SivVariant.CRUNCHY) {
                // CRUNCHY and TINK prefixes differ only in the leading byte, 0 for CRUNCHY and 1
                // for TINK. The same leading bytes are used by the HMAC and CMAC builders.
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else if (parameters.variant == siv.SivVariant.TINK) {
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else {
                // SIV has no LEGACY branch, so any variant other than the three above reaches
                // raiseUnknown and returns null.
                fail.Guard.raiseUnknown(parameters.variant, "Unknown AesSivParameters.Variant: ");
                return null;
            }

            record = new siv.SivKeyRecord(parameters, keyMaterial, outputPrefix, idRequirement);
        }

        // record is assigned only in the final branch, so every failed check ends by returning
        // null.
        return record;
    }

    /**
     * The rules: parameters and key material are required, the key length must equal keySizeBytes,
     * and an ID requirement must be given exactly when the variant is not HMAC_NO_PREFIX.
     */
    public mac.HmacKeyRecord buildHmacKey() {
        mac.HmacKeyRecord record = null;

        mac.HmacSettings parameters = (mac.HmacSettings) primary;
        material.SecretBytes keyMaterial = (material.SecretBytes) secondary;
        // The id is an Integer rather than an int, so a missing id can be told apart from id 0 in
        // the checks below.
        Integer idRequirement = (Integer) tertiary;
        if (parameters == null || keyMaterial == null) {
            fail.Guard.raise("Cannot build without parameters and/or key material");
        } else if (parameters.keySizeBytes != keyMaterial.bytes.data.length) {
            fail.Guard.raise("Key size mismatch");
        } else if (parameters.variant != mac.MacVariant.HMAC_NO_PREFIX && idRequirement == null) {
            fail.Guard.raise("Cannot create key without ID requirement with parameters with ID requirement");
        } else if (parameters.variant == mac.MacVariant.HMAC_NO_PREFIX && idRequirement != null) {
            fail.Guard.raise("Cannot create key with ID requirement with parameters without ID requirement");
        } else {
            keydata.ByteSequence outputPrefix;
            if (parameters.variant == mac.MacVariant.HMAC_NO_PREFIX) {
                outputPrefix = keydata.ByteSequence.copyFrom(new byte[0]);
            } else if (parameters.variant == mac.MacVariant.HMAC_LEGACY) {
                // The prefix is 5 bytes: one marker byte, then the id in ByteBuffer's default
                // big-endian order. Example: id 0x01020304 gives 00 01 02 03 04 for LEGACY and
                // CRUNCHY, and 01 01 02 03 04 for TINK.
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else if (parameters.variant == mac.MacVariant.HMAC_CRUNCHY) {
                // CRUNCHY produces exactly the same bytes as LEGACY; the only difference between
                // them is the variant stored in the record.
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else if (parameters.variant == mac.MacVariant.HMAC_TINK) {
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else {
                fail.Guard.raiseUnknown(parameters.variant, "Unknown HmacParameters.Variant: ");
                return null;
            }

            record = new mac.HmacKeyRecord(parameters, keyMaterial, outputPrefix, idRequirement);
        }

        return record;
    }

    /**
     * All three values must be set. No range checks are made here.
     */
    public mac.CmacSettings buildAesCmacParameters() {
        Integer keySizeBytes = (Integer) primary;
        Integer cryptographicTagSizeBytes = (Integer) secondary;
        mac.MacVariant variant = (mac.MacVariant) tertiary;
        mac.CmacSettings settings = null;
        // The checks run in the order key size, tag size, variant. Only the first value that is
        // missing is reported, and settings stays null.
        if (keySizeBytes == null) {
            fail.Guard.raise("key size not set");
        } else if (cryptographicTagSizeBytes == null) {
            fail.Guard.raise("tag size not set");
        } else if (variant == null) {
            fail.Guard.raise("variant not set");
        } else {
            settings = new mac.CmacSettings(keySizeBytes, cryptographicTagSizeBytes, variant);
        }
        return settings;
    }

    /**
     * The validation rules and prefix layout are the same as in buildHmacKey, using the CMAC
     * variants.
     */
    public mac.CmacKeyRecord buildAesCmacKey() {
        mac.CmacKeyRecord record = null;

        // These use the same three-slot layout as the SIV and HMAC builders: settings, secret
        // bytes, then the optional id requirement.
        mac.CmacSettings parameters = (mac.CmacSettings) primary;
        material.SecretBytes keyMaterial = (material.SecretBytes) secondary;
        Integer idRequirement = (Integer) tertiary;
        if (parameters == null || keyMaterial == null) {
            fail.Guard.raise("Cannot build without parameters and/or key material");
        } else if (parameters.keySizeBytes != keyMaterial.bytes.data.length) {
            fail.Guard.raise("Key size mismatch");
        } else if (parameters.variant != mac.MacVariant.CMAC_NO_PREFIX && idRequirement == null) {
            fail.Guard.raise("Cannot create key without ID requirement with parameters with ID requirement");
        } else if (parameters.variant == mac.MacVariant.CMAC_NO_PREFIX && idRequirement != null) {
            fail.Guard.raise("Cannot create key with ID requirement with parameters without ID requirement");
        } else {
            keydata.ByteSequence outputPrefix;
            if (parameters.variant == mac.MacVariant.CMAC_NO_PREFIX) {
                byte[] prefix = new byte[0];
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else if (parameters.variant == mac.MacVariant.CMAC_LEGACY) {
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else if (parameters.variant == mac.MacVariant.CMAC_CRUNCHY) {
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else if (parameters.variant == mac.MacVariant.CMAC_TINK) {
                byte[] prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array();
                outputPrefix = keydata.ByteSequence.copyFrom(prefix);
            } else {
                fail.Guard.raiseUnknown(parameters.variant, "Unknown AesCmacParametersParameters.Variant: ");
                return null;
            }

            record = new mac.CmacKeyRecord(parameters, keyMaterial, outputPrefix, idRequirement);
        }
        return record;
    }

    /**
     * Adding a factory for a class also removes that class from the map in secondary. Returns this
     * so calls can be chained.
     */
    @Override
    public primitives.RegistryBuilder addFactory(Class classType, primitive.PrimitiveFactory primitiveFactory) {
        ((HashMap) primary).put(classType, primitiveFactory);
        ((HashMap) secondary).remove(classType);
        return this;
    }

    /**
     * backendName and priority are required, and the extras bytes in secondary may be null.
     * Missing names are listed together, for example both null gives "Missing required properties:
     * backendName priority".
     */
    public transport.DeliveryContext buildTransportContext() {
        String missing = "";
        if (primary == null) {
            missing += " backendName";
        }
        if (tertiary == null) {
            missing += " priority";
        }

        transport.DeliveryContext r = null;
        if (missing.isEmpty()) {
            r = new transport.DeliveryContext((String) primary, (byte[]) secondary, (priorities.DeliveryPriority) tertiary);
        } else {
            io.flutter.view.VersionExtractor.fail("Missing required properties:" + missing);
        }
        return r;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable is
        // thrown unchanged. The declared RuntimeException return type lets callers write throw
        // rethrowUnchecked(th).
        throw (T) e;
    }

    /**
     * primary must be the output future and secondary the completer. When the surface arrives,
     * FutureUtils.propagate forwards the future's outcome to the completer on the calling thread.
     */
    @Override
    public void onSuccess(Object buffer) {
        async.ChainedFuture outputTexture = (async.ChainedFuture) primary;
        futures.Completer completer = (futures.Completer) secondary;

        Surface surface = (Surface) buffer;

        async.FutureUtils.propagate(true, outputTexture, completer, CameraExecutors.directExecutor());
    }

    /**
     * These two ContentInfo members do nothing, whatever the kind: unwrap always returns null and
     * requestPermission is empty.
     */
    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public void requestPermission() {}

    /**
     * The three ContentInfo getters read the slots in a fixed layout: primary is the content URI,
     * secondary the description and tertiary the link URI.
     */
    @Override
    public Uri getContentUri() {
        return (Uri) primary;
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) tertiary;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) secondary;
    }

    /**
     * Only 16 or 32 bytes are accepted. The message reports bits, so 24 bytes gives "Invalid key
     * size 192".
     */
    public void setKeySize(int numberOfBytes) throws InvalidAlgorithmParameterException {
        if (!(numberOfBytes == 16 || numberOfBytes == 32)) {// 128-bit || 256-bit
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                            numberOfBytes * 8));
        }
        // After this line primary holds the byte count, 16 or 32, as a boxed Integer.
        primary = numberOfBytes;
    }

    /**
     * A null name is rejected, and primary is left as it was.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            primary = backendName;
        } else {
            errors.Throwers.nullValue("Null backendName");
        }
    }

    /**
     * Passing null removes the channel's handler. Each other call installs a new kind-7 handler
     * that starts with no open stream.
     */
    public void setStreamHandler(channels.EventStreamHandler handler) {
        // secondary is this kind-8 channel's name, so the new handler is registered under that
        // name on the messenger held in primary.
        String name = (String) secondary;
        ((channels.ChannelMessenger) primary).setMessageHandler(name, handler == null ? null : new MultiRoleHandler(this, handler));
    }

    /**
     * The isolate starts at most once, because a non-null background channel means it has already
     * started. The start task is posted to the main looper.
     */
    public void startBackgroundIsolate(long backgroundHandle, lookup.HandleTranslator translateCallbackHandleFunction) {
        isolate.BackgroundChannel backgroundChannel = (isolate.BackgroundChannel) tertiary;
        if (backgroundChannel != null) {
            Log.e("FLTFireBGExecutor", "Background isolate already started.");
            return;
        }

        // The loader comes from the shared injector and is handed to the start task together with
        // this executor.
        loading.Loader loader = (loading.Loader) support.Injector.instance().loader;

        // The isolate is started from the main thread.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // The method returns as soon as the task is posted, and the isolate starts later on the
        // main thread.
        mainThreadHandler.post(
                new imaging.StartTask(this, loader, mainThreadHandler, translateCallbackHandleFunction, backgroundHandle, 1));
    }

    /**
     * A key that is still launched keeps its request code, so an in-flight result can still be
     * matched. Its callback and any pending results are always dropped, with a warning logged.
     */
    public void unregister() {
        // primary is the registry and secondary the key this handle was registered under.
        results.ResultRegistry registry = (results.ResultRegistry) primary;
        String key = (String) secondary;
        Bundle pendingResults = registry.pendingResults;
        LinkedHashMap parsedPendingResults = registry.parsedPendingResults;
        if (!registry.launchedKeys.contains(key)) {
            Integer requestCode = registry.keyToRequestCode.remove(key);
            if (requestCode != null) {
                // Both directions of the key and request-code mapping are removed together, so
                // neither map points to an entry the other has dropped.
                registry.requestCodeToKey.remove(requestCode);
            }
        }
        registry.keyToCallback.remove(key);
        // Parsed and raw pending results are checked separately, because a key may be present in
        // either one or in both.
        if (parsedPendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry",
                    text.Strings.builder("Dropping pending result for request ", key, ": ").append(parsedPendingResults.get(key)).toString());
            parsedPendingResults.remove(key);
        }
        if (pendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry",
                    "Dropping pending result for request " + key + ": "
                            + app.compat.BundleCompat.getParcelable(pendingResults, key, outcome.Outcome.class));
            pendingResults.remove(key);
        }
        // A key without a lifecycle container stops here. Otherwise its observers are cleared
        // before the container entry is removed.
        if (registry.lifecycleContainers.get(key) == null) {
            return;
        }
        registry.lifecycleContainers.get(key).clearObservers();
        registry.lifecycleContainers.remove(key);
    }

    /**
     * Both overloads pass the call straight to the FlutterJNI in secondary; the second one also
     * passes the extra arguments.
     */
    public void sendSemanticsAction(int nodeId, io.flutter.view.SemanticsAction action) {
        ((FlutterJNI) secondary).dispatchSemanticsAction(nodeId, action);
    }

    public void sendSemanticsActionWithArgs(int nodeId, io.flutter.view.SemanticsAction action, Serializable args) {
        ((FlutterJNI) secondary).dispatchSemanticsAction(nodeId, action, args);
    }

    /**
     * Returns true when the message was handled here, either because it is marked noui or because
     * a notification was posted. Returns false only when this process is in the foreground
     * (importance 100, IMPORTANCE_FOREGROUND) and the keyguard is not shown.
     */
    public boolean handleNotification() {
        // tertiary is a MultiRoleListener reading the message Bundle, so a noui value of "1" or
        // "true" in any letter case skips display.
        if (((androidx.camera.core.impl.MultiRoleListener) tertiary).getBoolean("gcm.n.noui")) {
            return true;
        }
        Context context = (FirebaseMessagingService) secondary;
        // Nothing is shown while this process runs in the foreground and the screen is unlocked.
        if (!((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            // This process is looked up by its pid. If the pid is not in the list, or the list is
            // null, the check passes and the notification is shown. Once the pid is found the
            // search stops, whatever its importance.
            int myPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity"))
                    .getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    if (processInfo.pid == myPid) {
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return false;
                        }
                        break;
                    }
                }
            }
        }
        // If the image URL is empty or missing, or the URL constructor rejects it as malformed,
        // nothing is downloaded and the notification is shown with text only.
        String imageUrl = ((androidx.camera.core.impl.MultiRoleListener) tertiary).getString("gcm.n.image");
        messaging.ImageDownload download;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                download = new messaging.ImageDownload(new URL(imageUrl));
            } catch (MalformedURLException e) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrl);
                download = null;
            }
        } else {
            download = null;
        }
        // The image download starts on the executor before the notification is built, so the two
        // overlap.
        if (download != null) {
            ExecutorService executor = (ExecutorService) primary;
            tasks.ResultSource source = new tasks.ResultSource();
            // The submitted future and the result are both stored on the download object, and the
            // wait below reads the result from there.
            download.future = executor.submit(new androidx.camera.core.impl.ImageDownloadRunnable(8, download, source));
            download.result = source.result;
        }
        messaging.NotificationInfo info = messaging.NotificationInfos.create((FirebaseMessagingService) secondary,
                (androidx.camera.core.impl.MultiRoleListener) tertiary);
        notification.NotificationBuilder builder = info.builder;
        if (download != null) {
            try {
                tasks.PendingResult pendingImage = download.result;
                checks.Checks.notNull(pendingImage);
                // The wait is bounded. On timeout or interruption the download is closed and the
                // notification is posted without the image. After an interruption the thread's
                // interrupt flag is set again.
                Bitmap bitmap = (Bitmap) TaskWaiter.await(pendingImage, 5L);
                // The same bitmap sets the large icon and the picture in the picture style. A null
                // bitmap gives a null picture icon.
                builder.setLargeIcon(bitmap);
                notification.PictureStyle style = new notification.PictureStyle();
                style.picture = bitmap == null ? null : IconCompat.createWithBitmap(bitmap);
                style.largeIcon = null;
                style.largeIconSet = true;
                builder.setStyle(style);
            } catch (ExecutionException e) {
                // A failed download is only logged; the notification is still posted without the
                // image.
                Log.w("FirebaseMessaging", "Failed to download image: " + e.getCause());
            } catch (InterruptedException e) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                download.close();
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                download.close();
            }
        }
        // After the optional debug log, the notification is posted with info.tag and id 0, so a
        // later notification with the same tag and id replaces this one.
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) secondary).getSystemService("notification"))
                .notify(info.tag, 0, builder.build());
        return true;
    }

    /**
     * The job id is an Adler32 over the package name, the backend name, the priority as a 4-byte
     * big-endian int, and the extras when present. The same transport context therefore always
     * maps to the same job id, and scheduling it again replaces the pending job.
     */
    public void scheduleUpload(transport.DeliveryContext transportContext, int attemptNumber, boolean force) {
        // This method uses the kind-27 slot layout: primary is the Context, secondary the event
        // store and tertiary the scheduling config.
        config.SchedulingConfig schedulingConfig = (config.SchedulingConfig) tertiary;

        Context context = (Context) primary;
        // The job targets JobInfoSchedulerService in this app's package.
        ComponentName serviceComponent = new ComponentName(context, JobInfoSchedulerService.class);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 adler32 = new Adler32();
        // Each value is added to the checksum in a fixed order: package name, backend name,
        // priority, then extras. Changing that order changes every job id.
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));

        String backendName = transportContext.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));

        priorities.DeliveryPriority priority = transportContext.priority;
        // Example: a priority code of 2 adds the bytes 00 00 00 02 to the checksum.
        adler32.update(ByteBuffer.allocate(4).putInt(codes.PriorityCodes.toInt(priority)).array());

        byte[] extrasBytes = transportContext.extras;
        if (extrasBytes != null) {
            adler32.update(extrasBytes);
        }

        // The Adler32 value fits in 32 bits, so the cast keeps every bit but may produce a
        // negative id.
        int jobId = (int) adler32.getValue();
        // Unless force is set, nothing is scheduled if a pending job with this id already has an
        // attempt number at least as high. Only the first job with a matching id is checked.
        if (!force) {
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (it.hasNext()) {
                JobInfo jobInfo = it.next();
                // The attempt number is read before the id test, so it is read for every pending
                // job. A job without that extra reads as 0.
                int pendingAttempt = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    // Example: if the pending attempt is 2 and the new attempt is 1, the method
                    // returns early; if the new attempt is 3, the job is scheduled.
                    if (pendingAttempt >= attemptNumber) {
                        Logging.debug(
                                "JobInfoScheduler",
                                "Upload for context %s is already scheduled. Returning...",
                                transportContext);
                        return;
                    }
                    break;
                }
            }
        }

        // When there is no row for this backend and priority, the next request time counts as 0.
        Cursor cursor = ((storage.EventStore) secondary).getDatabase().rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{
                        backendName,
                        String.valueOf(codes.PriorityCodes.toInt(priority))});
        Long nextRequestMs;
        try {
            // Only the first row of the result is read.
            if (cursor.moveToNext()) {
                nextRequestMs = cursor.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextRequestValue = nextRequestMs;

        // The job is identified by the checksum id together with the service component.
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        // The delay is computed from the priority's config, the backend's next request time and
        // the attempt number. The log below computes it again with the same arguments.
        builder.setMinimumLatency(schedulingConfig.delayFor(priority, nextRequestValue, attemptNumber));

        // The config must have an entry for every priority passed in, because its flags are read
        // without any null check.
        Set properties = schedulingConfig.configs.get(priority).flags;

        // An unmetered network is required only when that flag is set. Otherwise any network is
        // accepted, so every job still needs some network.
        if (properties.contains(config.JobFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        // Charging and idle are required only when their flags are set; if a flag is absent, that
        // condition is not required.
        if (properties.contains(config.JobFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (properties.contains(config.JobFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        // The service reads these extras when the job runs. Their keys must stay in step with the
        // readers.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", codes.PriorityCodes.toInt(priority));
        if (extrasBytes != null) {
            // The extras are stored as Base64 text because the bundle holds them as a string.
            // Whatever reads them must decode them from Base64.
            persistableBundle.putString(
                    "extras",
                    Base64.encodeToString(extrasBytes, Base64.DEFAULT));
        }
        builder.setExtras(persistableBundle);

        String format = "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d";
        Object[] objects = new Object[5];
        objects[0] = transportContext;
        objects[1] = jobId;
        objects[2] = schedulingConfig.delayFor(priority, nextRequestValue, attemptNumber);
        objects[3] = nextRequestMs;
        objects[4] = attemptNumber;
        String tag = Logging.tag("JobInfoScheduler");
        // The message is formatted only when the tag is loggable at DEBUG level.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, objects));
        }

        jobScheduler.schedule(builder.build());
    }

    /**
     * Only frames where autofocus is locked or passively focused and both the exposure and
     * white-balance states are CONVERGED are kept. All other frames are closed at once.
     */
    public void enqueueFrameResult(imaging.Frame frame) {
        try {
            androidx.camera.core.impl.CaptureStates captureStates = null;
            imaging.FrameInfo frameInfo = frame.getInfo();
            // A frame whose info is not a CaptureInfo has no capture states, so it falls into the
            // close branch below.
            if (frameInfo instanceof capture.CaptureInfo) {
                captureStates = ((capture.CaptureInfo) frameInfo).result;
            }
            if (captureStates == null || !((captureStates.getAfState() == androidx.camera.core.impl.AfState.LOCKED_FOCUSED ||
                    captureStates.getAfState() == androidx.camera.core.impl.AfState.PASSIVE_FOCUSED) &&
                    (captureStates.getAeState() == androidx.camera.core.impl.AeState.CONVERGED) &&
                    (captureStates.getAwbState() == androidx.camera.core.impl.AwbState.CONVERGED))) {
                ((fail.Guard) tertiary).getClass();
                frame.close();
                return;
            }

            // Keeps at most three frames; the oldest one is dropped.
            imaging.Frame result = null;
            // The deque holds the newest frame at the head. When three are already held, the
            // oldest is taken from the tail and closed after the lock is released.
            synchronized (secondary) {
                if (((ArrayDeque) primary).size() >= 3) {
                    // Example: when three frames are already held, the fourth call removes the
                    // oldest one from the tail and then adds the new frame at the head, so the
                    // deque still holds three.
                    result = (imaging.Frame) takeLastResult();
                }
                ((ArrayDeque<Object>) primary).addFirst(frame);
            }
            if (tertiary != null && result != null) {
                // The frame that was pushed out is closed here, after the lock is released, so the
                // lock is not held while close runs.
                result.close();
            }
        } catch (Throwable th) {
            // rethrowUnchecked always throws, so the throw keyword only ends this path; any
            // throwable leaves the method unchanged, even though the method declares no throws
            // clause.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The frame returned is the oldest, because frames are added at the head.
     * ArrayDeque.removeLast throws NoSuchElementException when the deque is empty.
     */
    public Object takeLastResult() {
        // Java monitors are reentrant, so enqueueFrameResult can call this while it already holds
        // the same lock without deadlocking.
        synchronized (secondary) {
            return ((ArrayDeque<Object>) primary).removeLast();
        }
    }

    /**
     * Nothing reaches Dart until a background channel exists. The latch is optional, and when
     * given it is wrapped as the reply callback. The callback handle is 0 when none has been
     * stored.
     */
    public void handleBackgroundMessage(Intent intent, CountDownLatch latch) {
        // When tertiary is null the intent is dropped, not queued, and the message is never
        // retried from here.
        if (tertiary == null) {
            Log.i("FLTFireBGExecutor",
                    "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
            return;
        }
        callbacks.LatchCallback callback = latch != null ? new callbacks.LatchCallback(0, latch) : null;
        // The message arrives as a marshalled Parcel in the "notification" extra. If that extra is
        // missing, an error is logged and nothing is sent.
        byte[] messageBytes = intent.getByteArrayExtra("notification");
        if (messageBytes != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(messageBytes, 0, messageBytes.length);
                // After unmarshall the parcel's position is at the end. It must be rewound to 0
                // before the message is read.
                parcel.setDataPosition(0);
                // The parcel is read into a message object, which is then converted to a map so it
                // can be passed as a channel argument.
                HashMap message = MessageMaps.toMap(messaging.ParcelMessage.CREATOR.createFromParcel(parcel));
                channels.CallChannel channel = (channels.CallChannel) secondary;
                AbstractMap args = new maps.ArgMap(0);
                // The handle is read from preferences for every message, so a handle stored later
                // is picked up on the next message.
                args.put("userCallbackHandle",
                        AppContext.context.getSharedPreferences("io.flutter.firebase.messaging.callback", Context.MODE_PRIVATE)
                                .getLong("user_callback_handle", 0L));
                args.put("message", message);
                channel.invokeMethod("MessagingBackground#onMessage", args, callback);
            } finally {
                // The parcel is recycled even when parsing or sending throws.
                parcel.recycle();
            }
            return;
        }
        Log.e("FLTFireBGExecutor", "RemoteMessage byte array not found in Intent.");
    }

    /**
     * The key is the fixed prefix plus the canonical class name, for example
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo". Local and anonymous classes have
     * no canonical name, so they are rejected.
     */
    public ViewModel getViewModel(Class modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName != null) {
            return getViewModelForKey(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        errors.Throwers.invalid("Local and anonymous classes can not be ViewModels");
        return null;
    }

    public ViewModel getViewModelForKey(Class modelClass, String key) {
        ViewModelFactory modelFactory = (ViewModelFactory) secondary;
        ViewModelStore modelStore = (ViewModelStore) primary;
        LinkedHashMap models = modelStore.map;
        // A missing key gives null, and isInstance(null) is false, so an empty slot always leads
        // to creating a new model.
        ViewModel existing = (ViewModel) models.get(key);
        // An existing model is reused only if it is an instance of the requested class. Otherwise
        // a new model is created under the same key.
        if (modelClass.isInstance(existing)) {
            SavedStateViewModelFactory savedStateFactory;
            // A reused model has saved state attached again only when the factory is a
            // SavedStateViewModelFactory with a lifecycle. With any other factory, the model is
            // returned as it is.
            if (modelFactory instanceof SavedStateViewModelFactory) {
                savedStateFactory = (SavedStateViewModelFactory) modelFactory;
            } else {
                savedStateFactory = null;
            }
            if (savedStateFactory != null) {
                Lifecycle lifecycle = savedStateFactory.lifecycle;
                if (lifecycle != null) {
                    plugin.StateRegistry stateRegistry = savedStateFactory.registry;
                    SavedStateAttacher.attach(existing, stateRegistry, lifecycle);
                }
            }
            return existing;
        }
        // The key is put into the creation extras under ViewModelKey.INSTANCE, so the factory can see
        // which key it is building for.
        creation.MutableExtras creationExtras = new creation.MutableExtras((androidx.camera.core.impl.CreationExtras) tertiary);
        creationExtras.map.put(ViewModelKey.INSTANCE, key);
        ViewModel created;
        try {
            // The two-argument create is tried first. An AbstractMethodError, thrown when the
            // factory does not implement that method, falls back to the one-argument create.
            created = modelFactory.create(modelClass, creationExtras);
        } catch (AbstractMethodError e) {
            created = modelFactory.create(modelClass);
        }
        // The created model replaces any earlier one stored under the key, and clear() is called on
        // the replaced model.
        ViewModel previous = (ViewModel) models.put(key, created);
        if (previous != null) {
            // clear() runs only after the new model has been stored, so the store never holds a
            // model that has been cleared.
            previous.clear();
        }
        return created;
    }
}

/*
 * Exercises MultiRoleHandler as an event channel and an accessibility channel over a fake
 * messenger, and exercises the static background executor that starts a background isolate and
 * relays queued messages. The messenger records each handler by channel and logs every outgoing
 * message into out as channel>decoded, so tests compare out against the expected order of events.
 * The executor's state and the message queue are static, so they are reset before every test.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService.backgroundExecutor;
import static io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService.messagingQueue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import channels.*;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.SemanticsAction;
import isolate.BackgroundChannel;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    static final StandardCallCodec C = StandardCallCodec.INSTANCE;
    final Map<String, BinaryHandler> handlers = new HashMap<>();
    final List<String> out = new ArrayList<>();
    final ChannelMessenger messenger = new ChannelMessenger() {
        public void send(String channel, ByteBuffer m, replies.Reply r) { out.add(channel + ">" + decode(m)); }
        public void setMessageHandler(String channel, BinaryHandler h) { handlers.put(channel, h); }
    };

    /**
     * Turns a reply envelope into ok:<result> or err:<message>; a null buffer, or a
     * not-implemented reply, stays "null".
     */
    static String decode(ByteBuffer b) {
        String[] s = {"null"};
        if (b != null) C.decodeEnvelope(b, new plugin.ResultSink() {
            public void success(Object r) { s[0] = "ok:" + r; }
            public void error(String c, String m, Object d) { s[0] = "err:" + m; }
            public void notImplemented() {}
        });
        return s[0];
    }

    /**
     * Logs the call, sends it with argument a to the ev handler and returns the last logged entry,
     * normally the decoded reply.
     */
    String call(String method) {
        out.add("call:" + method);
        handlers.get("ev").onMessage(C.encodeCall(new Call(method, "a")), r -> out.add(decode(r)));
        return out.get(out.size() - 1);
    }

    MultiRoleHandler events(boolean failListen, boolean failCancel) {
        MultiRoleHandler ch = new MultiRoleHandler(messenger, "ev");
        ch.setStreamHandler(new EventStreamHandler() {
            public void onListen(Object args, StreamSink sink) {
                out.add("listen:" + args);
                if (failListen) throw new IllegalStateException("boom");
                // Emits the current size of out, which ties each event value to its position in
                // the log.
                sink.success(out.size());
            }
            public void onCancel() {
                out.add("cancel");
                if (failCancel) throw new IllegalStateException("no");
            }
        });
        return ch;
    }

    @Before
    public void reset() {
        // The static executor and queue outlive each test, so clearing them keeps one test's
        // engine or initialised flag from leaking into the next.
        backgroundExecutor.secondary = backgroundExecutor.tertiary = null;
        ((AtomicBoolean) backgroundExecutor.primary).set(false);
        messagingQueue.clear();
    }

    @Test
    public void eventChannel() {
        MultiRoleHandler ch = events(false, false);
        call("listen");
        call("listen");
        call("cancel");
        call("other");
        // After call:listen and listen:a the log has 2 entries, so the event is ok:2; the second
        // listen first cancels the active stream, which puts listen:a at entry 7; an unknown
        // method gets a null reply.
        assertEquals(Arrays.asList("call:listen", "listen:a", "ev>ok:2", "ok:null", "call:listen", "cancel", "listen:a",
                "ev>ok:7", "ok:null", "call:cancel", "cancel", "ok:null", "call:other", "null"), out);
        ch.setStreamHandler(null);
        // Clearing the stream handler unregisters the channel's handler entirely.
        assertNull(handlers.get("ev"));
    }

    @Test
    public void eventChannelErrors() {
        events(true, false);
        assertEquals("err:boom", call("listen"));
        // A listen that threw leaves no stream active, so the cancel that follows is an error.
        assertEquals("err:No active stream to cancel", call("cancel"));
        events(false, true);
        call("listen");
        // An exception from onCancel comes back as an error reply carrying its message.
        assertEquals("err:no", call("cancel"));
    }

    @Test
    public void accessibility() {
        FlutterJNI jni = new FlutterJNI();
        MultiRoleHandler a = new MultiRoleHandler(messenger, jni);
        handlers.get("flutter/accessibility").onMessage(C.encodeMessage("m"), r -> out.add(decode(r)));
        a.sendSemanticsAction(1, SemanticsAction.TAP);
        a.sendSemanticsActionWithArgs(2, SemanticsAction.LONG_PRESS, "x");
        // The handler registered for flutter/accessibility answers an incoming message with a null
        // reply.
        assertEquals(Arrays.asList("null"), out);
        assertArrayEquals(new Object[]{1, SemanticsAction.TAP, null}, jni.semanticsActions.get(0));
        assertArrayEquals(new Object[]{2, SemanticsAction.LONG_PRESS, "x"}, jni.semanticsActions.get(1));
    }

    /**
     * Parcels a message bundle into the byte array extra named notification, the form
     * handleBackgroundMessage reads.
     */
    static Intent message() {
        Bundle b = new Bundle();
        b.putString("google.message_id", "m1");
        b.putString("k", "v");
        Parcel p = Parcel.obtain();
        new messaging.ParcelMessage(b).writeToParcel(p, 0);
        Intent i = new Intent().putExtra("notification", p.marshall());
        p.recycle();
        return i;
    }

    BackgroundChannel start() {
        backgroundExecutor.startBackgroundIsolate(9, new lookup.HandleTranslator() {});
        // The isolate start completes on the main looper, so the looper is idled before the engine
        // is read from tertiary.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (BackgroundChannel) backgroundExecutor.tertiary;
    }

    @Test
    public void backgroundIsolate() {
        BackgroundChannel engine = start();
        assertEquals(9, engine.callbackHandle);
        assertNotNull(engine.handlers.get("plugins.flutter.io/firebase_messaging_background"));
        // Starting again reuses the existing engine rather than making a second one.
        assertSame(engine, start());
    }

    @Test
    public void backgroundStartUp() {
        support.AppContext.context = RuntimeEnvironment.getApplication();
        BackgroundChannel engine = start();
        messagingQueue.add(message());
        backgroundExecutor.onMethodCall(new Call("MessagingBackground#initialized", null), new Sink());
        backgroundExecutor.onMethodCall(new Call("x", null), new Sink());
        // The initialized call sets the flag, replies true and drains the queued message into one
        // send; an unknown method gets notImplemented.
        assertTrue(((AtomicBoolean) backgroundExecutor.primary).get());
        assertTrue(messagingQueue.isEmpty());
        assertEquals(1, engine.sent.size());
        assertEquals(Arrays.asList("ok:true", "notImplemented"), out);
    }

    class Sink implements plugin.ResultSink {
        public void success(Object r) { out.add("ok:" + r); }
        public void error(String c, String m, Object d) {}
        public void notImplemented() { out.add("notImplemented"); }
    }

    @Test
    public void backgroundMessage() {
        support.AppContext.context = RuntimeEnvironment.getApplication();
        // The stored callback handle 42 is read back and sent with the message as
        // userCallbackHandle.
        support.AppContext.context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit()
                .putLong("user_callback_handle", 42L).commit();
        BackgroundChannel engine = start();
        CountDownLatch latch = new CountDownLatch(1);
        backgroundExecutor.handleBackgroundMessage(message(), latch);
        assertEquals(0, latch.getCount());
        assertEquals("plugins.flutter.io/firebase_messaging_background", engine.sent.get(0)[0]);
        Call call = C.decodeCall((ByteBuffer) engine.sent.get(0)[1]);
        assertEquals("MessagingBackground#onMessage", call.method);
        // The outer argument map is sorted via TreeMap so its string form is stable; custom keys
        // such as k land under data.
        assertEquals("{message={data={k=v}, google.message_id=m1}, userCallbackHandle=42}", new TreeMap<>((Map) call.arguments).toString());
    }

    @Test
    public void backgroundMessageWithoutEngineOrBytes() {
        CountDownLatch latch = new CountDownLatch(1);
        backgroundExecutor.handleBackgroundMessage(message(), latch);
        BackgroundChannel engine = start();
        backgroundExecutor.handleBackgroundMessage(new Intent(), latch);
        // With no engine yet, or with an intent lacking the notification bytes, nothing is sent
        // and the latch is never counted down.
        assertEquals(1, latch.getCount());
        assertTrue(engine.sent.isEmpty());
    }
}

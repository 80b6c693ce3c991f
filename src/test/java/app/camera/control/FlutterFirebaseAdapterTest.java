/*
 * Tests more MultiTaskAdapter behaviours, each chosen by the first constructor argument. They are
 * sending an auth result once, finishing a messaging intent, building version entries from a
 * container and removing one tracked request key.
 */
package app.camera.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.FirebaseMessagingService;
import io.flutter.plugins.localauth.LocalAuthPlugin;
import io.flutter.plugins.localauth.AuthResult;
import io.flutter.view.VersionExtractor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import registry.Container;
import requests.RequestTracker;
import tasks.TaskHandle;
import versions.VersionEntry;

@RunWith(RobolectricTestRunner.class)
public class FlutterFirebaseAdapterTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final TaskHandle task = new TaskHandle() {};

    @Test
    public void completeAuthSendsOnce() {
        LocalAuthPlugin plugin = new LocalAuthPlugin();
        plugin.authInProgress.set(true);
        List<AuthResult> sent = new ArrayList<>();
        // With authInProgress set, the first result is sent and the flag consumed, so the second
        // result is dropped.
        MultiTaskAdapter a = new MultiTaskAdapter(0, plugin, (auth.AuthResultSink) sent::add);
        a.completeAuth(AuthResult.SUCCESS);
        a.completeAuth(AuthResult.FAILURE);
        assertEquals(List.of(AuthResult.SUCCESS), sent);
    }

    @Test
    public void onDoneFinishesIntent() {
        FirebaseMessagingService service = new FirebaseMessagingService();
        Intent intent = new Intent("x");
        new MultiTaskAdapter(0, service, intent).onDone(task);
        assertEquals(List.of(intent), service.finished);
    }

    /**
     * Puts the application Context in a container and builds a kind 6 entry with extractor mode m.
     * It checks the entry's name and returns its version.
     */
    String version(int m) {
        Container c = new Container(null);
        c.entries.put(Context.class, ctx);
        VersionEntry v = (VersionEntry) new MultiTaskAdapter(6, "lib", new VersionExtractor(m)).create(c);
        assertEquals("lib", v.name);
        return v.version;
    }

    @Test
    public void createsVersionEntries() {
        // Modes 7 and 8 read the target and minimum SDK. Modes 9 and 0 give empty strings until a
        // watch feature and an installer exist.
        assertEquals(String.valueOf(ctx.getApplicationInfo().targetSdkVersion), version(7));
        assertEquals(String.valueOf(ctx.getApplicationInfo().minSdkVersion), version(8));
        assertEquals("", version(9));
        assertEquals("", version(0));
        // With the watch feature, mode 9 gives "watch". Mode 0 gives the installer name with its
        // space turned into an underscore.
        shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "store app");
        assertEquals("watch", version(9));
        assertEquals("store_app", version(0));
        Container c = new Container(null);
        // Kind 1 with an identity ComponentEntry returns the very container it was given.
        assertSame(c, new MultiTaskAdapter(1, "s", new components.ComponentEntry(x -> x)).create(c));
    }

    @Test
    public void continueWithRemovesKey() {
        RequestTracker tracker = new RequestTracker();
        tracker.active.put("k", 1);
        tracker.active.put("j", 2);
        // continueWith hands back the same task and removes only key "k".
        assertSame(task, new MultiTaskAdapter(0, tracker, "k").continueWith(task));
        assertEquals(List.of("j"), new ArrayList<>(tracker.active.keySet()));
    }
}

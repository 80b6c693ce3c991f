/*
 * Feeds notification bundles through MultiRoleHandler.handleNotification on a Robolectric
 * messaging service and reads back what NotificationManager posted. The handle helper always sets
 * title T, body B and a tag, so posted notifications are found by tag with id 0.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.camera.core.impl.MultiRoleListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.Executors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();

    boolean handle(String tag, String... extra) {
        Bundle b = new Bundle();
        b.putString("gcm.n.title", "T");
        b.putString("gcm.n.body", "B");
        b.putString("gcm.n.tag", tag);
        // Extras come as key/value pairs, so an odd count would read past the end of the array.
        for (int i = 0; i < extra.length; i += 2) b.putString(extra[i], extra[i + 1]);
        return new MultiRoleHandler(service, new MultiRoleListener(0, b), Executors.newSingleThreadExecutor()).handleNotification();
    }

    Notification posted(String tag) {
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(tag, 0);
    }

    @Test
    public void postsNotificationWithImage() throws Exception {
        File png = tmp.newFile("a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the keyguard in restricted input mode, the handler posts instead of declining as it
        // does in the foreground case below.
        shadowOf(service.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        assertTrue(handle("t", "gcm.n.image", png.toURI().toString()));
        Notification n = posted("t");
        assertEquals("T", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("B", n.extras.getString(Notification.EXTRA_TEXT));
        // A readable image switches the notification to the big-picture template.
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void noUiForegroundAndFailedImage() {
        // A noui message is consumed (true) with nothing posted; a plain message while the app is
        // in the foreground is declined (false) and also not posted.
        assertTrue(handle("a", "gcm.n.noui", "1"));
        assertFalse(handle("b"));
        assertNull(posted("a"));
        assertNull(posted("b"));
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo("p", android.os.Process.myPid(), null);
        // Importance 400 is above the foreground level 100, so the app counts as in the background
        // and posting resumes.
        p.importance = 400;
        shadowOf(service.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
        assertTrue(handle("c", "gcm.n.image", "bad url"));
        assertTrue(handle("d", "gcm.n.image", new File(tmp.getRoot(), "none.png").toURI().toString()));
        for (String tag : new String[]{"c", "d"}) {
            assertEquals("T", posted(tag).extras.getString(Notification.EXTRA_TITLE));
            // An unparsable URL or a missing file still posts the text notification, just without
            // the big-picture template.
            assertNull(posted(tag).extras.getString(Notification.EXTRA_TEMPLATE));
        }
    }
}

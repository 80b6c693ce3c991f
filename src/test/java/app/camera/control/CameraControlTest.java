/*
 * Tests the camera control state, the runnables that change it and the capture callbacks that
 * settle its completer, all on one thread. JUnit builds a new instance for each test method, so
 * every test starts with a fresh cam and s. Updates refresh the session only while the state is
 * active and otherwise stay pending. Activation flushes that pending update, and deactivation
 * cancels it. A CameraTaskRunnable of kind 1 instead drives a CameraLifecycle's open permission.
 */
package app.camera.control;

import static org.junit.Assert.*;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.impl.PhysicalCaptureResultInfo;
import androidx.camera.core.impl.*;
import camera2.*;
import core.TargetUseCase;
import futures.Completer;
import options.CaptureOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import targets.TargetOptions;

@RunWith(RobolectricTestRunner.class)
public class CameraControlTest {
    /**
     * Runnable::run as the executor runs posted work on the calling thread, so sessionRefreshes is
     * already updated when run() returns.
     */
    CameraController cam = new CameraController(Runnable::run);
    Camera2ControlState s = new Camera2ControlState(cam, null);

    /**
     * The result metadata is empty, so the tag and any FLASH_MODE are only visible through the
     * request this builds for camera "0".
     */
    static TotalCaptureResult result(Object tag, Integer flash) {
        CaptureRequest.Builder b = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", null);
        b.setTag(tag);
        if (flash != null) b.set(CaptureRequest.FLASH_MODE, flash);
        return new TotalCaptureResult("0", new CameraMetadataNative(), b.build(), 0, 0L, null, 0, new PhysicalCaptureResultInfo[0]);
    }

    @Test
    public void updateOptions() throws Exception {
        Completer a = new Completer(), b = new Completer();
        // While inactive, the update is only marked pending and no session refresh happens.
        new ControlUpdateRunnable(s, a, 0).run();
        assertEquals(0, cam.sessionRefreshes);
        assertTrue(s.pendingUpdate);
        s.active = true;
        // Once active, an update refreshes exactly once, clears the pending flag and makes b the
        // current completer.
        new ControlUpdateRunnable(s, b, 0).run();
        assertEquals(1, cam.sessionRefreshes);
        assertFalse(s.pendingUpdate);
        assertSame(b, s.completer);
        // The superseded a must fail with this cancellation. failure calls get(), which blocks, so
        // this only works because a is already done.
        Throwable t = CameraPipelineAdapterTest.failure(a.future);
        assertTrue(t instanceof OperationCanceledException);
        assertEquals("Camera2CameraControl was updated with new options.", t.getMessage());
    }

    @Test
    public void activateDeactivate() throws Exception {
        Completer a = new Completer();
        new ControlUpdateRunnable(s, a, 0).run();
        // The second activation finds nothing pending, so there is still only one refresh.
        new CameraTaskRunnable(s, true, 0).run();
        new CameraTaskRunnable(s, true, 0).run();
        assertEquals(1, cam.sessionRefreshes);
        assertFalse(s.pendingUpdate);
        // Deactivating drops the completer and fails a with the inactive message.
        new CameraTaskRunnable(s, false, 0).run();
        assertNull(s.completer);
        assertEquals("The camera control has became inactive.", CameraPipelineAdapterTest.failure(a.future).getMessage());
        // Reactivating with nothing pending leaves the count at 1.
        new CameraTaskRunnable(s, true, 0).run();
        assertEquals(1, cam.sessionRefreshes);
    }

    @Test
    public void requestOptions() {
        Completer a = new Completer();
        // An option put into the mutable config before the update must reach the capture request
        // options.
        s.options.mutableConfig.insertOption(UseCaseOptions.CAPTURE_TYPE, 5);
        new ControlUpdateRunnable(s, a, 0).run();
        ReadOnlyOptionsBundle c = s.getCaptureRequestOptions().config;
        assertEquals(5, c.retrieveOption(UseCaseOptions.CAPTURE_TYPE));
        // The completer's hashCode travels under COMPLETER_TAG, and the callback matches result
        // tags against it.
        assertEquals(a.hashCode(), c.retrieveOption(CaptureOptions.COMPLETER_TAG));
    }

    @Test
    public void captureResult() throws Exception {
        Completer a = new Completer();
        new ControlUpdateRunnable(s, a, 0).run();
        CaptureTagBundle tag = new CaptureTagBundle();
        // A tag off by one under key "Camera2CameraControl", and then a plain string tag, must
        // both leave a pending.
        tag.tags.put("Camera2CameraControl", a.hashCode() + 1);
        s.captureCallback.onCaptureResult(result(tag, null));
        s.captureCallback.onCaptureResult(result("x", null));
        assertFalse(a.future.isDone());
        // Only the exact hashCode completes a and clears the completer.
        tag.tags.put("Camera2CameraControl", a.hashCode());
        s.captureCallback.onCaptureResult(result(tag, null));
        assertTrue(a.future.isDone());
        assertNull(s.completer);
    }

    @Test
    public void torchResult() {
        TorchTracker t = new TorchTracker();
        t.completer = new Completer();
        t.torchEnabled = true;
        Completer c = t.completer;
        // FLASH_MODE 0 is FLASH_MODE_OFF and 2 is FLASH_MODE_TORCH. With torchEnabled set, only
        // the torch-on request settles the completer, after which it is cleared.
        CaptureResultCallback cb = new CaptureResultCallback(1, t);
        cb.onCaptureResult(result(null, 0));
        assertFalse(c.future.isDone());
        cb.onCaptureResult(result(null, 2));
        assertTrue(c.future.isDone());
        assertNull(t.completer);
    }

    @Test
    public void openPermission() {
        CameraLifecycle l = new CameraLifecycle();
        // On a CLOSED lifecycle, granting permission sets openAllowed but makes no open attempt.
        new CameraTaskRunnable(l, true, 1).run();
        assertTrue(l.openAllowed);
        assertTrue(l.openTries.isEmpty());
        // Under PENDING_OPEN, withdrawing makes no attempt, and granting again makes exactly one
        // tryOpen(false).
        l.state = CameraState.PENDING_OPEN;
        new CameraTaskRunnable(l, false, 1).run();
        assertFalse(l.openAllowed);
        assertTrue(l.openTries.isEmpty());
        new CameraTaskRunnable(l, true, 1).run();
        assertEquals(java.util.List.of(false), l.openTries);
    }

    @Test
    public void configHolder() {
        CameraConfigHolder h = new CameraConfigHolder(1);
        // The defaults are target class TargetUseCase, a name of the class name plus a
        // 36-character UUID-shaped suffix, and capture type 2.
        assertEquals(TargetUseCase.class, h.getMutableConfig().retrieveOption(TargetOptions.TARGET_CLASS));
        assertTrue(((String) h.getMutableConfig().retrieveOption(TargetOptions.TARGET_NAME)).matches("core\\.TargetUseCase-[0-9a-f-]{36}"));
        assertEquals(2, h.getMutableConfig().retrieveOption(UseCaseOptions.CAPTURE_TYPE));
        // The use-case config is a copy with equal options whose map refuses clear().
        ReadOnlyOptionsBundle copy = ((ImmutableUseCaseConfig) h.getUseCaseConfig()).config;
        assertEquals(h.config.options, copy.options);
        assertThrows(UnsupportedOperationException.class, () -> copy.options.clear());
        assertEquals(h.config.options, CameraConfigHolder.create(h.config).config.options);
        MutableOptionsBundle c = MutableOptionsBundle.create();
        c.insertOption(TargetOptions.TARGET_NAME, "n");
        // A supplied name is kept. Once the same bundle's target class is String.class, the
        // constructor throws.
        assertEquals("n", new CameraConfigHolder(c).config.retrieveOption(TargetOptions.TARGET_NAME));
        c.insertOption(TargetOptions.TARGET_CLASS, String.class);
        assertThrows(IllegalArgumentException.class, () -> new CameraConfigHolder(c));
    }
}

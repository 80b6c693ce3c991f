/*
 * Tests MultiTaskAdapter, whose first constructor argument, together with the objects passed,
 * picks what an instance does. The behaviours covered are providing a preview surface, attaching
 * completers, checking session surfaces and forwarding matched options. failure unwraps a finished
 * future's error and is also used by CameraControlTest.
 */
package app.camera.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.util.Size;
import androidx.camera.core.impl.*;
import camera2.SyncCaptureSession;
import core.*;
import futures.Completer;
import io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import observers.ObservedEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import preview.PreviewSurfaceHost;
import provider.ProviderState;

@RunWith(RobolectricTestRunner.class)
public class CameraPipelineAdapterTest {
    /**
     * Returns the cause of an ExecutionException, or null on success. get() blocks, so pass only
     * finished futures; a cancelled one throws CancellationException out of here.
     */
    public static Throwable failure(Future<?> f) throws Exception {
        try {
            f.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void previewSurface() {
        int[] size = new int[2];
        // Records the buffer size the adapter sets, so it can be compared with the request.
        SurfaceTexture st = new SurfaceTexture(0) {
            @Override
            public void setDefaultBufferSize(int w, int h) {
                size[0] = w;
                size[1] = h;
            }
        };
        PreviewSurfaceHost host = new PreviewSurfaceHost();
        host.textureEntry = new SurfaceTextureRegistryEntry(st);
        SurfaceRequestInfo r = new SurfaceRequestInfo(new Size(32, 24));
        MultiTaskAdapter a = new MultiTaskAdapter(0, host, (Executor) Runnable::run);
        // Until host.secondaryOutput is set, the request gets no surface.
        a.onSurfaceRequested(r);
        assertNull(r.surface);
        host.secondaryOutput = "out";
        // Afterwards the surface wraps the registry entry's texture, which is sized to the
        // requested 32 by 24.
        a.onSurfaceRequested(r);
        assertSame(st, shadowOf(r.surface).getSurfaceTexture());
        assertArrayEquals(new int[]{32, 24}, size);
    }

    @Test
    public void completers() throws Exception {
        SurfaceRequestInfo r = new SurfaceRequestInfo(null);
        AtomicReference<Completer> ref = new AtomicReference<>();
        Completer a = new Completer(), b = new Completer(), c = new Completer();
        // Kind 2 stores the completer in ref and labels the task with the request's hashCode.
        assertEquals("SurfaceRequest-surface-recreation(" + r.hashCode() + ")", new MultiTaskAdapter(2, r, ref).attachCompleter(a));
        assertSame(a, ref.get());
        CameraRuntime rt = new CameraRuntime(), bad = new CameraRuntime();
        // Kind 0 with a ProviderState mirrors ready: b waits until ready gets "up", and a failure
        // arrives as the same exception.
        assertEquals("ProcessCameraProvider-initializeCameraX", new MultiTaskAdapter(0, new ProviderState(), rt).attachCompleter(b));
        assertFalse(b.future.isDone());
        rt.ready.set("up");
        assertEquals("up", b.future.get());
        new MultiTaskAdapter(0, new ProviderState(), bad).attachCompleter(c);
        Exception e = new Exception();
        bad.ready.setException(e);
        assertSame(e, failure(c.future));
    }

    @Test
    public void sessionSurfaces() throws Exception {
        SessionSurface s0 = new SessionSurface() {}, s1 = new SessionSurface() {};
        // The outputs are checked against the session surfaces by index. All non-null returns the
        // same list, empty fails, and a null at index 1 fails naming s1.
        MultiTaskAdapter a = new MultiTaskAdapter(0, new SyncCaptureSession(), new ArrayList<>(List.of(s0, s1)));
        List<Object> all = Arrays.asList("a", "b");
        assertSame(all, a.apply(all).get());
        Throwable t = failure(a.apply(new ArrayList<>()));
        assertTrue(t instanceof IllegalArgumentException);
        assertEquals("Unable to open capture session without surfaces", t.getMessage());
        SurfaceClosedException closed = (SurfaceClosedException) failure(a.apply(Arrays.asList("a", null)));
        assertEquals("Surface closed", closed.getMessage());
        assertSame(s1, closed.surface);
    }

    @Test
    public void observers() {
        List<ConfigOption> got = new ArrayList<>();
        StateSnapshot s = new StateSnapshot();
        ObservedEvent ev = new ObservedEvent();
        // Kinds 1 and 3 both pass the object they were built with to the matcher, not the
        // argument, giving s then ev.
        new MultiTaskAdapter(1, s, (OptionMatcher) got::add).onOptionMatched(ev);
        new MultiTaskAdapter(3, ev, (OptionMatcher) got::add).onOptionMatched(s);
        assertEquals(List.of(s, ev), got);
    }
}

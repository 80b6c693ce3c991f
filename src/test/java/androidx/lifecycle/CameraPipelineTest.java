/*
 * Drives MultiRoleHandler as a completer bridge for a handler-posted future, as an output linker
 * for a processor node, as a frame buffer and as a future callback, all on Robolectric's main
 * looper. Tests that post work idle that looper so queued callbacks run before the assertions.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.impl.*;
import async.ChainedFuture;
import capture.CaptureInfo;
import edges.*;
import exec.HandlerScheduledFuture;
import fail.Guard;
import futures.Completer;
import imaging.*;
import java.util.Map;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPipelineTest {
    @Test
    public void handlerScheduledFuture() throws Exception {
        Handler h = new Handler(Looper.getMainLooper());
        Callable<String> call = () -> "v";
        HandlerScheduledFuture f = new HandlerScheduledFuture(call), g = new HandlerScheduledFuture(call);
        Completer c = new Completer(), d = new Completer();
        // attachCompleter stores the completer in the future and returns a label made of a fixed
        // prefix and the callable's toString.
        assertEquals("HandlerScheduledFuture-" + call, new MultiRoleHandler(f, h, call).attachCompleter(c));
        assertSame(c, f.completerRef.get());
        h.post(f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v", c.future.get());
        new MultiRoleHandler(g, h, call).attachCompleter(d);
        h.post(g);
        // Cancelling the completer's future before the looper runs removes g's pending callback
        // from the handler.
        d.future.cancel(false);
        assertFalse(h.hasCallbacks(g));
    }

    @Test
    public void linkOutput() {
        ProcessorNode node = new ProcessorNode();
        TagBundle tags = new TagBundle();
        MultiRoleHandler o = new MultiRoleHandler(tags, node);
        Edge consumer = new Edge(null, false), plain = new Edge(null, false);
        OutputConfig cfg = new OutputConfig(90, new Rect(0, 0, 4, 4), 180, true);
        // Both outputs share one config; only the first input edge's true flag leads to the tag
        // bundle being set in the spec.
        o.linkOutput(new Edge(new StreamSpec(new Size(64, 48)), true), Map.entry(cfg, consumer));
        o.linkOutput(new Edge(new StreamSpec(new Size(64, 48)), false), Map.entry(cfg, plain));
        Surface s = new Surface(new SurfaceTexture(0));
        consumer.surfaceRef.surface.set(s);
        plain.surfaceRef.surface.set(s);
        // Outputs reach the node only after the consumers' surfaces are set and the looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        OutputFactory spec = node.outputs.get(0).spec;
        assertSame(s, node.outputs.get(0).surface);
        // Rotation, crop, degrees and mirroring come from the config, while the 64x48 size comes
        // from the input edge's stream spec.
        assertEquals(90, spec.relativeRotation);
        assertEquals(cfg.cropRect, spec.cropRect);
        assertEquals(180, spec.rotationDegrees);
        assertTrue(spec.mirroring);
        assertEquals(new Size(64, 48), spec.size);
        assertSame(tags, spec.tagBundle);
        assertNull(node.outputs.get(1).spec.tagBundle);
        // Linking the same consumer a second time throws, whatever the new input edge holds.
        Exception e = assertThrows(IllegalStateException.class, () -> o.linkOutput(new Edge(new StreamSpec(null), false), Map.entry(cfg, consumer)));
        assertEquals("Consumer can only be linked once.", e.getMessage());
    }

    /**
     * Builds a frame whose capture info carries the given focus and white-balance states, with
     * exposure fixed at CONVERGED.
     */
    static Frame frame(AfState focus, AwbState wb) {
        return new Frame(new CaptureInfo(new CaptureStates(focus, AeState.CONVERGED, wb)));
    }

    @Test
    public void frameBuffer() {
        MultiRoleHandler q = new MultiRoleHandler(new Guard());
        Frame unfocused = frame(null, AwbState.CONVERGED), unbalanced = frame(AfState.LOCKED_FOCUSED, null);
        Frame bare = new Frame(new imaging.FrameInfo() {});
        Frame f1 = frame(AfState.LOCKED_FOCUSED, AwbState.CONVERGED), f2 = frame(AfState.PASSIVE_FOCUSED, AwbState.CONVERGED), f3 = frame(AfState.LOCKED_FOCUSED, AwbState.CONVERGED);
        for (Frame f : new Frame[]{unfocused, unbalanced, bare, f1, f2, f3, f3}) q.enqueueFrameResult(f);
        // Frames lacking focus or white-balance state, or lacking capture info altogether, are
        // closed on arrival; of the usable ones f1 ends closed while f2 and the twice-queued f3
        // stay open.
        assertTrue(unfocused.closed && unbalanced.closed && bare.closed && f1.closed);
        assertFalse(f2.closed || f3.closed);
        assertSame(f2, q.takeLastResult());
    }

    @Test
    public void futureListener() throws Exception {
        ChainedFuture src = new ChainedFuture();
        src.set("r");
        Completer a = new Completer(), b = new Completer(), c = new Completer();
        // onSuccess ignores its argument and completes a with the source future's value r.
        new MultiRoleHandler(src, a, "n", 0).onSuccess(null);
        assertEquals("r", a.future.get());
        new MultiRoleHandler(src, b, "n", 0).onFailure(new CancellationException());
        Throwable t = app.camera.control.CameraPipelineAdapterTest.failure(b.future);
        assertTrue(t instanceof CanceledError);
        // A CancellationException becomes a CanceledError whose message is the name plus "
        // cancelled."; any other failure completes the future with null.
        assertEquals("n cancelled.", t.getMessage());
        new MultiRoleHandler(src, c, "n", 0).onFailure(new RuntimeException());
        assertNull(c.future.get());
    }
}

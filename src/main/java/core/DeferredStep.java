/*
 * A transform step that ignores its input and returns the runtime's ready future. A chain built
 * with FutureUtils.transform therefore waits for that future before it continues.
 */
package core;

import async.AsyncTransform;
import async.ChainedFuture;

/**
 * Kind 14 starts the runtime's initialisation and gives the future that ends it.
 */
public final class DeferredStep implements AsyncTransform {
    public final int kind;
    public final CameraRuntime runtime;

    public DeferredStep(int kind, CameraRuntime runtime) {
        this.kind = kind;
        this.runtime = runtime;
    }

    @Override
    public ChainedFuture apply(Object input) {
        return runtime.ready;
    }
}

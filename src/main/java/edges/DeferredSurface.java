/*
 * Each instance owns one fresh future, and getSurface returns that same future every time.
 */
package edges;

import async.ChainedFuture;

/**
 * A surface that becomes ready later: getSurface() completes with it.
 */
public final class DeferredSurface {
    public final ChainedFuture surface = new ChainedFuture();

    public ChainedFuture getSurface() {
        return surface;
    }
}

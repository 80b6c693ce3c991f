/*
 * Turns a future into a cancellation signal: each listener runs on the given executor only if the
 * future ends by being cancelled.
 */
package resolving;

import java.util.concurrent.Executor;

import async.ChainedFuture;

public final class CancellationSignal {
    public final ChainedFuture future;

    public CancellationSignal(ChainedFuture future) {
        this.future = future;
    }

    public void addListener(Runnable listener, Executor executor) {
        future.addListener(() -> {
            // The wrapper runs on every completion, but when the future ends with a value or an
            // error it does nothing.
            if (future.isCancelled()) {
                listener.run();
            }
        }, executor);
    }
}

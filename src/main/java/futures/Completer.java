/*
 * The producer side of a ChainedFuture. set and setException return false when the future has
 * already finished, and the cancellation signal watches that same future.
 */
package futures;

import async.ChainedFuture;

import resolving.CancellationSignal;

/**
 * Completes its future once; cancellation runs its listeners when that future is cancelled.
 */
public class Completer {
    public final ChainedFuture future = new ChainedFuture();
    public final CancellationSignal cancellation = new CancellationSignal(future);

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable throwable) {
        return future.setException(throwable);
    }
}

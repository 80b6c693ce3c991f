/*
 * The completer must be stored in completerRef before run is called. run then reports the
 * callable's return value, or any exception it throws, so an exception from the callable becomes a
 * failed future instead of escaping to the handler thread.
 */
package exec;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import futures.Completer;

/**
 * Posted to a handler; when it runs, the stored completer gets the callable's result or failure.
 */
public final class HandlerScheduledFuture implements Runnable {
    public final AtomicReference<Completer> completerRef = new AtomicReference<>();
    public final Callable<?> callable;

    public HandlerScheduledFuture(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        Completer completer = completerRef.get();
        try {
            completer.set(callable.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}

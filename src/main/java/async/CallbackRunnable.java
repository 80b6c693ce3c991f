/*
 * Connects a finished future to a listener. When run, it blocks on get and then reports either the
 * value or the failure.
 */
package async;

import java.util.concurrent.ExecutionException;

import futures.FutureListener;

/**
 * Runs once the future is done and hands its value to onSuccess, or its failure (a cancellation
 * included) to onFailure.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ChainedFuture future;
    public final FutureListener callback;

    public CallbackRunnable(int kind, ChainedFuture future, FutureListener callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            // An execution failure is unwrapped, so the listener sees the original cause and not
            // the ExecutionException around it.
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | InterruptedException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}

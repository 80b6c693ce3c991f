/*
 * Holds a single outcome, guarded by the instance's monitor. The first of set, setException or
 * cancel wins, and any later call returns false. A blocking get waits on that monitor until
 * notified. It then returns the value, wraps a failure in ExecutionException, or rethrows the
 * stored CancellationException. Listeners queued before completion are drained outside the lock,
 * each on its own executor; listeners added after completion run at once.
 */
package async;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The one future of the project: it completes once, with a value, a failure or a cancellation,
 * and then runs every listener on the executor it was added with.
 */
public class ChainedFuture implements Future<Object> {
    /**
     * Each entry is a pair: the runnable at index 0 and its executor at index 1.
     */
    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    public static ChainedFuture from(ChainedFuture future) {
        return future;
    }

    public boolean set(Object result) {
        return complete(result, null, false);
    }

    public boolean setException(Throwable throwable) {
        return complete(null, throwable, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation stores a CancellationException as the failure, and result() rethrows it
        // later; the interrupt flag is ignored.
        return complete(null, new CancellationException(), true);
    }

    private boolean complete(Object result, Throwable throwable, boolean cancel) {
        ArrayList<Object[]> waiting;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            failure = throwable;
            cancelled = cancel;
            notifyAll();
            // The queue is copied and cleared under the lock, so listeners execute after the lock
            // is released and each queued one is handed out exactly once.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : waiting) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // The done check and the add share one lock. A listener is therefore either queued
            // before completion drains the queue, or run directly below.
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The wait works against a deadline, so an early wakeup only shortens the time left; for
        // example, a 100 ms timeout woken after 40 ms waits the remaining 60 ms.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        if (cancelled) {
            // The cast holds because only cancel sets cancelled, and it always stores a
            // CancellationException as the failure.
            throw (CancellationException) failure;
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}

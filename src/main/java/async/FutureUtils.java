/*
 * Builds chains of ChainedFutures. completed wraps a value that is already known. transform runs a
 * step after an input finishes and flattens the step's own future into the result. propagate
 * copies one future's outcome into a Completer.
 */
package async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import futures.Completer;

import support.CameraExecutors;

public final class FutureUtils {
    private FutureUtils() {}

    public static ChainedFuture completed(Object value) {
        return new ImmediateResult(0, value);
    }

    /**
     * When input is done, function runs on executor with its value and the returned future's
     * outcome becomes the result's; a failure or cancellation of input is passed on.
     */
    public static ChainedFuture transform(ChainedFuture input, AsyncTransform function, Executor executor) {
        Completer output = new Completer();
        input.addListener(() -> {
            try {
                // input is already done here, so get returns at once. The step's future is
                // forwarded on the direct executor, so its outcome reaches output on whichever
                // thread completes it.
                propagate(false, function.apply(input.get()), output, CameraExecutors.directExecutor());
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (CancellationException e) {
                // A cancelled input becomes a cancelled output, not a failed one.
                output.future.cancel(false);
            } catch (Exception e) {
                // Also catches anything thrown by the step itself, such as an exception from
                // apply.
                output.setException(e);
            }
        }, executor);
        return output.future;
    }

    /**
     * Hands source's outcome to the completer once source is done; with cancelSource, cancelling
     * the completer's future cancels source too.
     */
    public static void propagate(boolean cancelSource, ChainedFuture source, Completer completer, Executor executor) {
        source.addListener(() -> {
            try {
                completer.set(source.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.future.cancel(false);
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, executor);
        // Cancellation reaches back to source only when cancelSource is set; otherwise source
        // keeps running when the completer's future is cancelled.
        if (cancelSource) {
            completer.cancellation.addListener(() -> source.cancel(false), executor);
        }
    }
}

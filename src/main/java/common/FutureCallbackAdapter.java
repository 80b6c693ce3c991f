/*
 * Forwards a future's outcome into a completer. A success value becomes the completer's result,
 * and a failure becomes its exception. Only the first outcome counts, since the completer's future
 * completes once and ignores later attempts.
 */
package common;

import core.CameraRuntime;

import futures.Completer;
import futures.FutureListener;

/**
 * Kind 5 completes the completer with the outcome of the runtime's initialisation.
 */
public final class FutureCallbackAdapter implements FutureListener {
    public final int kind;
    public final Completer completer;
    public final CameraRuntime runtime;

    public FutureCallbackAdapter(int kind, Completer completer, CameraRuntime runtime) {
        this.kind = kind;
        this.completer = completer;
        this.runtime = runtime;
    }

    @Override
    public void onSuccess(Object value) {
        completer.set(value);
    }

    @Override
    public void onFailure(Throwable throwable) {
        completer.setException(throwable);
    }
}

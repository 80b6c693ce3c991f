/*
 * Removes a pending run from an Android handler, taking both the handler and the run from fields
 * of its owner.
 */
package androidx.lifecycle;

import android.os.Handler;

/**
 * Kind 1 runs when a handler-scheduled future is cancelled and removes its run from the handler.
 */
public final class RemoveCallbackRunnable implements Runnable {
    public final int kind;
    public final MultiRoleHandler owner;

    public RemoveCallbackRunnable(int kind, MultiRoleHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Handler) owner.primary).removeCallbacks((Runnable) owner.tertiary);
    }
}

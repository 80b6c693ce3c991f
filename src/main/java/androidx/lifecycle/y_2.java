package androidx.lifecycle;

import android.os.Handler;

/**
 * Kind 1 runs when a handler-scheduled future is cancelled and removes its run from the handler.
 */
public final class y_2 implements Runnable {
    public final int kind;
    public final c1_2 owner;

    public y_2(int kind, c1_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Handler) owner.primary).removeCallbacks((Runnable) owner.tertiary);
    }
}

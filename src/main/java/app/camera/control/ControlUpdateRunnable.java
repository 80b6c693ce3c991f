/*
 * Hands its completer to the owner's setCompleter when run. Both kinds do the same thing.
 */
package app.camera.control;

import futures.Completer;

public final class ControlUpdateRunnable implements Runnable
{
    public final int kind;
    public final Camera2ControlState owner;
    public final Completer completer;

    public ControlUpdateRunnable(Camera2ControlState owner, Completer completer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Kind does not change the behaviour: both branches make the same call.
        switch (this.kind) {
            case 0:
                owner.setCompleter(completer);
                return;
            default:
                owner.setCompleter(completer);
                return;
        }
    }
}

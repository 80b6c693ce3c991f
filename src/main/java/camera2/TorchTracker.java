/*
 * A plain mutable holder that pairs a completer with the torch state it is waiting for.
 */
package camera2;

import futures.Completer;

/**
 * The torch request waiting for a capture result whose flash mode agrees with torchEnabled.
 */
public final class TorchTracker {
    public Completer completer;
    public boolean torchEnabled;
}

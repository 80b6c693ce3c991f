/*
 * A checked exception for a canceled operation that holds only a message.
 */
package androidx.camera.core.impl;

public final class OperationCanceledException extends Exception {
    public OperationCanceledException(String message) {
        super(message);
    }
}

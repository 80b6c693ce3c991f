/*
 * A checked exception that carries a message and the SessionSurface that had been closed.
 */
package androidx.camera.core.impl;

/**
 * Names the surface that was closed.
 */
public final class SurfaceClosedException extends Exception {
    public final SessionSurface surface;

    public SurfaceClosedException(String message, SessionSurface surface) {
        super(message);
        this.surface = surface;
    }
}

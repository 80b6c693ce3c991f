package androidx.camera.core.impl;

/**
 * Names the surface that was closed.
 */
public final class e0_2 extends Exception {
    public final g0_2 surface;

    public e0_2(String message, g0_2 surface) {
        super(message);
        this.surface = surface;
    }
}

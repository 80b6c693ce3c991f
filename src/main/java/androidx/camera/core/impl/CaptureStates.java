/*
 * Holds one capture result's autofocus, auto-exposure and white-balance states in final fields
 * that are set once at construction. Each getter returns its matching field unchanged.
 * enqueueFrameResult reads all three to decide whether a frame is buffered or closed.
 */
package androidx.camera.core.impl;

/**
 * A capture result's focus, exposure and white-balance states.
 */
public final class CaptureStates {
    public final AfState focus;
    public final AeState exposure;
    public final AwbState whiteBalance;

    public CaptureStates(AfState focus, AeState exposure, AwbState whiteBalance) {
        this.focus = focus;
        this.exposure = exposure;
        this.whiteBalance = whiteBalance;
    }

    public AfState getAfState() {
        return focus;
    }

    public AeState getAeState() {
        return exposure;
    }

    public AwbState getAwbState() {
        return whiteBalance;
    }
}

/*
 * Auto-exposure states; enqueueFrameResult keeps a frame only when CONVERGED.
 */
package androidx.camera.core.impl;

public enum AeState {
    CONVERGED
}

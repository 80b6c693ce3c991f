/*
 * White-balance states; a frame is kept only when CONVERGED.
 */
package androidx.camera.core.impl;

public enum AwbState {
    CONVERGED
}

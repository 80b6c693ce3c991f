package androidx.camera.core.impl;

public enum k_2 {
    CONVERGED
}

package androidx.camera.core.impl;

public enum m_2 {
    CONVERGED
}

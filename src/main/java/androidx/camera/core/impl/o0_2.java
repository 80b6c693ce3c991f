package androidx.camera.core.impl;

public interface o0_2 {
    void e(p0_2 update);
}

package androidx.camera.core.impl;

public interface o1_2 {
    u0_2 a();

    p1_2 b();
}

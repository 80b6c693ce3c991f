package androidx.camera.core.impl;

public final class y0_2 implements p1_2 {
    public final x0 config;

    public y0_2(x0 config) {
        this.config = config;
    }
}

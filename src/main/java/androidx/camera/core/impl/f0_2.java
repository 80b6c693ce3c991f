package androidx.camera.core.impl;

public final class f0_2 extends Exception {
    public f0_2(String message) {
        super(message);
    }
}

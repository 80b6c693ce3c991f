package androidx.camera.core.impl;

public final class n0_2 {
    public static final p0_2 j = new p0_2("camerax.core.useCase.captureType");
}

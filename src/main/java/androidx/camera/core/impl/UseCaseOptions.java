package androidx.camera.core.impl;

public final class UseCaseOptions {
    public static final ConfigOption j = new ConfigOption("camerax.core.useCase.captureType");
}

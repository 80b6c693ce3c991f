package androidx.camera.core.impl;

public interface ConfigBuilder {
    MutableOptionsBundle a();

    UseCaseConfig b();
}

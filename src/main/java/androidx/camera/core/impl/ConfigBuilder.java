/*
 * Exposes a builder's mutable option bundle and the use-case config it produces.
 */
package androidx.camera.core.impl;

public interface ConfigBuilder {
    MutableOptionsBundle getMutableConfig();

    UseCaseConfig getUseCaseConfig();
}

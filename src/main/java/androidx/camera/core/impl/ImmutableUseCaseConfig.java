/*
 * A use-case config backed by a read-only option bundle that is set once when constructed.
 */
package androidx.camera.core.impl;

public final class ImmutableUseCaseConfig implements UseCaseConfig {
    public final ReadOnlyOptionsBundle config;

    public ImmutableUseCaseConfig(ReadOnlyOptionsBundle config) {
        this.config = config;
    }
}

/*
 * Holds the shared capture-type key; reusing this one instance keeps identity-based lookups
 * matching.
 */
package androidx.camera.core.impl;

public final class UseCaseOptions {
    public static final ConfigOption CAPTURE_TYPE = new ConfigOption("camerax.core.useCase.captureType");
}

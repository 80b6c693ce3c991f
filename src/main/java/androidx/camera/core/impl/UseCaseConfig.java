/*
 * A marker interface with no methods for use-case configuration.
 */
package androidx.camera.core.impl;

public interface UseCaseConfig {
}

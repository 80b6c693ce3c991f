/*
 * A marker interface with no methods for a surface that belongs to a session.
 */
package androidx.camera.core.impl;

public interface SessionSurface {
}

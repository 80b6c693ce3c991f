/*
 * Autofocus states; a frame passes the focus test in either one.
 */
package androidx.camera.core.impl;

public enum AfState {
    LOCKED_FOCUSED,
    PASSIVE_FOCUSED
}

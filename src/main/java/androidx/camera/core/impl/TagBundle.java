package androidx.camera.core.impl;

/**
 * The tag bundle that a transformed output carries.
 */
public final class TagBundle {
}

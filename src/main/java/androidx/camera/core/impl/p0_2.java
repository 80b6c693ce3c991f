package androidx.camera.core.impl;

/**
 * An option key; the updates that observers receive are keys too.
 */
public class p0_2 {
    public final String id;

    public p0_2(String id) {
        this.id = id;
    }
}

/*
 * Holds a kind and a fresh mutable options bundle created for each instance.
 */
package core;

import androidx.camera.core.impl.MutableOptionsBundle;

public final class OptionsBuilder {
    public final int kind;
    public final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }
}

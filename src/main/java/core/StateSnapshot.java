/*
 * A config option constructed with the string snapshot and no other state.
 */
package core;

import androidx.camera.core.impl.ConfigOption;

public class StateSnapshot extends ConfigOption {
    public StateSnapshot() {
        super("snapshot");
    }
}

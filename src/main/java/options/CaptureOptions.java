/*
 * Pairs an int kind with a read-only options bundle; COMPLETER_TAG is one static option key shared
 * by all instances.
 */
package options;

import androidx.camera.core.impl.ConfigOption;
import androidx.camera.core.impl.ReadOnlyOptionsBundle;

/**
 * The options of a capture request; COMPLETER_TAG carries the hash of the completer it answers.
 */
public final class CaptureOptions {
    public static final ConfigOption COMPLETER_TAG = new ConfigOption("Camera2CameraControl");

    public final int kind;
    public final ReadOnlyOptionsBundle config;

    public CaptureOptions(int kind, ReadOnlyOptionsBundle config) {
        this.kind = kind;
        this.config = config;
    }
}

package options;

import androidx.camera.core.impl.p0_2;
import androidx.camera.core.impl.x0;

/**
 * The options of a capture request; COMPLETER_TAG carries the hash of the completer it answers.
 */
public final class CaptureOptions {
    public static final p0_2 COMPLETER_TAG = new p0_2("Camera2CameraControl");

    public final int kind;
    public final x0 config;

    public CaptureOptions(int kind, x0 config) {
        this.kind = kind;
        this.config = config;
    }
}

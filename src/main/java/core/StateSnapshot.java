package core;

import androidx.camera.core.impl.p0_2;

public class StateSnapshot extends p0_2 {
    public StateSnapshot() {
        super("snapshot");
    }
}

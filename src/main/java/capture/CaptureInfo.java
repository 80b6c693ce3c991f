package capture;

import androidx.camera.core.impl.n_2;

import imaging.FrameInfo;

public final class CaptureInfo implements FrameInfo {
    public final n_2 result;

    public CaptureInfo(n_2 result) {
        this.result = result;
    }
}

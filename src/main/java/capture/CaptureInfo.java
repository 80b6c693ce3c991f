/*
 * Frame info that carries the capture states of the frame it describes.
 */
package capture;

import androidx.camera.core.impl.CaptureStates;

import imaging.FrameInfo;

public final class CaptureInfo implements FrameInfo {
    public final CaptureStates result;

    public CaptureInfo(CaptureStates result) {
        this.result = result;
    }
}

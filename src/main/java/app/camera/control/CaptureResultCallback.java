/*
 * Resolves a waiting completer from capture results, with kind choosing the target. Kind 0 serves
 * Camera2ControlState and matches the request's tag against the current completer. Other kinds
 * serve a TorchTracker and compare the request's flash mode with the wanted torch state. Every
 * path returns false.
 */
package app.camera.control;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CaptureTagBundle;

import camera2.CaptureResultListener;
import camera2.TorchTracker;

import futures.Completer;

public final class CaptureResultCallback implements CaptureResultListener
{
    public final int kind;
    public final Object target;

    public CaptureResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        switch (this.kind) {
            default:
                TorchTracker torchTracker = (TorchTracker) target;
                // Nothing is waiting, so the result is ignored.
                if (torchTracker.completer == null) return false;
                Integer flashMode = totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                // The torch completer resolves only when the request's flash mode agrees with
                // torchEnabled: FLASH_MODE_TORCH means on, any other or missing value means off.
                if ((flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) != torchTracker.torchEnabled) return false;
                torchTracker.completer.set(null);
                // Cleared after resolving so later results do not complete it again.
                torchTracker.completer = null;
                return false;
            case 0:
                Completer completer = null;
                Camera2ControlState camera2ControlState = (Camera2ControlState) target;
                Completer current = camera2ControlState.completer;
                // With no completer there is nothing to match, so the tag is not read.
                if (current == null) {
                    return false;
                }
                final Object tag = totalCaptureResult.getRequest().getTag();
                if (tag instanceof CaptureTagBundle) {
                    // The tag value is compared with the current completer's hash code, the same
                    // number getCaptureRequestOptions adds to the options. A result from an older
                    // request carries the old completer's hash and is skipped.
                    final Integer value = (Integer) ((CaptureTagBundle) tag).tags.get("Camera2CameraControl");
                    if (value != null && value.equals(Integer.valueOf(current.hashCode()))) {
                        completer = current;
                        // The field is cleared before set runs, so the completer is resolved once
                        // even if more tagged results arrive.
                        camera2ControlState.completer = null;
                    }
                }
                if (completer != null) {
                    completer.set(null);
                    return false;
                }
                return false;
        }
    }
}

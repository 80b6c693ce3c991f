/*
 * Inspects each total capture result and returns a boolean verdict on it.
 */
package camera2;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureResultListener {
    boolean onCaptureResult(TotalCaptureResult result);
}

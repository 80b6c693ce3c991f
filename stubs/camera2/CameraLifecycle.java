package camera2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera implementation's open state: it keeps openAllowed and state and records
 * each tryOpen.
 */
public class CameraLifecycle {
    public boolean openAllowed;
    public CameraState state = CameraState.CLOSED;
    public final List<Boolean> openTries = new ArrayList<>();

    public void tryOpen(boolean fromScheduledCameraReopen) {
        openTries.add(fromScheduledCameraReopen);
    }
}

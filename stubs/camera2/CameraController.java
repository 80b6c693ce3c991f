package camera2;

import java.util.concurrent.Executor;

/**
 * Stand-in for the camera implementation that drives the device: it keeps the executor the
 * camera control posts to and counts the capture-session refreshes asked of it.
 */
public class CameraController {
    public final Executor executor;
    public int sessionRefreshes;

    public CameraController(Executor executor) {
        this.executor = executor;
    }
}

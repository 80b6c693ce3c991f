package camera2;

/**
 * Stand-in for the camera implementation's task: kind 0 asks the camera to refresh its capture
 * session.
 */
public final class ControlTask implements Runnable {
    public final CameraController camera;
    public final int kind;

    public ControlTask(CameraController camera, int kind) {
        this.camera = camera;
        this.kind = kind;
    }

    @Override
    public void run() {
        camera.sessionRefreshes++;
    }
}

package camera2;

/**
 * Stand-in for the camera implementation's states.
 */
public enum CameraState {
    CLOSED,
    PENDING_OPEN
}

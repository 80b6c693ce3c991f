/*
 * An empty class with no state or behaviour of its own.
 */
package camera2;

public final class SyncCaptureSession {
}

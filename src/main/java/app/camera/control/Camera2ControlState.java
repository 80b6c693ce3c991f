/*
 * Keeps the shared state of one camera control: the options to add to capture requests, the
 * completer waiting on them, and whether the control is active. getCaptureRequestOptions builds
 * the request options under lock and tags them with the waiting completer's hash code.
 * setCompleter swaps the completer in and asks the camera executor to re-run the control when the
 * control is active. CaptureResultCallback resolves the completer when a result carries a matching
 * tag, and CameraTaskRunnable switches the active flag.
 */
package app.camera.control;

import androidx.camera.core.impl.ReadOnlyOptionsBundle;

import camera2.CameraController;
import camera2.ControlTask;

import core.OptionsBuilder;

import executors.SerialExecutor;

import futures.Completer;

import options.CaptureOptions;

public final class Camera2ControlState {
    public final CameraController camera;
    public final SerialExecutor dispatcher;
    /**
     * Set only through CameraTaskRunnable kind 0; while false, updates are deferred by
     * pendingUpdate.
     */
    public boolean active = false;
    /**
     * True when an update is waiting for the control to become active.
     */
    public boolean pendingUpdate = false;
    public final CaptureResultCallback captureCallback;
    public Completer completer;
    public final Object lock;
    public OptionsBuilder options;

    public Camera2ControlState(CameraController cameraImpl, SerialExecutor cameraExecutor) {
        lock = new Object();
        options = new OptionsBuilder(3);
        // Kind 0 selects the Camera2ControlState branch of CaptureResultCallback.
        captureCallback = new CaptureResultCallback(0, this);
        camera = cameraImpl;
        dispatcher = cameraExecutor;
    }

    public final CaptureOptions getCaptureRequestOptions() {
        synchronized (lock) {
            final Completer completer = this.completer;
            if (completer != null) {
                // Tag the request so the capture callback can match it to the pending completer.
                options.mutableConfig.insertOption(CaptureOptions.COMPLETER_TAG, completer.hashCode());
            }
            final OptionsBuilder builder = options;
            builder.getClass();
            return new CaptureOptions(1, ReadOnlyOptionsBundle.from(builder.mutableConfig));
        }
    }

    public final void setCompleter(final Completer completer) {
        // Set first and cleared only after a ControlTask is queued, so an inactive control keeps
        // the flag for CameraTaskRunnable to flush on activation.
        pendingUpdate = true;
        Completer previous = this.completer;
        this.completer = completer;
        if (active) {
            camera.executor.execute(new ControlTask(camera, 0));
            pendingUpdate = false;
        }
        // The replaced completer is failed so its caller does not wait for a result that will
        // never be matched.
        if (previous != null) {
            previous.setException(new androidx.camera.core.impl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}

/*
 * Runs one deferred flag change, with kind choosing the target. Kind 0 sets a Camera2ControlState
 * active or inactive. On activation it queues any pending ControlTask, and on deactivation it
 * fails and drops the waiting completer. Any other kind stores openAllowed on a CameraLifecycle
 * and retries opening when the camera is waiting to open.
 */
package app.camera.control;

import camera2.CameraController;
import camera2.CameraLifecycle;
import camera2.CameraState;
import camera2.ControlTask;

import futures.Completer;

public final class CameraTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public CameraTaskRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final Camera2ControlState camera2ControlState = (Camera2ControlState) target;
                final boolean isActive = this.flag;
                // An unchanged flag returns early, so repeated posts neither queue a second task
                // nor fail a completer twice.
                if (camera2ControlState.active == isActive) return;
                camera2ControlState.active = isActive;
                if (isActive) {
                    if (camera2ControlState.pendingUpdate) {
                        CameraController camera2CameraImpl = camera2ControlState.camera;
                        camera2CameraImpl.executor.execute(new ControlTask(camera2CameraImpl, 0));
                        camera2ControlState.pendingUpdate = false;
                    }
                } else {
                    Completer completer = camera2ControlState.completer;
                    if (completer != null) {
                        completer.setException(new androidx.camera.core.impl.OperationCanceledException("The camera control has became inactive."));
                        // Cleared so a later capture result or setCompleter call does not touch
                        // the already failed completer.
                        camera2ControlState.completer = null;
                    }
                }
                break;
            default:
                final CameraLifecycle lifecycle = (CameraLifecycle) target;
                final boolean openAllowed = this.flag;
                // The assignment runs on every call; tryOpen runs only when opening is allowed and
                // the state is PENDING_OPEN.
                if ((lifecycle.openAllowed = openAllowed) && lifecycle.state == CameraState.PENDING_OPEN) {
                    lifecycle.tryOpen(false);
                }
                break;
        }
    }
}

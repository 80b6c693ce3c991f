/*
 * Each call returns a new executor instance rather than a shared one; there is one method for
 * main-thread executors and one for direct executors.
 */
package support;

import exec.DirectExecutor;
import exec.MainExecutor;

public final class CameraExecutors {
    private CameraExecutors() {}

    public static MainExecutor mainThreadExecutor() {
        return new MainExecutor();
    }

    public static DirectExecutor directExecutor() {
        return new DirectExecutor();
    }
}

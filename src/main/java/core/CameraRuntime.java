/*
 * Owns one future, created with the runtime, that completes to signal that the runtime is ready.
 */
package core;

import async.ChainedFuture;

/**
 * The camera runtime; ready completes when the camera implementation has initialised.
 */
public final class CameraRuntime {
    public final ChainedFuture ready = new ChainedFuture();
}

/*
 * Holds one atomic flag, starting false, that any thread can test and change without taking a
 * lock.
 */
package io.flutter.plugins.localauth;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The local-auth plug-in; authInProgress is true while an authentication waits for its result.
 */
public final class LocalAuthPlugin {
    public final AtomicBoolean authInProgress = new AtomicBoolean(false);
}

package io.flutter.plugins.localauth;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The local-auth plug-in; O is true while an authentication waits for its result.
 */
public final class LocalAuthPlugin {
    public final AtomicBoolean O = new AtomicBoolean(false);
}

/*
 * A mutable string-keyed tag map that starts empty; HashMap keeps no key order.
 */
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * A capture request's tag bundle.
 */
public final class CaptureTagBundle {
    public final Map<String, Object> tags = new HashMap<>();
}

/*
 * Holds one shared, unmodifiable empty map; any attempt to write to it throws
 * UnsupportedOperationException.
 */
package support;

import java.util.Collections;
import java.util.Map;

public final class Defaults {
    // The default registry: no factories.
    public static final Map<Class<?>, Object> value = Collections.emptyMap();

    private Defaults() {}
}

package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * A read-only copy of a config.
 */
public final class x0 extends b0_2 {
    private x0(b0_2 config) {
        super(Collections.unmodifiableMap(new LinkedHashMap<>(config.options)));
    }

    public static x0 c(b0_2 config) {
        return new x0(config);
    }
}

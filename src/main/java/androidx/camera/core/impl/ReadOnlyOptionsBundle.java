/*
 * Copies another bundle's options into a new insertion-ordered map and wraps the copy as
 * unmodifiable. Later changes to the source are not seen, and any attempt to put throws.
 */
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * A read-only copy of a config.
 */
public final class ReadOnlyOptionsBundle extends OptionsBundle {
    private ReadOnlyOptionsBundle(OptionsBundle config) {
        super(Collections.unmodifiableMap(new LinkedHashMap<>(config.options)));
    }

    public static ReadOnlyOptionsBundle from(OptionsBundle config) {
        return new ReadOnlyOptionsBundle(config);
    }
}

package androidx.camera.core.impl;

import java.util.Map;

/**
 * The read side of a config: its options by key.
 */
public class b0_2 {
    public final Map<p0_2, Object> options;

    public b0_2(Map<p0_2, Object> options) {
        this.options = options;
    }

    public Object d(p0_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }

    // Calls the matcher once for every option held.
    public void f(o0_2 matcher) {
        for (p0_2 option : options.keySet()) {
            matcher.e(option);
        }
    }
}

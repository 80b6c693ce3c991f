/*
 * A bundle that starts empty and is only built through create(). insertOption adds a value or
 * replaces one, and a replaced key keeps its first position in the order.
 */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/**
 * The mutable config.
 */
public final class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void insertOption(ConfigOption option, Object value) {
        options.put(option, value);
    }
}

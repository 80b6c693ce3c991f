package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/**
 * The mutable config.
 */
public final class u0_2 extends b0_2 {
    private u0_2() {
        super(new LinkedHashMap<>());
    }

    public static u0_2 j() {
        return new u0_2();
    }

    public void n(p0_2 option, Object value) {
        options.put(option, value);
    }
}
